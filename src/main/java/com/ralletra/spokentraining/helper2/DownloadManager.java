package com.ralletra.spokentraining.helper2;

import android.os.Handler;

import com.ralletra.spokentraining.model.BaseLesson;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Downloads a course's zip into its folder, unpacks it there and records its units (run by
 * DownloadAllTask).
 */
public class DownloadManager {
	private static final String TAG = "DownloadManager";
	/** Gets what=11111 with arg1 = percent done. */
	static Handler handler;

	void downloadFile(int index, String url) {
		try {
			InputStream in = NetUtil.openStream(url);
			try {
				CourseDownloader.save(in, new File(UrlBuilder.getFilePath(index, UrlBuilder.getFileName(url))));
			} finally {
				in.close();
			}
			handler.sendMessage(handler.obtainMessage(11111, 50, 0));
		} catch (Exception e) {
			Logger.error(TAG, "download " + url + ": " + e);
			// what=0: the download failed; the task ends here, before unzip and completion
			handler.sendEmptyMessage(0);
			throw new IllegalStateException(e);
		}
	}

	void unzipCourse(int index, String zipPath) {
		try {
			InputStream in = new FileInputStream(zipPath);
			try {
				CourseDownloader.unzip(in, new File(UrlBuilder.getFilePath(index, "")));
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Logger.error(TAG, "unzip " + zipPath + ": " + e);
		}
	}

	/**
	 * Records each unit of the course as one unit's download does: its task and word rows (the
	 * unzipped files are found, only missing ones are fetched) and its .dic/.lm.
	 */
	void onCourseDownloaded(int index) {
		Logger.debug(TAG, "course " + index + " downloaded");
		DataInitializer loader = new DataInitializer();
		for (Object object : loader.loadUnits(index)) {
			BaseLesson unit = (BaseLesson) object;
			loader.catalogId = unit.category;
			loader.loadTasks(unit.count, index);
		}
	}
}
