/*
 * Checks the main screen's back key: a press shows the exit question, the negative button only
 * dismisses it, and the positive button ends the process. A real exit would stop the JVM running
 * the tests, so a temporary SecurityManager turns System.exit into a SecurityException carrying
 * the status. The previous manager is put back in finally whether or not the exit came. Afterwards
 * the day of the year stored under "date" in AppPrefs must be today's.
 */
package com.ralletra.spokentraining.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.ralletra.spokentraining.AppDriver;
import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper.AppPrefs;
import com.ralletra.stubserver.StubServer;

import java.security.Permission;
import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** J22: the main screen's back key asks before it closes the app; other screens just close. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

	@BeforeClass
	public static void server() {
		StubServer.start();
	}

	@Test
	public void exitDialogSavesTheDayAndClosesTheApp() throws Exception {
		SlidingMenuActivity main = (SlidingMenuActivity) AppDriver.startToMainScreen();
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.app_exit), shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs queued main-thread work so the dismissal has happened before isShowing is checked.
		ShadowLooper.idleMainLooper();
		assertFalse(ask.isShowing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		SecurityManager before = System.getSecurityManager();
		// checkPermission allows everything, so only exit is blocked and calls such as setting the
		// old manager back still work.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// The status goes into the message so the catch can check the app exits with 0.
				throw new SecurityException("exit " + status);
			}
		});
		try {
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
			// Reached only if the positive button led to no exit.
			fail("the app did not exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
		// Day of year, such as 32 on the first of February, which the exit path stored.
		assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), AppPrefs.getInstance(main).getInt("date"));
	}
}
