/*
 * Tests the daily-lesson and favourites screens of the main activity against StubServer. open is
 * shared with other test classes: it clicks a menu entry, waits until the fragment in
 * content_frame is a different object, then returns it cast to whatever type the caller assigns.
 * The first test follows today's lesson from its card to the favourites grid and removes it there,
 * checking that the screen, AppPrefs and the back end agree. The other two cover the empty state,
 * a short page that ends paging, and an empty page after a full one.
 */
package com.ralletra.spokentraining.ui;

import static com.ralletra.spokentraining.AppDriver.next;
import static com.ralletra.spokentraining.AppDriver.waitFor;
import static com.ralletra.spokentraining.ui.LearningPathTest.post;
import static com.ralletra.spokentraining.ui.LearningPathTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;

import com.ralletra.spokentraining.AppDriver;
import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper.AppPrefs;
import com.ralletra.spokentraining.model.BaseLesson;
import com.ralletra.spokentraining.view2.SpeechItemView;
import com.ralletra.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J10, J11: today's lesson, adding it to favourites, the favourites grid and removing one. */
@RunWith(RobolectricTestRunner.class)
public class CollectFragmentTest {

	@BeforeClass
	public static void server() {
		StubServer.start();
	}

	@SuppressWarnings("unchecked")
	static <T extends Fragment> T open(SlidingMenuActivity main, int entry) throws Exception {
		// Compared by identity, so opening a screen a second time waits for the new instance
		// rather than returning the old one.
		Fragment before = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		main.findViewById(entry).performClick();
		waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) != before, 5000);
		return (T) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	@Test
	public void todaysLessonOpensIsAddedToFavouritesAndRemovedThere() throws Exception {
		String key = signIn();
		// The back end decides which lesson is today's, so the test asks it for the cid rather
		// than assuming one.
		int cid = StubServer.todaysLessonCid();
		SlidingMenuActivity main = (SlidingMenuActivity) AppDriver.startToMainScreen();
		DailyNewFragment daily = open(main, R.id.menu_daily_new);
		waitFor(() -> daily.news != null, 10000);
		// The same daily lesson fetched straight from the back end, to compare with the English
		// title shown.
		JSONObject news = new JSONObject(post("/catalog/new.do", "")).getJSONObject("response_data");
		assertEquals(cid, daily.news.courseId);
		assertEquals(news.getString("title_en"), daily.newsTitleText.getText().toString());
		daily.getView().findViewById(R.id.newsCardLayout).performClick();
		// Tapping the card opens the unit dialog for that lesson.
		assertEquals(cid, ((DialogActivity) next(main)).topicId);

		daily.collectButton.performClick();
		// The button stops being clickable once the add has gone through, which the wait uses as
		// its signal.
		waitFor(() -> !daily.collectButton.isClickable(), 10000);
		// The favourite is also kept locally, with the cid as the AppPrefs key.
		assertTrue(AppPrefs.getInstance(main).getBoolean(String.valueOf(cid), false));

		CollectFragment collect = open(main, R.id.menu_collect);
		waitFor(() -> collect.itemCount == 1, 10000);
		// One favourite but eight cells: the grid is padded, so itemCount, not getCount, is the
		// number of favourites.
		assertEquals(8, collect.adapter.getCount());
		assertEquals(cid, ((BaseLesson) collect.items.get(0)).count);
		GridView grid = (GridView) collect.getView().findViewById(R.id.grid_view);
		grid.performItemClick(null, 0, 0);
		assertEquals(cid, ((DialogActivity) next(main)).topicId);

		((SpeechItemView) collect.adapter.getView(0, null, grid)).status.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// After removal the first item's count turns 0 and the grid keeps eight cells, so the cell
		// is cleared rather than the list shrunk.
		waitFor(() -> ((BaseLesson) collect.items.get(0)).count == 0, 10000);
		assertEquals(8, collect.adapter.getCount());
		assertEquals(main.getString(R.string.del_suc), ShadowToast.getTextOfLatestToast());
		// The default is true, so the check passes only if false was actually stored.
		assertFalse(AppPrefs.getInstance(main).getBoolean(String.valueOf(cid), true));
		// The back end's favourites list is empty as well.
		assertEquals(0, new JSONObject(post("/collection/get.do", "session_key=" + key)).getJSONArray("response_data").length());
	}

	@Test
	public void emptyFavouritesAndAShortPageIsTheLast() throws Exception {
		signIn();
		SlidingMenuActivity main = (SlidingMenuActivity) AppDriver.startToMainScreen();
		CollectFragment empty = open(main, R.id.menu_collect);
		// With no favourites the empty view shows and the refresh view is hidden.
		waitFor(() -> empty.emptyView.getVisibility() == View.VISIBLE, 10000);
		assertEquals(View.GONE, empty.refreshView.getVisibility());

		// A second signIn switches to a new account, so the favourites added next belong to a
		// fresh user.
		String key = signIn();
		for (int cid = 10301; cid <= 10303; cid++)
			post("/collection/add.do", "session_key=" + key + "&cid=" + cid);
		CollectFragment collect = open(main, R.id.menu_collect);
		waitFor(() -> collect.itemCount == 3, 10000);
		// Newest first: the last one added, 10303, heads the list.
		assertEquals(10303, ((BaseLesson) collect.items.get(0)).count);
		// fewer than 20 is the last page: pulling up asks for no more, pulling down reloads
		post("/collection/add.do", "session_key=" + key + "&cid=10304");
		// A page of 3 is under 20, so pulling up requests nothing and the 10304 added just before
		// stays unseen.
		collect.onFooterRefresh(collect.refreshView);
		AppDriver.waitFor(() -> true, 0);
		assertEquals(3, collect.itemCount);
		// Pulling down reloads from the start, so 10304 now leads and the four favourites sit in
		// eight padded entries.
		AppDriver.pull(collect.refreshView);
		waitFor(() -> collect.itemCount == 4, 10000);
		assertEquals(10304, ((BaseLesson) collect.items.get(0)).count);
		assertEquals(8, collect.items.size());
	}

	@Test
	public void anEmptyPageAfterAFullOneKeepsTheFavouritesShown() throws Exception {
		String key = signIn();
		// Exactly 20 favourites fill one page, so pulling up asks for a second page, which comes
		// back empty.
		for (int cid = 10301; cid <= 10320; cid++)
			post("/collection/add.do", "session_key=" + key + "&cid=" + cid);
		SlidingMenuActivity main = (SlidingMenuActivity) AppDriver.startToMainScreen();
		CollectFragment collect = open(main, R.id.menu_collect);
		waitFor(() -> collect.itemCount == 20, 10000);
		collect.onFooterRefresh(collect.refreshView);
		waitFor(() -> !LearningPathTest.waiting(), 10000);
		// The empty second page must neither switch to the empty view nor drop the 20 already
		// shown.
		assertEquals(View.VISIBLE, collect.refreshView.getVisibility());
		assertEquals(View.GONE, collect.emptyView.getVisibility());
		assertEquals(20, collect.adapter.getCount());
	}
}
