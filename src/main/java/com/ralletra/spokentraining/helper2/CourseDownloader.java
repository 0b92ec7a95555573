package com.ralletra.spokentraining.helper2;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;

import com.ralletra.spokentraining.SpokenTrainingApp;
import com.ralletra.spokentraining.database.TaskDao;
import com.ralletra.spokentraining.database.TopicCatalogDao;
import com.ralletra.spokentraining.database.WordDao;
import com.ralletra.spokentraining.helper.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Fetches catalogue levels from the server into the local database, with the files they point to.
 * Every call is synchronous: callers query the database right after it returns.
 */
public class CourseDownloader {
	private static final String TAG = "CourseDownloader";
	private static CourseDownloader instance;
	/** Gets what=11111 with arg1 = percent done while files download. */
	Handler handler;

	public static CourseDownloader getInstance() {
		if (instance == null) {
			instance = new CourseDownloader();
		}
		return instance;
	}

	public static CourseDownloader getInstance(Handler handler) {
		getInstance().handler = handler;
		return instance;
	}

	/**
	 * Level 1 stores the root topics, level 2 the children of id, level 3 the tasks of unit id with
	 * their words; the audio of level 3 is saved under folder folderId.
	 */
	public void download(int id, int level, int folderId) {
		Context context = SpokenTrainingApp.getInstance();
		try {
			JSONArray rows = fetchList(UrlBuilder.getUrlByType(id, level));
			int count = JsonUtils.lengthOf(rows);
			for (int i = 0; i < count; i++) {
				JSONObject row = rows.getJSONObject(i);
				ContentValues values = new ContentValues();
				values.put("_id", JsonUtils.getInt(row, "id"));
				values.put("cid", JsonUtils.getInt(row, "cid"));
				if (level < 3) {
					values.put("parent_id", JsonUtils.getInt(row, "parent_id"));
					values.put("level", JsonUtils.getInt(row, "level"));
					values.put("title_en", JsonUtils.getString(row, "title_en"));
					values.put("title_cn", JsonUtils.getString(row, "title_cn"));
					values.put("image_url", JsonUtils.getString(row, "image_url"));
					values.put("all_video_url", JsonUtils.getString(row, "all_video_url"));
					values.put("dictionary_url", JsonUtils.getString(row, "dictionary_url"));
					TopicCatalogDao.getInstance(context).insert(values);
					continue;
				}
				int taskId = JsonUtils.getInt(row, "id");
				values.put("english", JsonUtils.getString(row, "english"));
				values.put("chinese", JsonUtils.getString(row, "chinese"));
				values.put("video_url", fetchFile(JsonUtils.getString(row, "video_url"), folderId));
				TaskDao.getInstance(context).insert(values);
				JSONArray words = fetchList(UrlBuilder.getUrlByType(taskId, 4));
				for (int j = 0; j < JsonUtils.lengthOf(words); j++) {
					JSONObject word = words.getJSONObject(j);
					ContentValues wordValues = new ContentValues();
					wordValues.put("_id", JsonUtils.getInt(word, "id"));
					wordValues.put("task_id", taskId);
					wordValues.put("word", JsonUtils.getString(word, "word"));
					wordValues.put("resolve", JsonUtils.getString(word, "resolve"));
					wordValues.put("video_url", fetchFile(JsonUtils.getString(word, "video_url"), folderId));
					WordDao.getInstance(context).insert(wordValues);
				}
				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(11111, (i + 1) * 100 / count, 0));
				}
			}
		} catch (Exception e) {
			DebugLog.error(TAG, "download " + level + "/" + id + ": " + e);
		}
	}

	/**
	 * Fetches the course zip at url and unpacks it into the course folder, on a pool thread.
	 */
	public void downloadAll(int parentId, String url) {
		DownloadManager.handler = handler;
		ThreadPools.getPool(true).submit(new DownloadAllTask(new DownloadManager(), url, parentId));
	}

	/**
	 * A unit's word model is there when its folder holds both a .dic and a .lm file.
	 */
	public boolean isWordsDownloaded(int unitCid) {
		return UrlBuilder.findDicFile(unitCid).length() > 0
				&& UrlBuilder.findLmFile(unitCid).length() > 0;
	}

	/**
	 * Fetches the zip at url and unpacks it into destDir.
	 */
	public void downloadFile(String url, String destDir) {
		try {
			InputStream in = NetUtil.openStream(url);
			try {
				unzip(in, new File(destDir));
			} finally {
				in.close();
			}
		} catch (Exception e) {
			DebugLog.error(TAG, "downloadFile " + url + ": " + e);
		}
	}

	static void unzip(InputStream in, File dir) throws IOException {
		ZipInputStream zip = new ZipInputStream(in);
		ZipEntry entry;
		while ((entry = zip.getNextEntry()) != null) {
			File file = new File(dir, entry.getName());
			if (entry.isDirectory()) {
				file.mkdirs();
			} else {
				save(zip, file);
			}
		}
	}

	/**
	 * Returns the local path of the file at url in folder folderId, fetching it when it isn't there.
	 */
	private String fetchFile(String url, int folderId) throws IOException {
		if (url == null || url.length() == 0) {
			return "";
		}
		File file = new File(UrlBuilder.getFilePath(folderId, Md5Util.md5(url)));
		if (!file.exists()) {
			InputStream in = NetUtil.openStream(url);
			try {
				save(in, file);
			} finally {
				in.close();
			}
		}
		return file.getPath();
	}

	static void save(InputStream in, File file) throws IOException {
		file.getParentFile().mkdirs();
		File part = new File(file.getPath() + ".part");
		OutputStream out = new FileOutputStream(part);
		try {
			copy(in, out);
		} finally {
			out.close();
		}
		part.renameTo(file);
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
	}

	private static JSONArray fetchList(String url) throws Exception {
		InputStream in = NetUtil.openStream(url);
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try {
			copy(in, body);
		} finally {
			in.close();
		}
		JSONObject reply = new JSONObject(body.toString("UTF-8"));
		if (!"ok".equals(JsonUtils.getString(reply, "response_status"))) {
			throw new IOException(JsonUtils.getString(reply, "response_error_message"));
		}
		return reply.getJSONArray("response_data");
	}
}
