package com.ralletra.spokentraining;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Drives the app as a person would under Robolectric: follows started activities, waits for work off the main thread. */
public class AppDriver {

	/** Starts the launcher activity and follows it (through the first-run guide) to the main screen. */
	public static Activity startToMainScreen() throws Exception {
		// a phone with its storage mounted, where the app keeps its files
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		String cls = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0).get(0).activityInfo.name;
		@SuppressWarnings("unchecked")
		Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(cls);
		Activity splash = Robolectric.buildActivity(c,
				main.setClassName(RuntimeEnvironment.getApplication(), cls)).setup().get();
		waitFor(() -> splash.isFinishing() || find(splash, ViewPager.class) != null, 60000);
		ViewPager guide = find(splash, ViewPager.class);
		if (guide != null) {
			guide.setCurrentItem(guide.getAdapter().getCount() - 1);
			waitFor(() -> splash.findViewById(R.id.helpnovice_passbt) != null, 5000);
			splash.findViewById(R.id.helpnovice_passbt).performClick();
		}
		return next(splash);
	}

	/** Builds the activity that from last started, as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) throw new AssertionError("no activity started from " + from);
		Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	/** Creates and starts the services the app asked for since the last call, as the system would; implicit intents resolve through the manifest. */
	@SuppressWarnings("unchecked")
	public static List<Service> startServices() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		List<Service> started = new ArrayList<>();
		for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
			String cls = i.getComponent() != null ? i.getComponent().getClassName()
					: app.getPackageManager().queryIntentServices(i, 0).get(0).serviceInfo.name;
			started.add(Robolectric.buildService((Class<? extends Service>) Class.forName(cls), i).create().startCommand(0, started.size() + 1).get());
		}
		return started;
	}

	/** Runs the main looper until the condition holds; fails after timeoutMs. */
	public static void waitFor(BooleanSupplier condition, long timeoutMs) throws Exception {
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
			Thread.sleep(20);
		}
	}

	/** Drags a finger down the view by dy pixels (up when negative) and lets go, as a pull to refresh. */
	public static void pull(View v, float dy) {
		long t = SystemClock.uptimeMillis();
		float[] ys = { 5, 5 + Math.signum(dy) * 20, 5 + dy / 2, 5 + dy };
		for (int i = 0; i < ys.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action, 5, ys[i], 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, 5, 5 + dy, 0));
	}

	public static void pull(View v) {
		pull(v, 2000);
	}

	/** The first visible view of the given class under the activity's window. */
	public static <T extends View> T find(Activity a, Class<T> c) {
		return find(a.getWindow().getDecorView(), c);
	}

	@SuppressWarnings("unchecked")
	static <T extends View> T find(View v, Class<T> c) {
		if (v.getVisibility() != View.VISIBLE) return null;
		if (c.isInstance(v)) return (T) v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = find(((ViewGroup) v).getChildAt(i), c);
				if (t != null) return t;
			}
		}
		return null;
	}
}
