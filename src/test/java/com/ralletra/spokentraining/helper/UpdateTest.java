/*
 * Robolectric tests of the update check against a stub server, where each test sets the newest
 * version. Opening Settings and tapping the update row shows either a toast or an offer dialog.
 * Accepting the offer downloads the package into the app data directory and then starts an
 * installer view intent. Other tests cancel the download or point it at a closed port.
 */
package com.ralletra.spokentraining.helper;

import static com.ralletra.spokentraining.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.ralletra.spokentraining.AppDriver;
import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.util.StoragePaths;
import com.ralletra.stubserver.StubServer;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J20: the version check, the update's download and its hand-off to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

	@BeforeClass
	public static void server() {
		StubServer.start();
	}

	/** Asks for the newest version from the Settings update row; returns the dialog it opens, or null after a toast. */
	static AlertDialog check(Activity main, int newest) throws Exception {
		// Each test uses its own version number, so each download has its own file names, such as
		// app_2.apk or app_3.tmp.
		StubServer.setNewestVersion(newest);
		main.findViewById(R.id.menu_settings).performClick();
		waitFor(() -> main.findViewById(R.id.settings_update) != null, 5000);
		main.findViewById(R.id.settings_update).performClick();
		// The check runs behind a progress dialog. The wait ends once the latest dialog is
		// something else or a toast has been shown.
		waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog) || ShadowToast.shownToastCount() > 0, 30000);
		// A toast means there is no offer, so null is returned even if some dialog is showing.
		return ShadowToast.shownToastCount() > 0 ? null : ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void newerVersionDownloadsWithProgressAndGoesToTheInstaller() throws Exception {
		Activity main = AppDriver.startToMainScreen();
		AlertDialog offer = check(main, 2);
		assertTrue(shadowOf(offer).getMessage().toString().startsWith("口语训练 2"));
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 60000);
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(StoragePaths.appDataDir, "app_2.apk");
		assertEquals(apk.getPath(), install.getData().getPath());
		// The size floor and progress above 90 show that the whole file arrived rather than
		// stopping early.
		assertTrue(apk.length() > 256 * 1024);
		assertTrue(UpdateManager.getInstance().progressBar.getProgress() > 90);
		assertFalse(UpdateManager.getInstance().downloadDialog.isShowing());
	}

	@Test
	public void sameVersionSaysThereIsNone() throws Exception {
		Activity main = AppDriver.startToMainScreen();
		assertNull(check(main, 1));
		assertEquals(main.getString(R.string.text_no_update), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancelStopsTheDownload() throws Exception {
		Activity main = AppDriver.startToMainScreen();
		check(main, 3).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// android.R.id.button2 is the dialog's negative button, used here as its cancel.
		UpdateManager.getInstance().downloadDialog.findViewById(android.R.id.button2).performClick();
		// Real time passes so background work can react to the cancel, and idling the looper then
		// runs anything that work posted.
		Thread.sleep(3000);
		ShadowLooper.idleMainLooper();
		assertNull(shadowOf(main).getNextStartedActivity());
		assertFalse(new File(StoragePaths.appDataDir, "app_3.apk").exists());
		// At most a partial temporary file may remain, smaller than the 256 KiB a complete
		// download exceeds.
		assertTrue(new File(StoragePaths.appDataDir, "app_3.tmp").length() < 256 * 1024);
	}

	@Test
	public void downloadThatLosesTheServerSaysSo() throws Exception {
		Activity main = AppDriver.startToMainScreen();
		AlertDialog offer = check(main, 4);
		// the file's server is gone: nothing answers on its port (StubServer.stop() would not do, as
		// the server may belong to another test class's sandbox)
		UpdateManager update = UpdateManager.getInstance();
		// Inserting port 1 after the host makes the connection fail while the rest of the URL
		// stays the same.
		update.downloadUrl = update.downloadUrl.replace(".example/", ".example:1/");
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> ShadowToast.shownToastCount() > 0, 30000);
		assertEquals(main.getString(R.string.download_error), ShadowToast.getTextOfLatestToast());
		// After the failure the download dialog must be dismissed, with the error shown only as a
		// toast.
		assertFalse(UpdateManager.getInstance().downloadDialog.isShowing());
	}
}
