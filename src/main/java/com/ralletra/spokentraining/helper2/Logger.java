/*
 * Gates android.util.Log behind the static enabled flag, which starts false; while it is false
 * each method logs nothing and returns 0, and otherwise it returns Log's result.
 */
package com.ralletra.spokentraining.helper2;

import android.util.Log;

public class Logger {
	public static boolean enabled = false;

	static public int debug(String tag, String msg) {
		return enabled ? Log.d(tag, msg) : 0;
	}

	static public int info(String tag, String msg) {
		return enabled ? Log.i(tag, msg) : 0;
	}

	static public int error(String tag, String msg) {
		return enabled ? Log.e(tag, msg) : 0;
	}

	static public int warn(String tag, String msg) {
		return enabled ? Log.w(tag, msg) : 0;
	}
}
