/*
 * Access to the topic_catalog table as a tree keyed by parent_id: callers fetch the children of a
 * node or the top level, and insert rows while ignoring conflicts. Both queries hand back open
 * cursors that the caller must close.
 */
package com.ralletra.spokentraining.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralletra.spokentraining.helper.DatabaseHelper;

public class TopicCatalogDao {
	private static TopicCatalogDao instance = null;
	DatabaseHelper dbHelper;

	private TopicCatalogDao(Context context) {
		dbHelper = DatabaseHelper.getInstance(context);
	}

	public static TopicCatalogDao getInstance(Context context) {
		if (instance == null) {
			instance = new TopicCatalogDao(context);
		}
		return instance;
	}

	/**
	 * Returns every row whose parent_id equals the argument, including an empty cursor when there
	 * are none.
	 */
	public Cursor queryByParentId(int parentId) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor c = db.query("topic_catalog", null, "parent_id=" + parentId,
				null, null, null, null);

		return c;
	}

	public void close() {
		dbHelper.close();

	}

	public void insert(ContentValues values) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.insertWithOnConflict("topic_catalog", null, values,
				android.database.sqlite.SQLiteDatabase.CONFLICT_IGNORE);
		db.close();
	}

	/**
	 * 获得根topic
	 */
	public Cursor queryRootTopics() {
		// Selects rows with parent_id 1, the same result as queryByParentId(1).
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor c = db.query("topic_catalog", null, "parent_id=1", null, null,
				null, null);
		return c;
	}
}
