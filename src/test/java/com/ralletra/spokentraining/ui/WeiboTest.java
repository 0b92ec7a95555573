/*
 * Robolectric tests that sign in and share through Weibo against the stub server. Before each test
 * the saved session key and Weibo token are cleared and the app is driven to the main screen, so
 * every test begins signed out. One test signs in from the login screen and again from the menu
 * header; one shares twice and checks that the saved token is reused; the third starts from an
 * expired token, then binds with a token the server never issued and expects the error message and
 * no session key.
 */
package com.ralletra.spokentraining.ui;

import static com.ralletra.spokentraining.AppDriver.waitFor;
import static com.ralletra.spokentraining.ui.AccountsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.ralletra.spokentraining.AppDriver;
import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper.UserInfoPrefs;
import com.ralletra.spokentraining.helper.WeiboTokenKeeper;
import com.ralletra.stubserver.StubServer;
import com.weibo.sdk.android.Oauth2AccessToken;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

/** Conscrypt off: the back end's HTTPS (Weibo) runs in this JVM on the JDK's own TLS. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WeiboTest {
	/**
	 * Set by signOut before every test and used by share, openLogin and current.
	 */
	SlidingMenuActivity main;

	@BeforeClass
	public static void server() {
		StubServer.start();
	}

	@Before
	public void signOut() throws Exception {
		// Both the session key and the Weibo token are cleared before the main screen is started,
		// so no test sees a sign-in left by another.
		UserInfoPrefs.getInstance(RuntimeEnvironment.getApplication()).saveKey(null);
		WeiboTokenKeeper.clearToken(RuntimeEnvironment.getApplication());
		main = (SlidingMenuActivity) AppDriver.startToMainScreen();
	}

	@Test
	public void signInFromTheLoginScreenAndFromTheMenuHeader() throws Exception {
		LoginActivity login = openLogin();
		click(login, R.id.btn_weibo_login);
		// Success shows as the topic list in the content frame together with a stored session key.
		waitFor(() -> current() instanceof TopicListFragment && AccountsTest.key() != null, 30000);
		assertEquals(main.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
		// The stub server names a new Weibo account 微博用户 plus the last four characters of its id,
		// so its default id 1900000001 gives 微博用户0001.
		waitFor(() -> "微博用户0001".contentEquals(((TextView) main.findViewById(R.id.menu_name)).getText()), 5000);

		// Only the Weibo token is cleared, so the menu header's login has to fetch a new one.
		WeiboTokenKeeper.clearToken(main);
		ShadowToast.reset();
		main.findViewById(R.id.menu_login).performClick();
		waitFor(() -> main.getString(R.string.login_success).equals(ShadowToast.getTextOfLatestToast()), 30000);
		assertTrue(WeiboTokenKeeper.loadToken(main).isSessionValid());
	}

	@Test
	public void shareWithTheSavedTokenOrAfterSigningIn() throws Exception {
		share();
		// The first share has no saved token, so it signs in and stores one; the second must reuse
		// it, leaving the token string unchanged.
		String token = WeiboTokenKeeper.loadToken(main).getToken();
		assertTrue(WeiboTokenKeeper.loadToken(main).isSessionValid());
		share();
		assertEquals(token, WeiboTokenKeeper.loadToken(main).getToken());
	}

	@Test
	public void expiredTokenSignsInAgainAndBindError30003ShowsTheMessage() throws Exception {
		// An expires_in of -60 seconds makes the saved token already expired, so sharing has to
		// sign in again and store a different token.
		WeiboTokenKeeper.saveToken(main, new Oauth2AccessToken("2.00expired", "-60"));
		share();
		assertNotEquals("2.00expired", WeiboTokenKeeper.loadToken(main).getToken());

		LoginActivity login = openLogin();
		login.weiboUid = "1900000001";
		login.screenName = "x";
		// The server never issued this token, so bind.do finds no Weibo account for it and answers
		// error 30003 before checking uid.
		login.accessTokenStr = "2.00unknown";
		login.platform = "sina";
		new BindAccountTask(login).execute(new String[] { "http://app.training.example/user/bind.do" });
		waitFor(() -> main.getString(R.string.login_share_error).equals(ShadowToast.getTextOfLatestToast()), 20000);
		// The failed bind must leave no session key saved.
		assertNull(AccountsTest.key());
	}

	/** The test result's share screen, started with its intent, shares and closes. */
	void share() throws Exception {
		ShadowToast.reset();
		// The extras ask for a score share of the complete_score view, as the test result screen
		// sends them.
		Intent intent = new Intent(main, ShareActivity.class).putExtra("score", true).putExtra("id", R.id.complete_score);
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
		share.findViewById(R.id.btn_share).performClick();
		// The activity finishes once sharing is done, so the wait ends on isFinishing; the latest
		// toast must then be the success text.
		waitFor(share::isFinishing, 30000);
		assertEquals(main.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
	}

	LoginActivity openLogin() throws Exception {
		main.findViewById(R.id.menu_settings).performClick();
		// Waits for the settings fragment to be in the frame and resumed before clicking its
		// profile entry.
		waitFor(() -> current() instanceof SettingsFragment && current().isResumed(), 5000);
		click(current(), R.id.settings_profile);
		waitFor(() -> current() instanceof LoginActivity && current().isResumed(), 5000);
		return (LoginActivity) current();
	}

	Fragment current() {
		return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}
}
