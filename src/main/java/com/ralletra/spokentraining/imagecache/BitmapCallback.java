package com.ralletra.spokentraining.imagecache;

import android.graphics.Bitmap;

/**
 * Receives a finished load, called with the callback key and the bitmap, which may be null.
 */
public interface BitmapCallback {
	public void onBitmapLoaded(String url, Bitmap bmp);
}
