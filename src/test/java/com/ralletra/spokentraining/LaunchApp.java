/*
 * Starts the app to its main screen under Robolectric with native graphics and waits until a
 * visible list has at least one row. It then prints the visible view tree and saves the window as
 * a PNG. The output path comes from the launch.png system property, which defaults to
 * target/screen.png.
 */
package com.ralletra.spokentraining;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test of behaviour: starts the app from its launcher activity (the back end must be
 * running), lets it run through to the main screen, prints the view tree and writes a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		Activity a = AppDriver.startToMainScreen();
		// This waits for rows, not just for the list view to appear, and fails after 30 seconds.
		AppDriver.waitFor(() -> AppDriver.find(a, android.widget.ListView.class) != null
				&& AppDriver.find(a, android.widget.ListView.class).getCount() > 0, 30000);
		View root = a.getWindow().getDecorView();
		System.out.println("Screen: " + a.getClass().getName());
		dump(root, 0);
		String png = System.getProperty("launch.png", "target/screen.png");
		// The bitmap takes the decor view's laid-out size. Native graphics mode is what makes the
		// drawn pixels real.
		Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		File f = new File(png).getAbsoluteFile();
		f.getParentFile().mkdirs();
		try (OutputStream os = new FileOutputStream(f)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
		}
		System.out.println("Screenshot: " + f + " (" + f.length() + " bytes)");
	}

	private static void dump(View v, int depth) {
		// A view that is not visible is skipped together with its whole subtree, as AppDriver.find
		// does.
		if (v.getVisibility() != View.VISIBLE) return;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < depth; i++) sb.append("  ");
		sb.append(v.getClass().getSimpleName());
		if (v.getId() != View.NO_ID) {
			// An id with no resource entry name is printed without the #name part instead of
			// stopping the dump.
			try { sb.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (Exception e) { }
		}
		if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
		sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
				.append(v.getWidth()).append('x').append(v.getHeight()).append(']');
		System.out.println(sb);
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
		}
	}
}
