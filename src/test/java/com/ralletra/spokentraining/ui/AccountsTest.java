/*
 * Drives the real main screen under Robolectric through sign-up, log-in, log-out, the profile's
 * score history and the settings rows, with StubServer as the back end. Each test begins signed
 * out: the saved key is cleared and the app is started to SlidingMenuActivity. Screens are then
 * reached by clicking menu rows and waiting on the fragment shown in content_frame. The static
 * phone counter gives each registration a number not yet used in the run, since the back end turns
 * a phone away a second time. Back-end state that needs no screen is set up directly with
 * LearningPathTest.post.
 */
package com.ralletra.spokentraining.ui;

import static com.ralletra.spokentraining.AppDriver.next;
import static com.ralletra.spokentraining.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralletra.spokentraining.AppDriver;
import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper.UserInfoPrefs;
import com.ralletra.spokentraining.model.LessonInfo;
import com.ralletra.spokentraining.model.SessionRecord;
import com.ralletra.stubserver.StubServer;
import com.umeng.fb.ConversationActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
	/**
	 * Static, so the count carries across every test of the class; each read moves it on by one.
	 */
	static long phone = 13905050000L;
	SlidingMenuActivity main;

	@BeforeClass
	public static void server() {
		StubServer.start();
	}

	@Before
	public void signOut() throws Exception {
		// Has to come before startToMainScreen so the app opens with no session.
		UserInfoPrefs.getInstance(RuntimeEnvironment.getApplication()).saveKey(null);
		main = (SlidingMenuActivity) AppDriver.startToMainScreen();
	}

	@Test
	public void registerLogOutAndLogInFromSettings() throws Exception {
		// Takes the current number, then moves the counter on; for example 13905050000 here and
		// 13905050001 for the next caller.
		String p = String.valueOf(phone++);
		register(p, true);
		// A successful registration returns to the topic list and leaves a session key saved.
		waitFor(() -> current() instanceof TopicListFragment, 20000);
		assertNotNull(key());
		assertEquals(main.getString(R.string.resiger_success), ShadowToast.getTextOfLatestToast());

		// Logging out from settings moves to the login screen, clears the key and resets the menu
		// name to the signed-out text.
		click(settings(), R.id.logout);
		waitFor(() -> current() instanceof LoginActivity, 5000);
		assertNull(key());
		assertEquals(main.getString(R.string.settings_unlogin), ((TextView) main.findViewById(R.id.menu_name)).getText());

		// Uses the same password register typed, which has an ampersand and a space, so a
		// successful login shows it round-trips through the back end unchanged.
		logIn(p, "pa&ss 1");
		waitFor(() -> current() instanceof TopicListFragment, 20000);
		// The menu name updates apart from the fragment switch, so it gets its own wait for the
		// nick given at registration.
		waitFor(() -> ("nick" + p).contentEquals(((TextView) main.findViewById(R.id.menu_name)).getText()), 20000);
		assertNotNull(key());
		assertEquals(main.getString(R.string.settings_phone, "nick" + p),
				((TextView) settings().getView().findViewById(R.id.setting_account)).getText().toString());
	}

	@Test
	public void wrongPasswordUsedPhoneAndBadCodesShowTheMessages() throws Exception {
		String p = String.valueOf(phone++);
		// Registers this phone straight through the back end with the password "right", so the
		// form's login with "wrong" meets an existing account.
		LearningPathTest.post("/user/verification.do", "phone=" + p);
		LearningPathTest.post("/user/register.do", "phone=" + p + "&nick_name=n&password=right&verification=" + StubServer.lastCode(p));
		logIn(p, "wrong");
		waitFor(() -> main.getString(R.string.login_failed).equals(ShadowToast.getTextOfLatestToast()), 20000);
		assertNull(key());

		// Registering the same phone again through the form must show the back end's message for
		// it as a toast.
		register(p, true);
		waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()), 20000);
		String q = String.valueOf(phone++);
		// A new phone with an empty code field gets the back end's code error.
		register(q, false);
		waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()), 20000);
		// Reset so the next wait can only match a toast raised by the second attempt, not the one
		// just seen.
		ShadowToast.reset();
		// Picks whichever of the two six-digit codes the back end did not issue, so the code is
		// wrong either way: if it sent 000000, the form gets 000001.
		text(current(), R.id.et_code, "000000".equals(StubServer.lastCode(q)) ? "000001" : "000000");
		click(current(), R.id.btn_register);
		waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()), 20000);
		assertNull(key());

		// a phone typed with spaces gets the back end's message, and the wait ends
		text(current(), R.id.et_phone, "137 1234 0005");
		click(current(), R.id.btn_retry_code);
		waitFor(() -> "手机号码格式不正确".equals(ShadowToast.getTextOfLatestToast()), 20000);
		// No progress dialog is left showing after the error.
		assertFalse(LearningPathTest.waiting());
	}

	@Test
	public void profileShowsTheScoreHistory() throws Exception {
		// Registers a fresh phone through the back end and saves its key, so the profile loads
		// this user's scores.
		String key = LearningPathTest.signIn();
		LessonInfo me = new LessonInfo();
		me.nickName = "me";
		// With a key and saved user info, the profile row opens PersonActivity instead of the
		// login screen.
		UserInfoPrefs.getInstance(main).saveUserInfo(me);
		// Two scores posted straight to the back end; the list shows the newest first, so Lesson2
		// with 85 heads it.
		LearningPathTest.post("/emigrated/add.do", "session_key=" + key + "&pid=101&cid=10301&title=Lesson1&score=70");
		LearningPathTest.post("/emigrated/add.do", "session_key=" + key + "&pid=101&cid=10302&title=Lesson2&score=85");
		click(settings(), R.id.settings_profile);
		PersonActivity person = next(main);
		ListView list = (ListView) person.findViewById(R.id.list_score);
		waitFor(() -> list.getAdapter().getCount() == 2, 20000);
		assertEquals("Lesson2", ((SessionRecord) list.getAdapter().getItem(0)).title);
		assertEquals(85, ((SessionRecord) list.getAdapter().getItem(0)).score);
		// The name shown comes from the back end, where signIn users have a nick starting with t,
		// not from the locally saved "me".
		waitFor(() -> ((TextView) person.findViewById(R.id.tv_name)).getText().toString().startsWith("t"), 20000);
		assertEquals("1天", ((TextView) person.findViewById(R.id.tv_days)).getText().toString());

		LearningPathTest.post("/emigrated/add.do", "session_key=" + key + "&pid=101&cid=10303&title=Lesson3&score=90");
		// Pulling the refresh view reloads the history, which picks up the third score at the top.
		AppDriver.pull(person.findViewById(R.id.refresh));
		waitFor(() -> list.getAdapter().getCount() == 3, 20000);
		assertEquals("Lesson3", ((SessionRecord) list.getAdapter().getItem(0)).title);
	}

	@Test
	public void settingsRowsAnswerAndToLoginShowsTheLoginScreen() throws Exception {
		click(settings(), R.id.settings_help);
		// getNextStartedActivity takes the intent out of Robolectric's queue, so each check sees
		// only the click just before it.
		assertEquals(GuideActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		click(settings(), R.id.settings_feedback);
		assertEquals(ConversationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		click(settings(), R.id.settings_clear_cache);
		assertEquals(main.getString(R.string.setting_clean_sucess), ShadowToast.getTextOfLatestToast());
		click(settings(), R.id.settings_about);
		AboutSpokenTraining about = next(main);
		about.findViewById(R.id.btn_action).performClick();
		// The about screen's action button starts a dial intent.
		assertEquals(Intent.ACTION_DIAL, shadowOf(about).getNextStartedActivity().getAction());

		// A "tologin" broadcast makes the main screen switch to LoginActivity.
		main.sendBroadcast(new Intent("tologin"));
		waitFor(() -> current() instanceof LoginActivity, 5000);
	}

	/** Settings → account row → login → register; fills the form, with the back end's code when asked. */
	void register(String p, boolean withCode) throws Exception {
		click(settings(), R.id.settings_profile);
		waitFor(() -> current() instanceof LoginActivity, 5000);
		click(current(), R.id.btn_register);
		waitFor(() -> current() instanceof RegisterActivity, 5000);
		Fragment reg = current();
		text(reg, R.id.et_phone, p);
		click(reg, R.id.btn_retry_code);
		// Waits for the send-success toast so the back end has issued the code before lastCode
		// reads it, then resets so later waits see only the registration's outcome.
		waitFor(() -> main.getString(R.string.send_code_success).equals(ShadowToast.getTextOfLatestToast()), 20000);
		ShadowToast.reset();
		// With withCode false the field stays empty, the case the back end answers with its code
		// error.
		text(reg, R.id.et_code, withCode ? StubServer.lastCode(p) : "");
		text(reg, R.id.et_nick, "nick" + p);
		text(reg, R.id.et_password, "pa&ss 1");
		click(reg, R.id.btn_register);
	}

	void logIn(String p, String password) throws Exception {
		// After a log-out the login screen is already current, so the settings row is clicked only
		// when it is not.
		if (!(current() instanceof LoginActivity)) click(settings(), R.id.settings_profile);
		waitFor(() -> current() instanceof LoginActivity, 5000);
		text(current(), R.id.et_phone, p);
		text(current(), R.id.et_password, password);
		click(current(), R.id.btn_login);
	}

	/**
	 * Waits until settings is both the current fragment and resumed, so its view exists before
	 * callers click rows in it.
	 */
	SettingsFragment settings() throws Exception {
		main.findViewById(R.id.menu_settings).performClick();
		waitFor(() -> current() instanceof SettingsFragment && current().isResumed(), 5000);
		return (SettingsFragment) current();
	}

	/**
	 * The login, register, settings and topic screens all appear in this frame, so this is the
	 * screen the user sees.
	 */
	Fragment current() {
		return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	static void click(Fragment f, int id) {
		// performClick returns false when the view has no click listener, so a row that does
		// nothing fails the test here.
		assertTrue(f.getView().findViewById(id).performClick());
	}

	static void text(Fragment f, int id, String s) {
		((TextView) f.getView().findViewById(id)).setText(s);
	}

	static String key() {
		return UserInfoPrefs.getInstance(RuntimeEnvironment.getApplication()).getKey();
	}

	@Test
	public void pullingAnEmptyScoreHistoryEndsTheRefresh() throws Exception {
		LearningPathTest.signIn();
		LessonInfo me = new LessonInfo();
		me.nickName = "me";
		UserInfoPrefs.getInstance(main).saveUserInfo(me);
		click(settings(), R.id.settings_profile);
		PersonActivity person = next(main);
		// Waits out the first load of the history, so the pull below is the only load running.
		waitFor(() -> !LearningPathTest.waiting(), 20000);
		View progress = person.findViewById(R.id.pullrefresh_header_progress);
		AppDriver.pull(person.findViewById(R.id.refresh));
		// The header's spinner shows at once on the pull and must go again even though the history
		// comes back empty.
		assertEquals(View.VISIBLE, progress.getVisibility());
		waitFor(() -> progress.getVisibility() == View.GONE, 10000);
		assertTrue(person.items.isEmpty());
	}
}
