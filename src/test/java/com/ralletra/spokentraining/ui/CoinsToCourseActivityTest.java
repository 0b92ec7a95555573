/*
 * Covers exchanging gold for a course card. Gold is earned by posting lesson scores to StubServer;
 * the coins fragment is then opened from the main menu and exchange is clicked, which starts
 * whichever activity the back end's answer leads to. earn, openCoins, exchange and text are static
 * helpers. weiboUser walks the back end's authorize, token and bind steps to get a session for an
 * account with no phone. The first test checks a card is issued once and the same card shown when
 * asked again; the second covers too little gold and binding a phone before exchanging.
 */
package com.ralletra.spokentraining.ui;

import static com.ralletra.spokentraining.AppDriver.next;
import static com.ralletra.spokentraining.AppDriver.waitFor;
import static com.ralletra.spokentraining.ui.CollectFragmentTest.open;
import static com.ralletra.spokentraining.ui.LearningPathTest.API;
import static com.ralletra.spokentraining.ui.LearningPathTest.post;
import static com.ralletra.spokentraining.ui.LearningPathTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralletra.spokentraining.AppDriver;
import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper.UserInfoPrefs;
import com.ralletra.spokentraining.helper2.SignUtil;
import com.ralletra.stubserver.StubServer;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J12, J13: the gold balance and each answer to exchanging it for a course card. */
@RunWith(RobolectricTestRunner.class)
public class CoinsToCourseActivityTest {
	/**
	 * Gives each call its own number, used both as the sign-in uid and as the phone to bind.
	 */
	static long phone = 18905050000L;

	@BeforeClass
	public static void server() {
		StubServer.start();
	}

	/** Two lessons at 100 give 100 gold, the price of a card. */
	static void earn(String key) throws Exception {
		post("/emigrated/add.do", "session_key=" + key + "&pid=101&cid=10301&score=100");
		post("/emigrated/add.do", "session_key=" + key + "&pid=101&cid=10302&score=100");
	}

	/** A user who signed up with Weibo, so has no phone bound. */
	static String weiboUser() throws Exception {
		String idstr = String.valueOf(phone++);
		// Redirects are not followed because the code is read from the authorize reply's Location
		// header, not from the page it points to.
		HttpURLConnection c = (HttpURLConnection) new URL(API + "/oauth2/authorize?uid=" + idstr).openConnection();
		c.setInstanceFollowRedirects(false);
		// Drops everything up to and including "code=", leaving the code's value.
		String code = c.getHeaderField("Location").replaceAll(".*code=", "");
		String token = new JSONObject(post("/oauth2/access_token", "code=" + code)).getString("access_token");
		// The uid is sent signed by SignUtil.signSina, and the bind reply's response_data holds
		// the session key.
		String key = new JSONObject(post("/user/bind.do", "platform=sina&uid=" + SignUtil.signSina(idstr) + "&access_token=" + token))
				.getJSONObject("response_data").getString("session_key");
		// Saving the key makes the app act as this new user from here on.
		UserInfoPrefs.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).saveKey(key);
		return key;
	}

	static CoinsToCourseActivity openCoins(SlidingMenuActivity main, int gold) throws Exception {
		CoinsToCourseActivity coins = open(main, R.id.menu_coins);
		// Waits for both the loaded gold and the balance text to equal the expected amount, so the
		// exchange is never clicked before the balance has loaded.
		waitFor(() -> coins.gold == gold && String.valueOf(gold).equals(coins.balanceText.getText().toString()), 10000);
		return coins;
	}

	/**
	 * The type the caller assigns the result to says which activity it expects the answer to open.
	 */
	static <T extends Activity> T exchange(SlidingMenuActivity main, CoinsToCourseActivity coins) throws Exception {
		coins.getView().findViewById(R.id.btn_exchange_gold).performClick();
		// peekNextStartedActivity leaves the intent in the queue for next to take.
		waitFor(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null, 10000);
		return next(main);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void goldIsExchangedForACardOnceAndTheCardShownAgainAfter() throws Exception {
		// Two scores of 100 give exactly the 100 gold a card costs.
		earn(signIn());
		SlidingMenuActivity main = (SlidingMenuActivity) AppDriver.startToMainScreen();
		CoinsToCourseActivity coins = openCoins(main, 100);
		ExchangeFinishAcitivty done = exchange(main, coins);
		String card = text(done, R.id.tv_card_id);
		// The message argument shows the actual id if it does not match the pattern.
		assertTrue(card, card.matches("ST2014\\d{6}"));
		assertTrue(text(done, R.id.tv_code).matches("\\d{8}"));
		// All 100 gold is spent, so the remaining-gold line reads 0.
		assertEquals(done.getString(R.string.format_left_gold, "0"), text(done, R.id.tv_gold));
		assertEquals(View.VISIBLE, done.findViewById(R.id.tv_tip1).getVisibility());
		done.findViewById(R.id.btn_certain).performClick();
		assertTrue(done.isFinishing());

		// 90001: already exchanged, the same card again
		ExchangeFinishAcitivty again = exchange(main, openCoins(main, 0));
		// The balance is now 0, yet the back end returns the card issued before, and the
		// first-exchange tip is hidden.
		assertEquals(card, text(again, R.id.tv_card_id));
		assertEquals(View.INVISIBLE, again.findViewById(R.id.tv_tip1).getVisibility());
		assertEquals(View.VISIBLE, again.findViewById(R.id.layout_success).getVisibility());
	}

	@Test
	public void tooLittleGoldFailsAndAnUnboundPhoneIsBoundWithTheCodeFirst() throws Exception {
		signIn();
		SlidingMenuActivity main = (SlidingMenuActivity) AppDriver.startToMainScreen();
		// 90002: too little gold
		ExchangeFinishAcitivty failed = exchange(main, openCoins(main, 0));
		// Too little gold shows the second tip and hides the success block.
		assertEquals(View.VISIBLE, failed.findViewById(R.id.tv_tip2).getVisibility());
		assertEquals(View.GONE, failed.findViewById(R.id.layout_success).getVisibility());

		// 90005: no phone bound; bind it with the code from the back end, then the exchange goes through
		earn(weiboUser());
		// The new user's key replaced the other one in prefs, so the coins screen shows its 100
		// gold and the exchange leads to the bind screen.
		ExchangeActivity bind = exchange(main, openCoins(main, 100));
		String p = String.valueOf(phone++);
		((EditText) bind.findViewById(R.id.et_phone)).setText(p);
		// Sending the code shows the exchange_success toast, which the wait uses to know the code
		// exists before lastCode reads it.
		bind.findViewById(R.id.btn_retry_code).performClick();
		waitFor(() -> bind.getString(R.string.exchange_success).equals(ShadowToast.getTextOfLatestToast()), 10000);
		((EditText) bind.findViewById(R.id.et_code)).setText(StubServer.lastCode(p));
		bind.findViewById(R.id.btn_exchange).performClick();
		// The bind screen finishes and starts the result screen itself.
		waitFor(bind::isFinishing, 10000);
		ExchangeFinishAcitivty done = next(bind);
		assertTrue(text(done, R.id.tv_card_id).matches("ST2014\\d{6}"));
		assertEquals(View.VISIBLE, done.findViewById(R.id.tv_tip1).getVisibility());
	}
}
