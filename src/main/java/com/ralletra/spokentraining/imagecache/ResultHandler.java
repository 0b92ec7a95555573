/*
 * Delivers results on its Looper's thread. It reads the key and bitmap from the message bundle,
 * runs the waiting callback if one is registered, and then removes the entry.
 */
package com.ralletra.spokentraining.imagecache;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler{
	final AbstractImageLoader loader;
	ResultHandler(AbstractImageLoader loader){
		this.loader = loader;
	}
	
	public void handleMessage(Message msg){
		Bundle args = msg.getData();
		String key = args.getString(loader.urlKey);
		BitmapCallback callback = (BitmapCallback)loader.pendingCallbacks.get(key);
		if(callback != null){
			Bitmap bitmap = args.getParcelable(loader.imageKey);
			callback.onBitmapLoaded(key, bitmap);
		}
		// Removal happens even with no callback. If a later fetch replaced the callback, that
		// newer callback gets this earlier result, and its own result later finds no entry.
		loader.pendingCallbacks.remove(key);
	}
}
