/*
 * Static app settings backed by a private settings.properties file, plus screen size used to scale
 * pixel values. init must run before getSetting or setSetting, because properties stays null until
 * then. init loads saved values and reads display metrics. Every setSetting writes the whole
 * property set back to the file.
 */
package com.ralletra.spokentraining.util;

import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class AppSettings {
	private static int screenWidth = 480;
	private static int screenHeight = 800;

	/**
	 * Built once, when the class is first loaded, from the external storage root.
	 */
	public final static String captureDirectory = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/ralletra/captures/";
	public static String stringSlot1 = null;
	public static String stringSlot2 = null;
	public static String stringSlot3 = null;
	public static String stringSlot4 = null;
	public static String stringSlot5 = null;
	public static String stringSlot6 = null;
	private static Context appContext;
	private static Properties properties;

	public static int getScreenWidth() {
		return screenWidth;
	}

	/**
	 * Scales a size drawn for a 480-pixel-wide screen with integer math. For example, a width of
	 * 720 and 101 pixels gives 72720 / 480 = 151, with the fraction dropped. Before init, the
	 * width is 480 and values come back unchanged.
	 */
	public static int scaleForScreen(int originalPixels) {
		return (getScreenWidth() * originalPixels) / 480;
	}

	public static String getSetting(String name) {
		// A name that was never set gives an empty string, not null.
		return properties.getProperty(name, "");
	}

	public static void init(Context applicationContext) {
		// Keeps the application context rather than the caller's context, so a short-lived
		// component passed in is not held.
		appContext = applicationContext.getApplicationContext();
		properties = new Properties();
		loadSettings();
		readScreenMetrics();
	}

	public static void setSetting(String name, String value) {
		if (value == null) {
			// Stores an empty string in place of null, because Properties rejects null values.
			value = "";
		}
		properties.setProperty(name, value);
		saveSettings();
	}

	private static void saveSettings() {
		FileOutputStream outputStream;
		try {
			outputStream = appContext.openFileOutput(
					"settings.properties", Context.MODE_PRIVATE);
			properties.store(outputStream, null);
			outputStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	private static void loadSettings() {
		FileInputStream inputStream;
		try {
			inputStream = appContext.openFileInput("settings.properties");
			properties.load(inputStream);
			inputStream.close();
		} catch (FileNotFoundException e) {
			// no settings saved yet
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void readScreenMetrics() {
		WindowManager wm = (WindowManager) appContext
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		// Overwrites the 480 by 800 defaults with the real display size.
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
	}

}
