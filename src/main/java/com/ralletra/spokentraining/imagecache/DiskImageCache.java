/*
 * A two-level image cache. Downloaded bytes go to app-private files named by the URL's MD5.
 * Decoded bitmaps are held through soft references in a synchronized map keyed by the requested
 * width followed by that MD5. load tries memory first, then the file, then downloads into the file
 * and decodes again. Each decoded bitmap is downsampled, given rounded corners at the target size
 * and stored in memory. Because height and radius are not in the key, requests with the same width
 * share one entry. clearDiskCache empties both levels.
 */
package com.ralletra.spokentraining.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ralletra.spokentraining.helper2.NetUtil;
import com.ralletra.spokentraining.helper2.Md5Util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DiskImageCache implements DefaultBitmaps {
	private Map memoryCache;// 内存引用

	private MessageDigest digest;

	private Context context;

	public DiskImageCache(Context context) {
		this.context = context.getApplicationContext();
		memoryCache = Collections.synchronizedMap(new HashMap());
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("**MD5 Not found**");
		}
	}

	/**
	 * Two passes over the file: first the bounds, to choose a sample size, then the real decode.
	 * It returns null when the file does not exist yet.
	 */
	private Bitmap decodeFile(String fileName, int w, int h) {
		int sampleSize = calculateSampleSize(fileName, w, h);

		Bitmap bmp = null;
		FileInputStream fis = null;
		try {
			fis = context.openFileInput(fileName);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = sampleSize;
			bmp = BitmapFactory.decodeStream(fis, null, options);
			return bmp;
		} catch (FileNotFoundException e) {
			// not cached on disk yet
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
				}
			}
		}
		return bmp;

	}

	/**
	 * Example: a 1200x800 file with w=300 and h=400 gives width ratio 4 and height ratio 2. The
	 * smaller ratio, 2, is used, so the decode is about 600x400. Taking the smaller ratio with
	 * floored division keeps each side at or above the request. BitmapFactory may round the value
	 * down to a power of two. When both sides are 0 or the file is missing, the result is 1.
	 */
	private int calculateSampleSize(String fileName, int w, int h) {
		InputStream is = null;
		int sampleSize = 1;
		try {
			is = context.openFileInput(fileName);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(is, null, options);
			if (w != 0 && h != 0) { // 两边都给了缩放（对按比例缩放无效）
				int widthRatio = options.outWidth / w;
				int heightRatio = options.outHeight / h;
				int ratio = widthRatio < heightRatio ? widthRatio : heightRatio;
				sampleSize = ratio <= 0 ? 1 : ratio;
			} else if (h != 0) { // 只给了高度（按比例缩放）
				int ratio = options.outHeight / h;
				sampleSize = ratio > 0 ? ratio : 1;
			} else if (w != 0) { // 只给了宽度（按比例缩放）
				int ratio = options.outWidth / w;
				sampleSize = ratio > 0 ? ratio : 1;
			}
		} catch (FileNotFoundException e) {
			// not cached on disk yet
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return sampleSize;
	}

	/**
	 * Copies the stream into a private file and returns its absolute path; a copy that failed
	 * partway leaves no file behind.
	 */
	private String writeStream(InputStream is, String fileName) {
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		try {
			bis = new BufferedInputStream(is);

			bos = new BufferedOutputStream(context.openFileOutput(fileName,
					Context.MODE_PRIVATE));
			// Copies in chunks of 1 KB until read returns -1.
			byte[] bytes = new byte[1024];

			int count = 0;
			while ((count = bis.read(bytes)) != -1) {
				bos.write(bytes, 0, count);
			}

		} catch (IOException e) {
			e.printStackTrace();
			context.deleteFile(fileName);
		} finally {
			try {
				if (bis != null)
					bis.close();
				if (bos != null) {
					bos.flush();
					bos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		return context.getFilesDir() + File.separator + fileName;
	}

	private String toKey(String url) {
		return Md5Util.md5(url);
	}

	// memory cache key: requested width followed by the URL's MD5
	public Bitmap getCached(String url, int size) {
		SoftReference<Bitmap> ref;
		synchronized (this) {
			ref = (SoftReference<Bitmap>) memoryCache.get(String
					.valueOf(size) + toKey(url));
		}
		// get() returns null once the collector has cleared the reference, even while isCached
		// still reports the key as present.
		return ref != null ? ref.get() : null;
	}

	public Bitmap load(String url, int maxWidth, int maxHeight, int radius) {
		if (url == null || url.equals(""))
			return null;

		String filename = toKey(url);
		// The key is built from the width passed in, before it is derived below, so a width of 0
		// stores the entry under "0" + MD5.
		String key = String.valueOf(maxWidth) + filename;
		Bitmap bmp = getCached(url, maxWidth);
		if (bmp != null)
			return bmp;

		bmp = decodeFile(filename, maxWidth, maxHeight);
		if (bmp != null) {
			synchronized (this) {
				// Fills in a missing side from the aspect ratio. Example: maxWidth 0, maxHeight
				// 200 and a 600x400 bitmap give maxWidth 300.
				if (maxWidth == 0 ) {
					maxWidth = (int) ((float) maxHeight * bmp.getWidth() / bmp.getHeight());
				}
				else if(maxHeight == 0){
					maxHeight = (int) ((float) maxWidth * bmp.getHeight() / bmp.getWidth());
				}
 
				bmp = BitmapUtil.toRoundedBitmap(bmp, maxWidth, maxHeight, radius);
				memoryCache.put(key, new SoftReference<Bitmap>(bmp));
			}
			return bmp;
		}

		try {
			downloadToFile(url);
			// The second decode reads the file just written. If the download failed, bmp stays
			// null and nothing is stored in memory.
			bmp = decodeFile(filename, maxWidth, maxHeight);
			if (bmp != null) {
				if (maxWidth == 0 ) {
					maxWidth = (int) ((float) maxHeight * bmp.getWidth() / bmp.getHeight());
				}
				else if(maxHeight == 0){
					maxHeight = (int) ((float) maxWidth * bmp.getHeight() / bmp.getWidth());
				}
				bmp = BitmapUtil.toRoundedBitmap(bmp, maxWidth, maxHeight, radius);
				memoryCache.put(key, new SoftReference<Bitmap>(bmp));
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bmp;
	}

	public String downloadToFile(String url) throws IOException {
		if (url == null || url.equals(""))
			return "";

		String filename = toKey(url);
		InputStream is = NetUtil.openStream(url);
		return writeStream(is, filename);
	}

	/**
	 * Deletes the cached downloads (files named by a URL's MD5), then empties the whole memory cache.
	 */
	public void clearDiskCache() {
		for (String file : context.fileList()) {
			// Only names of exactly 32 lowercase hex digits, the form of an MD5 hex string, are
			// deleted; other private files are kept.
			if (file.matches("[0-9a-f]{32}")) {
				context.deleteFile(file);
			}
		}
		synchronized (this) {
			memoryCache.clear();
		}
	}

	/**
	 * This checks only whether the key is present, not whether its soft reference still holds a
	 * bitmap.
	 */
	public boolean isCached(String url, int w) {
		String key = String.valueOf(w) + toKey(url);
		return memoryCache.containsKey(key);
	}
}
