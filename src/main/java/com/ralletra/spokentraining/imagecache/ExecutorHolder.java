/*
 * Lazily creates and shares two process-wide pools: an unbounded cached pool and a fixed pool of
 * three threads. Synchronizing on the class means each one is created only once.
 */
package com.ralletra.spokentraining.imagecache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class ExecutorHolder {
	private static ExecutorService cachedPool;
	private static ExecutorService fixedPool;

	public static synchronized ExecutorService getExecutor(boolean isCachedPool) {
		if (isCachedPool) {
			if (cachedPool == null)
				cachedPool = Executors.newCachedThreadPool();
			return cachedPool;
		} else {
			if (fixedPool == null)
				fixedPool = Executors.newFixedThreadPool(3);
			return fixedPool;
		}
	}
}
