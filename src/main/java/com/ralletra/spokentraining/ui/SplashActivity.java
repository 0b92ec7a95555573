/*
 * Starts the app. It initializes the settings, resources, network and image cache helpers with the
 * application context, starts AlarmService and shows a plain text splash. A background thread runs
 * SplashRunnable and then posts openMain to the UI thread, so the next screen opens only after
 * that work ends. openMain shows the novice guide on the first run, and otherwise opens
 * SlidingMenuActivity and finishes. copyAssets walks the hmm asset tree recursively and copies
 * each file not yet on disk into the speech model folder.
 */
package com.ralletra.spokentraining.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper.AlarmService;
import com.ralletra.spokentraining.helper.AppPrefs;
import com.ralletra.spokentraining.helper2.AppResources;
import com.ralletra.spokentraining.helper2.DebugLog;
import com.ralletra.spokentraining.imagecache.CacheImageLoader;
import com.ralletra.spokentraining.util.AppSettings;
import com.ralletra.spokentraining.util.NetworkUtils;
import com.ralletra.spokentraining.util.StoragePaths;
import com.ralletra.spokentraining.view.HelpNoviceGuide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * 启动页: sets up the app's helpers, copies the speech model out of the assets, shows the guide
 * on the first run, then opens the main screen.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The helpers get the application context, so they do not keep this short-lived activity
		// alive.
		Context context = getApplicationContext();
		AppSettings.init(context);
		AppResources.init(context);
		NetworkUtils.init(context);
		CacheImageLoader.getInstance().init(context);
		startService(new Intent(this, AlarmService.class));

		TextView splash = new TextView(this);
		splash.setText(R.string.app_name);
		splash.setTextSize(28);
		splash.setGravity(Gravity.CENTER);
		setContentView(splash);

		final SplashRunnable task = new SplashRunnable(this);
		new Thread() {
			@Override
			public void run() {
				task.run();
				// openMain starts activities, so it is posted back to the UI thread once the
				// background work returns.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						openMain();
					}
				});
			}
		}.start();
	}

	void openMain() {
		AppPrefs prefs = AppPrefs.getInstance(this);
		// The first-run flag is stored under the key "SplashActivity" and defaults to true. It is
		// cleared before the guide shows, so the guide appears only once.
		if (prefs.getBoolean("SplashActivity", true)) {
			prefs.putBoolean("SplashActivity", false);
			// Any language other than "zh" picks the English guide; "en" and "ja" both give true.
			boolean isEnglish = !Locale.getDefault().getLanguage().equals("zh");
			// On this path the splash is not finished here; HelpNoviceGuide.show gets
			// SlidingMenuActivity as the class to go to.
			HelpNoviceGuide.show(this, SlidingMenuActivity.class, isEnglish);
		} else {
			startActivity(new Intent(this, SlidingMenuActivity.class));
			finish();
		}
	}

	/**
	 * Copies the assets under hmm/ to the speech model folder, leaving files already there.
	 */
	void copyPocketsphinxAssets() {
		try {
			// The tree under assets/hmm is copied into a folder named hmm inside the model folder.
			copyAssets("hmm", new File(StoragePaths.sphinxModelDir, "hmm"));
		} catch (IOException e) {
			DebugLog.error("SplashActivity", "copy assets: " + e);
		}
	}

	private void copyAssets(String path, File target) throws IOException {
		String[] names = getAssets().list(path);
		// AssetManager.list gives no names for a plain file, so an empty result is treated as a
		// file. A missing path then makes open throw an IOException, which copyPocketsphinxAssets
		// logs.
		if (names == null || names.length == 0) {
			// A file already on disk is left as it is, so repeat launches copy only the files that
			// are new.
			if (target.exists()) {
				return;
			}
			// Creates any missing parent folders before the stream opens.
			target.getParentFile().mkdirs();
			InputStream in = getAssets().open(path);
			OutputStream out = new FileOutputStream(target);
			byte[] buffer = new byte[8192];
			int n;
			// read returns -1 at the end of the stream, so the loop stops there.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			return;
		}
		for (String name : names) {
			// Each child recurses with matching paths: the asset "hmm/en/mdef" lands in
			// target/en/mdef.
			copyAssets(path + "/" + name, new File(target, name));
		}
	}
}
