/*
 * Robolectric tests that start the stub server once, post scores to it directly, then drive the
 * app to the main screen and open the ranking entry so the RankFragment loads its lists. The first
 * test compares each of the fragment's four lists, row by row, with the server's /rank/all.do
 * answer, checks one rendered row, then adds points and pulls to refresh until the user moves to
 * the top. The second test detaches and reattaches the fragment and checks that every list keeps
 * the count it had before.
 */
package com.ralletra.spokentraining.ui;

import static com.ralletra.spokentraining.AppDriver.waitFor;
import static com.ralletra.spokentraining.ui.LearningPathTest.post;
import static com.ralletra.spokentraining.ui.LearningPathTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.ralletra.spokentraining.AppDriver;
import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.model.UserProfile;
import com.ralletra.spokentraining.view2.RecordItemView;
import com.ralletra.stubserver.StubServer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J9: the four rankings from the back end, and a list refreshed by pulling it. */
@RunWith(RobolectricTestRunner.class)
public class RankFragmentTest {

	@BeforeClass
	public static void server() {
		// Runs once for the class; both tests post to this server directly, and the app reads the
		// rankings from it.
		StubServer.start();
	}

	@Test
	public void rankingsShowTheBackEndsUsersInOrderAndRefreshByPulling() throws Exception {
		post("/emigrated/add.do", "session_key=" + signIn() + "&pid=101&cid=10301&score=60");
		String key = signIn();
		// Two sign-ins post 60 and 90 for the same pid and cid; the second key is kept so the same
		// user can be looked up and given more points later.
		post("/emigrated/add.do", "session_key=" + key + "&pid=101&cid=10301&score=90");
		SlidingMenuActivity main = (SlidingMenuActivity) AppDriver.startToMainScreen();
		main.findViewById(R.id.menu_rank).performClick();
		// The click swaps the content fragment asynchronously, so the test polls for a
		// RankFragment before casting it.
		waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof RankFragment, 5000);
		RankFragment rank = (RankFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		// A non-empty gold list is taken as the point where the rankings have arrived; 20000 ms
		// allows for the round trip to the server.
		waitFor(() -> !rank.goldData.isEmpty(), 20000);

		// The expected rankings come straight from the server with an empty body; response_data
		// holds one array per list.
		JSONObject all = new JSONObject(post("/rank/all.do", "")).getJSONObject("response_data");
		// Each pair gives the array prefix (score gives score_rank_data) and the field holding
		// that list's value; the order matches the lists in shown.
		String[][] lists = { { "score", "total_score" }, { "pass", "total_pass" }, { "login", "total_login" }, { "gold", "total_gold" } };
		// A raw List array lets the four lists share one loop; rows are cast to UserProfile below.
		List[] shown = { rank.scoreData, rank.scheduleData, rank.diligentData, rank.goldData };
		for (int t = 0; t < 4; t++) {
			JSONArray want = all.getJSONArray(lists[t][0] + "_rank_data");
			assertEquals(want.length(), shown[t].size());
			for (int i = 0; i < want.length(); i++) {
				UserProfile row = (UserProfile) shown[t].get(i);
				assertEquals(want.getJSONObject(i).getString("nick_name"), row.getNickname());
				assertEquals(want.getJSONObject(i).getInt(lists[t][1]), row.getScore());
				// Each list must also be non-increasing: a row's value is at most the one above
				// it, e.g. 90 then 60.
				assertTrue(i == 0 || row.getScore() <= ((UserProfile) shown[t].get(i - 1)).getScore());
			}
		}
		// a row: place, name and the list's value
		RecordItemView second = (RecordItemView) rank.scoreAdapter.getView(1, null, rank.scoreList);
		// getView with no recycled view renders position 1, whose title must read the 1-based
		// place "2"; score carries the nickname and duration the value after the 总分： label.
		assertEquals("2", second.title.getText().toString());
		UserProfile p = (UserProfile) rank.scoreData.get(1);
		assertEquals(p.getNickname(), second.score.getText().toString());
		assertEquals("总分：" + p.getScore(), second.duration.getText().toString());

		// more points move the user up once the list is pulled
		String nick = new JSONObject(post("/user/info.do", "session_key=" + key)).getJSONObject("response_data").getString("nick_name");
		// Nine courses 10302 to 10310 at 100 each add 900 to the 90 already posted on 10301.
		for (int cid = 10302; cid <= 10310; cid++)
			post("/emigrated/add.do", "session_key=" + key + "&pid=101&cid=" + cid + "&score=100");
		// Simulates pull-to-refresh on the score list; the wait then polls until the reloaded data
		// puts this user first.
		AppDriver.pull(rank.scoreList);
		waitFor(() -> ((UserProfile) rank.scoreData.get(0)).getNickname().equals(nick), 10000);
		// 990 = 90 + 9 × 100.
		assertEquals(990, ((UserProfile) rank.scoreData.get(0)).getScore());
	}

	@Test
	public void aViewMadeAgainShowsEachEntryOnceInBoundLists() throws Exception {
		// One posted score is enough for the lists to have rows.
		post("/emigrated/add.do", "session_key=" + signIn() + "&pid=101&cid=10301&score=80");
		SlidingMenuActivity main = (SlidingMenuActivity) AppDriver.startToMainScreen();
		main.findViewById(R.id.menu_rank).performClick();
		waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof RankFragment, 5000);
		RankFragment rank = (RankFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		// Also waits until LearningPathTest.waiting() is false, so users is read only once that
		// condition holds.
		waitFor(() -> !rank.goldData.isEmpty() && !LearningPathTest.waiting(), 20000);
		// Every list must end up with this count after the view is rebuilt.
		int users = rank.scoreData.size();
		// the fragment's view is destroyed and made again, its fields kept
		main.getSupportFragmentManager().beginTransaction().detach(rank).commit();
		// executePendingTransactions runs each commit at once, so the detach is complete before
		// the attach begins.
		main.getSupportFragmentManager().executePendingTransactions();
		main.getSupportFragmentManager().beginTransaction().attach(rank).commit();
		main.getSupportFragmentManager().executePendingTransactions();
		waitFor(() -> !LearningPathTest.waiting(), 20000);
		List[] shown = { rank.scoreData, rank.scheduleData, rank.diligentData, rank.goldData };
		// If the rebuilt view appended the loaded rows again, a list would hold more than users
		// rows and fail here.
		for (List l : shown)
			assertEquals(users, l.size());
		// Each rebuilt ListView must have an adapter bound again.
		for (ListView l : new ListView[] { rank.scoreList, rank.scheduleList, rank.diligentList, rank.goldList })
			assertNotNull(l.getAdapter());
	}
}
