/*
 * Sets a loaded bitmap on the ImageView it was made for. It ignores a null view or a null bitmap,
 * so the default image stays shown.
 */
package com.ralletra.spokentraining.imagecache;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ImageViewCallback implements BitmapCallback{
	private final ImageView imageView ;
	final AbstractImageLoader loader;
	ImageViewCallback(AbstractImageLoader loader, ImageView view){
		this.loader = loader;
		imageView = view;
	}
	
	public void onBitmapLoaded(String url, Bitmap bmp) {
		if(imageView != null && bmp != null)
			imageView.setImageBitmap(bmp);
	}
}
