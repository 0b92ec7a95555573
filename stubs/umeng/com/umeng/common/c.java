// Stand-in for Umeng's obfuscated resource helper com.umeng.common.c: resource ids by name, through Resources.getIdentifier.
package com.umeng.common;

import android.content.Context;

public class c {
	private final Context context;

	private c(Context context) {
		this.context = context;
	}

	public static c a(Context context) {
		return new c(context);
	}

	/** A drawable's id. */
	public int c(String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	/** A string's id. */
	public int f(String name) {
		return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}
}
