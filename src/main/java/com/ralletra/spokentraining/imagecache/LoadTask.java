/*
 * Runs on an executor thread. It asks the loader for the bitmap, then puts the callback key (url +
 * generatedPath, matching fetch) and the bitmap into the message bundle. Sending it to the
 * loader's handler makes the callback run on the handler's thread instead of the worker.
 */
package com.ralletra.spokentraining.imagecache;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;

class LoadTask implements Runnable {
	final AbstractImageLoader loader;
	private final String url;
	private final int reqWidth;
	private final int reqHeight;
	private final int cornerRadius;
	private final String generatedPath;
	LoadTask(AbstractImageLoader loader, String url,int reqWidth, int reqHeight,int cornerRadius, String generatedPath) {
		this.loader = loader;
		this.url = url;
		this.reqWidth = reqWidth;
		this.reqHeight = reqHeight;
		this.cornerRadius =cornerRadius;
		this.generatedPath = generatedPath;
	}

	public void run() {
		Bitmap bmp = loader.loadBitmap(url, reqWidth, reqHeight,cornerRadius);
		Message msg = loader.handler.obtainMessage();
		Bundle args = msg.getData();
		args.putString(loader.urlKey, url+generatedPath);
		// A null bitmap is still sent, so ResultHandler still removes the pending entry.
		args.putParcelable(loader.imageKey, bmp);
		loader.handler.sendMessage(msg);
	}
}
