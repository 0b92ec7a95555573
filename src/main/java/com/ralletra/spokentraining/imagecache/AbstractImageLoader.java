/*
 * Loads bitmaps in the background while the caller shows a default image at once. fetch stores the
 * callback under url + generatedPath, submits a LoadTask to the shared cached thread pool, and
 * returns a default bitmap straight away. The task calls the subclass's loadBitmap on a worker
 * thread and posts the result to handler. ResultHandler then looks up the callback by the same
 * key, runs it and removes it. display wires this to an ImageView: the default bitmap is set now
 * and the loaded one replaces it when the callback fires.
 */
package com.ralletra.spokentraining.imagecache;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

public abstract  class AbstractImageLoader {
	protected final String urlKey = "url";
	protected final String imageKey = "image";
	/**
	 * Maps url + generatedPath to the waiting callback. A second fetch with the same key replaces
	 * the earlier callback, so only the newest one is left to receive a result.
	 */
	protected ConcurrentHashMap pendingCallbacks = new ConcurrentHashMap();
	

	public AbstractImageLoader(){
		// ResultHandler calls Handler's no-argument constructor, which binds to the Looper of the
		// thread that builds the loader, so callbacks run on that thread.
		handler = new ResultHandler(this);
	}
	
	protected Handler handler;
	protected abstract Bitmap loadBitmap(String key, int maxWidth, int maxHeight ,int cornerRadius);

	public Bitmap fetch(String url, BitmapCallback callback, String generatedPath,  int maxWidth, int maxHeight, int cornerRadius,int defaultType) {
		// This key must equal the string LoadTask puts in the message (url + generatedPath), or
		// ResultHandler will find no callback.
		pendingCallbacks.put(url + generatedPath, callback);
		ExecutorService executor = ExecutorHolder.getExecutor(true);
		executor.submit(new LoadTask(this, url, maxWidth, maxHeight, cornerRadius,generatedPath));
		Bitmap bmp = null;
		// defaultType: 1 shows the loading image, 0 the error image, anything else the placeholder
		try {
			// A non-positive radius returns the shared default bitmap object itself. Otherwise the
			// default is resized to maxWidth x maxHeight with rounded corners.
			if (cornerRadius <= 0) {
				if(defaultType == 1){
					bmp = DefaultBitmaps.loadingBitmap;
				}else if(defaultType == 0){
					bmp = DefaultBitmaps.errorBitmap;
				}else{
					bmp = DefaultBitmaps.placeholderBitmap;
				}
			} else {
				if(defaultType == 1){
					bmp = BitmapUtil.toRoundedBitmap(DefaultBitmaps.loadingBitmap, maxWidth, maxHeight, cornerRadius);
				}else if(defaultType == 0){
					bmp = BitmapUtil.toRoundedBitmap(DefaultBitmaps.errorBitmap, maxWidth, maxHeight, cornerRadius);
				}else{
					bmp = BitmapUtil.toRoundedBitmap(DefaultBitmaps.placeholderBitmap, maxWidth, maxHeight, cornerRadius);
				}
			}
		} catch (Exception e) {
			// On failure bmp stays null, and display then leaves the view's current image
			// unchanged.
			e.printStackTrace();
		}
		return bmp;
	}

	protected BitmapCallback createCallback(ImageView view) {
		return new ImageViewCallback(this,view);
	}

	public void display(String url, ImageView view, int maxWidth, int maxHeight, int cornerRadius,int defaultType) {
		BitmapCallback cb = createCallback(view);
		// "0" is the suffix used when no generatedPath is given, so the callback key becomes url +
		// "0".
		Bitmap bmp = fetch(url, cb,"0", maxWidth, maxHeight, cornerRadius,defaultType);	
		if(view!= null && bmp != null){
			
			view.setImageBitmap(bmp);
		}
	}
	
	public void display(String url, ImageView view,String generatedPath, int maxWidth, int maxHeight, int cornerRadius,int defaultType) {
		BitmapCallback cb = createCallback(view);
		Bitmap bmp = fetch(url, cb,generatedPath, maxWidth, maxHeight, cornerRadius,defaultType);	
		if(view!= null && bmp != null){
			view.setImageBitmap(bmp);
		}
	}
}
