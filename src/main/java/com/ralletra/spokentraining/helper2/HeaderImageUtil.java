/*
 * Saves the profile image as headerimg/header.png under the app data directory, and hands out that
 * directory and file name.
 */
package com.ralletra.spokentraining.helper2;

import android.content.Context;
import android.graphics.Bitmap;

import com.ralletra.spokentraining.util.StoragePaths;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class HeaderImageUtil {
	/**
	 * 保存头像
	 */
	public static File saveHeaderImage(Bitmap bitmap) throws IOException {
		String root = StoragePaths.appDataDir + "/headerimg";
		File file = new File(root);
		if (!file.exists()) {
			// mkdir creates only the last directory, so appDataDir itself must already exist.
			file.mkdir();
		}
		file = new File(root + "/header.png");
		file.createNewFile();
		BufferedOutputStream bos = new BufferedOutputStream(
				new FileOutputStream(file));
		try {
			// PNG is lossless, so the quality value 80 does not change the output; the stream is
			// closed in finally even if compress throws.
			bitmap.compress(Bitmap.CompressFormat.PNG, 80, bos);
			bos.flush();
		} finally {
			bos.close();
		}
		return file;
	}

	public static String[] getHeaderPaths(Context ctx, String root) {
		String headerImgRoot = root + "/headerimg";
		File file = new File(headerImgRoot);
		if (!file.exists()) {
			file.mkdirs();
		}
		// The directory and file name come back as separate elements, the second with a leading
		// slash, so joining them gives the full path.
		return new String[] { headerImgRoot, "/header.png" };
	}
}
