/*
 * Access to the word table: a lazily created single instance queries the words of one task as an
 * open cursor and inserts rows, skipping any row that hits a constraint conflict.
 */
package com.ralletra.spokentraining.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralletra.spokentraining.helper.DatabaseHelper;

public class WordDao {
	public static WordDao instance = null;
	DatabaseHelper dbHelper;

	private WordDao(Context context) {
		dbHelper = DatabaseHelper.getInstance(context);
	}

	public static WordDao getInstance(Context context) {
		if (instance == null) {
			instance = new WordDao(context);
		}
		return instance;
	}

	/**
	 * The cursor stays open after return, and the caller is responsible for closing it.
	 */
	public Cursor queryByTaskId(int taskId) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor c = db
				.query("word", null, "task_id=" + taskId, null, null, null, null);
		return c;
	}

	public void close() {
		dbHelper.close();
	}

	public void insert(ContentValues values) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.insertWithOnConflict("word", null, values,
				SQLiteDatabase.CONFLICT_IGNORE);
		// Closes the database opened for this insert.
		db.close();
	}
}
