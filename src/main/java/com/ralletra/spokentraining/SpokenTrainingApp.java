/*
 * Application subclass that stores itself in a static field when onCreate runs, so getInstance
 * returns null until then.
 */
package com.ralletra.spokentraining;

import android.app.Application;

public class SpokenTrainingApp extends Application {
	private static SpokenTrainingApp instance;

	public static SpokenTrainingApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
