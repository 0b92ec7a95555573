/*
 * Opens the local SQLite database "lls_test" at version 1 through a process-wide singleton. On
 * creation it drops and then recreates five tables: topic_catalog, task, word, collection and
 * record. Because of the drops, each run of onCreate ends with those tables empty.
 */
package com.ralletra.spokentraining.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralletra.spokentraining.helper2.Logger;

public class DatabaseHelper extends SQLiteOpenHelper {
    private final static int DATABASE_VERSION = 1;
    private final static String DATABASE_NAME = "lls_test";
    /**
     * Built by the first getInstance call and then kept. The context passed at that point is the
     * one held for the life of the process.
     */
    private static DatabaseHelper instance = null;
    Context context;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Later calls ignore their context argument and return the first instance.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String tag = "DBHelper";
        String sql;
        Logger.debug(tag, "创建表");

        //创建分类表
        sql = "drop table if exists topic_catalog";
        db.execSQL(sql);

        // _id is declared "int primary key", not "integer primary key", so SQLite does not alias
        // it to the rowid or assign it automatically.
        sql = "create table topic_catalog (_id int primary key, cid int, parent_id int, level int, title_en text, title_cn text, image_url text, all_video_url text, dictionary_url text)";
        db.execSQL(sql);
        Logger.debug(tag, "create sql:" + sql);


        //创建Task表
        sql = "drop table if exists task";
        db.execSQL(sql);

        sql = "create table task (_id int primary key, cid int, english text, chinese text, video_url text)";
        db.execSQL(sql);
        Logger.debug(tag, "create sql:" + sql);

        //创建Word表
        sql = "drop table if exists word";
        db.execSQL(sql);

        sql = "create table word (_id int primary key, task_id int, word text, resolve text, video_url text)";
        db.execSQL(sql);
        Logger.debug(tag, "create sql:" + sql);

        //创建收藏表
        sql = "drop table if exists collection";
        db.execSQL(sql);

        sql = "create table collection (_id int primary key, uid int, cid int)";
        db.execSQL(sql);
        Logger.debug(tag, "create sql:" + sql);

        //创建记录表
        sql = "drop table if exists record";
        db.execSQL(sql);

        // record has no primary key, so several rows may share the same taskId, unitId and
        // wordIndex.
        sql = "create table record (taskId int, unitId int, wordIndex int, state int)";
        db.execSQL(sql);
        Logger.debug(tag, "create sql:" + sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
