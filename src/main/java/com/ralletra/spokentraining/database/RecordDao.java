/*
 * Maps the record table to Bounds objects: a single lazily created instance holds a
 * DatabaseHelper, queries rows for one unit, inserts one row per Bounds, and deletes by task or
 * unit. Each delete closes the helper afterwards, and each insert closes the database it opened.
 */
package com.ralletra.spokentraining.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralletra.spokentraining.helper.DatabaseHelper;
import com.ralletra.spokentraining.model.Bounds;

import java.util.LinkedList;
import java.util.List;

public class RecordDao {
	public static RecordDao instance = null;
	DatabaseHelper dbHelper;

	private RecordDao(Context context) {
		dbHelper = DatabaseHelper.getInstance(context);
	}

	/**
	 * The context given on the first call is the one kept; later contexts are ignored.
	 */
	public static RecordDao getInstance(Context context) {
		if (instance == null) {
			instance = new RecordDao(context);
		}
		return instance;
	}

	public List queryByUnit(int unitId) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		List<Bounds> records = new LinkedList<Bounds>();

		// Returns an empty list when the unit has no rows.
		Cursor cursor = db.query("record", null, "unitId=" + unitId, null,
				null, null, null);
		while (cursor.moveToNext()) {
			Bounds rec = new Bounds();
			// Columns are read by position, so indexes 0 to 3 must stay in the table order taskId,
			// unitId, wordIndex, state.
			rec.taskId = cursor.getInt(0);
			rec.unitId = cursor.getInt(1);
			rec.wordIndex = cursor.getInt(2);
			rec.state = cursor.getInt(3);
			records.add(rec);
		}
		if (cursor != null) {
			cursor.close();
		}

		return records;
	}

	public void close() {
		dbHelper.close();
	}

	/**
	 * Each Bounds field goes to the record column of the same name.
	 */
	public void insertRecord(Bounds rec) {
		// With CONFLICT_IGNORE, a row that breaks a table constraint is skipped without error and
		// no exception reaches the caller.
		ContentValues values = new ContentValues();
		values.put("taskId", rec.taskId);
		values.put("unitId", rec.unitId);
		values.put("wordIndex", rec.wordIndex);
		values.put("state", rec.state);

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.insertWithOnConflict("record", null, values,
				SQLiteDatabase.CONFLICT_IGNORE);
		db.close();
	}

	public void deleteByTaskId(int taskId) {
		SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
		writableDatabase.delete("record", "taskId=?",
				new String[] { String.valueOf(taskId) });
		// Closes the helper this DAO holds, so the next call reopens the database through
		// getWritableDatabase.
		close();
	}

	public void deleteByUnitId(int UnitId) {
		SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
		writableDatabase.delete("record", "unitId=?",
				new String[] { String.valueOf(UnitId) });
		close();
	}
}
