/*
 * Three shared bitmaps, built from drawables when the interface is first initialized, that fetch
 * returns while a load is pending: a placeholder, an error image and a loading image.
 */
package com.ralletra.spokentraining.imagecache;

import android.graphics.Bitmap;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper2.AppResources;

public interface DefaultBitmaps {
	 public static final Bitmap placeholderBitmap = BitmapUtil.toBitmap(AppResources.getDrawable(R.drawable.conversation_picbg));
	 public static final Bitmap errorBitmap = BitmapUtil.toBitmap(AppResources.getDrawable(R.drawable.conversation_ic_loaddefeat));
	 public static final Bitmap loadingBitmap = BitmapUtil.toBitmap(AppResources.getDrawable(R.drawable.conversation_loading));
	
}
