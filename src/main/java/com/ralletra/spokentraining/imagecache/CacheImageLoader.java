/*
 * A singleton loader backed by a DiskImageCache. init must run before any load, because loadBitmap
 * calls diskCache directly on worker threads. init also clears the cache on a background thread
 * when the "cachecleantime" setting is 24 hours or more in the past. display sets a bitmap from
 * memory at once when there is one for this url and width; otherwise it falls back to the
 * asynchronous fetch.
 */
package com.ralletra.spokentraining.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ralletra.spokentraining.util.AppSettings;

import java.util.Date;

public class CacheImageLoader extends AbstractImageLoader {
	private static CacheImageLoader instance;
	DiskImageCache diskCache;
	private final long expiryMillis = 24*60*60*1000L;

	private CacheImageLoader() {
	}

	public static CacheImageLoader getInstance() {
		if (instance == null) {
			synchronized (CacheImageLoader.class) {
				if (instance == null)
					instance = new CacheImageLoader();
			}
			
		}
		return instance;
	}
	
	@Override
	public Bitmap loadBitmap(String url, int width, int height, int radius) {
			return diskCache.load(url, width,  height, radius);
	}

	
	public  void init(Context context){
		diskCache = new DiskImageCache(context);
		
		long now = new Date().getTime();
		try{
			long lastTime = Long.parseLong(AppSettings.getSetting("cachecleantime"));
			// Example: a last clean 25 hours ago gives 90,000,000 ms, which is at least 86,400,000
			// ms, so the cache is cleared and the time is reset.
			if(now - lastTime >= expiryMillis){
				new CacheCleanThread(this).start();
				AppSettings.setSetting("cachecleantime", String.valueOf(now));
			}
		}catch(NumberFormatException e){
			// When the stored time can't be parsed, the timestamp is only recorded and nothing is
			// cleared, so the first clean comes at least 24 hours later.
			AppSettings.setSetting("cachecleantime", String.valueOf(now));
		}
	}
	public void displayDefault(String url, ImageView view, String generatedPath, int maxWidth, int maxHeight, int cornerRadius){
		 // defaultType 0 shows the error image while the load is pending.
		 display(url,view, generatedPath, maxWidth, maxHeight, cornerRadius, 0);
	}
	
	@Override
	public void display(String url, final ImageView view, String generatedPath, int maxWidth, int maxHeight,int cornerRadius, int defaultType){
		// The memory key holds only the width, not the height or radius. The soft reference may
		// already be cleared, so a null bitmap falls back to the async path.
		if(diskCache != null && diskCache.isCached(url, maxWidth)){
			Bitmap bmp = diskCache.getCached(url, maxWidth);
			if(bmp != null)
				view.setImageBitmap(bmp);
			else
				super.display(url, view, generatedPath, maxWidth, maxHeight, cornerRadius, defaultType);
		}else{
			super.display(url, view, generatedPath, maxWidth, maxHeight, cornerRadius, defaultType);
		}
	}
}
