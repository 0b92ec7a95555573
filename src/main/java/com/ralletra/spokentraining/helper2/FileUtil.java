package com.ralletra.spokentraining.helper2;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtil {

	/**
	 * Deletes the file or folder at path with everything in it; false when something stayed.
	 */
	public static boolean deletePath(String path) {
		return delete(new File(path));
	}

	private static boolean delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		return file.delete();
	}
}
