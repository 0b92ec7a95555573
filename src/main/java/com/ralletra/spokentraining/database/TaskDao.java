/*
 * Access to the task table: rows are looked up, inserted or deleted by catalog id, and
 * hasAllAudioFiles walks one catalog's rows to check that the audio path in each row exists on
 * disk. Query cursors belong to the caller, while hasAllAudioFiles closes its own cursor.
 */
package com.ralletra.spokentraining.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralletra.spokentraining.helper.DatabaseHelper;

import java.io.File;

public class TaskDao {
	public static TaskDao instance = null;
	DatabaseHelper dbHelper;

	private TaskDao(Context context) {
		dbHelper = DatabaseHelper.getInstance(context);
	}

	public static TaskDao getInstance(Context context) {
		if (instance == null) {
			instance = new TaskDao(context);
		}
		return instance;
	}

	/**
	 * The returned cursor stays open, and the caller must close it.
	 */
	public synchronized Cursor queryByCid(int cid) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.query("task", null, "cid=" + cid, null, null, null, null);
		return c;
	}

	public void close() {
		dbHelper.close();
	}

	public void insert(ContentValues values) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.insertWithOnConflict("task", null, values,
				SQLiteDatabase.CONFLICT_IGNORE);
		db.close();
	}

	/**
	 * 是否所有资料音频均存在
	 */
	public boolean hasAllAudioFiles(int catalogId) {

		// Returns true only when the catalog has at least 5 rows and every path in column 4
		// exists. Four rows that all exist still give false, as do a missing file and any
		// exception. The cursor is closed in finally on every path.
		Cursor cursor = null;
		try {
			cursor = queryByCid(catalogId);
			boolean isAllAudioFilesExist = true;
			if (cursor != null && cursor.getCount() >= 5) {
				while (cursor.moveToNext()) {
					String url = cursor.getString(4);
					File audioFile = new File(url);
					if (!audioFile.exists()) {
						isAllAudioFilesExist = false;
						break;
					}
				}
				return isAllAudioFilesExist;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return false;
	}

	public void deleteByCid(int cid) {
		SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
		writableDatabase.delete("task", "cid=?",
				new String[] { String.valueOf(cid) });
		// Closes the held helper after deleting.
		close();
	}
}
