package com.ralletra.spokentraining;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start command: drives LaunchApp through JUnitCore (Robolectric needs its runner to build the sandbox). */
public class Launch {
	public static void main(String[] args) {
		Result r = JUnitCore.runClasses(LaunchApp.class);
		for (Failure f : r.getFailures()) System.err.println(f.getTrace());
		System.out.println(r.wasSuccessful() ? "launched OK" : "launch FAILED");
		// Robolectric leaves a non-daemon "SDK NN Main Thread": without exit the JVM waits forever.
		System.exit(r.wasSuccessful() ? 0 : 1);
	}
}
