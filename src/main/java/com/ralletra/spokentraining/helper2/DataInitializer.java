/*
 * Loads the course catalog from the local database into topic, unit and task lists, and downloads
 * a level through CourseDownloader when the stored rows look too few. load picks the level by type
 * and runs the matching loader task on a ThreadPools executor; the task stores its list in the
 * topics, units or tasks field and then messages the Handler given to load. The object from
 * getInstance is shared, so each load call replaces handler and mode for every later callback.
 * Each loader reads a cursor by column position into model objects, then closes its DAO and cursor
 * before returning.
 */
package com.ralletra.spokentraining.helper2;

import android.database.Cursor;
import android.os.Handler;
import android.util.Log;

import com.ralletra.spokentraining.SpokenTrainingApp;
import com.ralletra.spokentraining.database.TaskDao;
import com.ralletra.spokentraining.database.TopicCatalogDao;
import com.ralletra.spokentraining.database.WordDao;
import com.ralletra.spokentraining.model.Attachment;
import com.ralletra.spokentraining.model.BaseLesson;
import com.ralletra.spokentraining.model.ExerciseItem;

import java.io.File;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class DataInitializer {

    public final String tag = "InitActivityDataUtil";
    /**
     * Written on a pool thread by the matching load task before it messages handler, so read these
     * lists only after that message.
     */
    public List topics;
    public List units;
    public List tasks;
    public Handler handler;
    private int mode;
    StringBuffer logBuffer = new StringBuffer();

    // 目录id
    public String catalogId;

    public DataInitializer() {
    }

    private static DataInitializer instance;

    public static DataInitializer getInstance() {
        if (instance == null) {
            instance = new DataInitializer();
        }
        return instance;
    }

    /**
     * catalogId is passed only to the download; queryRootTopics takes no filter.
     */
    List loadTopics(int catalogId) {
        List infos = new LinkedList();

        Cursor cursor = TopicCatalogDao.getInstance(
                SpokenTrainingApp.getInstance()).queryRootTopics();
        // A null cursor or fewer than 30 rows counts as not downloaded: the cursor is closed,
        // level 1 is fetched and the query runs again. With 12 stored rows the download runs once
        // and the new cursor is used however many rows it holds.
        if (cursor == null || cursor.getCount() < 30) {
            DebugLog.debug(tag, "下载topic数据");
            // 启动下载
            if (cursor != null) cursor.close();
            CourseDownloader.getInstance().download(1, 1, catalogId);
            cursor = TopicCatalogDao.getInstance(
                    SpokenTrainingApp.getInstance()).queryRootTopics();
        }

        // Columns are read by position, so this mapping depends on the column order that
        // queryRootTopics returns.
        while (cursor.moveToNext()) {
            BaseLesson info = new BaseLesson();
            info.setLevel(cursor.getInt(0));
            info.setCount(cursor.getInt(1));
            info.setOrder(cursor.getInt(2));
            info.setTotal(cursor.getInt(3));
            info.setAudioPath(cursor.getString(4));
            info.setImagePath(cursor.getString(5));
            info.setVideoPath(cursor.getString(6));
            info.summary = cursor.getString(7);
            infos.add(info);
        }
        TopicCatalogDao.getInstance(SpokenTrainingApp.getInstance()).close();
        cursor.close();
        return infos;
    }

    /**
     * Returns null if a unit's word library is still missing after five download attempts;
     * otherwise it returns the tasks, each with its words attached.
     */
    final List loadTasks(int unitCId, int folderId) {
        Log.d(tag, "检测词库下载, unitCId:" + unitCId);
        // Only units with an id above 10300 need a word library under getLmDir(unitCId). Each pass
        // checks for it and, if it is absent, calls downloadFile with the catalogId field and that
        // directory, at most five times; if the first check succeeds, count stays 0 and no
        // download runs.
        if (unitCId > 10300) {
            int count = 0;
            while (count < 5) {
                if (CourseDownloader.getInstance()
                        .isWordsDownloaded(unitCId)) {
                    Log.d(tag, "词库已经下载");
                    break;
                } else {
                    CourseDownloader.getInstance().downloadFile(catalogId,
                            UrlBuilder.getLmDir(unitCId));
                }
                count++;
            }
            // After five failed checks one more check runs, so a library that arrived during the
            // last download still lets loading go on.
            if (count >= 5 && !CourseDownloader.getInstance().isWordsDownloaded(unitCId)) {
                return null;
            }
        }
        List infos = new LinkedList();
        Cursor cursor = TaskDao.getInstance(SpokenTrainingApp.getInstance())
                .queryByCid(unitCId);
        // Fewer than 5 task rows triggers a level 3 download that reports to the current handler,
        // followed by a fresh query.
        if (cursor.getCount() < 5) {
            DebugLog.debug(tag, "下载task数据");
            cursor.close();
            CourseDownloader.getInstance(handler).download(unitCId, 3,
                    folderId);
            cursor = TaskDao.getInstance(SpokenTrainingApp.getInstance())
                    .queryByCid(unitCId);
        }
        while (cursor.moveToNext()) {
            ExerciseItem info = new ExerciseItem();
            info.setIndex(cursor.getInt(0));
            info.setScore(cursor.getInt(1));
            info.setTitle(cursor.getString(2));
            info.setSubtitle(cursor.getString(3));
            info.setDescription(cursor.getString(4));
            info.setSentences(loadWords(cursor.getInt(0), folderId));
            infos.add(info);
        }
        // Each task's description column is treated as a file path. If any of those files is
        // absent, the level 3 download runs once more and the list is rebuilt from a new query,
        // with no second check afterwards.
        if (!allFilesExist(infos)) {
            DebugLog.debug(tag, "重新下载task数据");
            cursor.close();
            CourseDownloader.getInstance(handler).download(unitCId, 3,
                    folderId);
            cursor = TaskDao.getInstance(SpokenTrainingApp.getInstance())
                    .queryByCid(unitCId);
            infos.clear();
            while (cursor.moveToNext()) {
                ExerciseItem info = new ExerciseItem();
                info.setIndex(cursor.getInt(0));
                info.setScore(cursor.getInt(1));
                info.setTitle(cursor.getString(2));
                info.setSubtitle(cursor.getString(3));
                info.setDescription(cursor.getString(4));
                info.setSentences(loadWords(cursor.getInt(0), folderId));
                infos.add(info);
            }
        }
        TaskDao.getInstance(SpokenTrainingApp.getInstance()).close();
        cursor.close();
        return infos;
    }

    /**
     * Stops at the first description path that has no file; an empty list passes.
     */
    private boolean allFilesExist(List infos) {
        for (Object object : infos) {
            ExerciseItem item = (ExerciseItem) object;
            File file = new File(item.getDescription());
            if (!file.exists()) {
                return false;
            }
            DebugLog.debug(tag, item.getDescription() + "存在");
        }
        return true;
    }

    /**
     * Fewer than 10 child rows triggers download(pid, 2, pid), with pid also used as the folder
     * argument. Units also read column 8 into category, which topics do not.
     */
    final List loadUnits(int pid) {
        DebugLog.debug(tag, "初始化Unit开始date:" + new Date());
        List infos = new LinkedList();

        Cursor cursor = TopicCatalogDao.getInstance(
                SpokenTrainingApp.getInstance()).queryByParentId(pid);
        DebugLog.debug(tag, "下载Unit开始date:" + new Date());
        if (cursor.getCount() < 10) {
            DebugLog.debug(tag, "下载unit数据");
            cursor.close();
            CourseDownloader.getInstance().download(pid, 2, pid);
            cursor = TopicCatalogDao.getInstance(
                    SpokenTrainingApp.getInstance()).queryByParentId(pid);
        }
        DebugLog.debug(tag, "下载Unit开始date:" + new Date());
        while (cursor.moveToNext()) {
            BaseLesson info = new BaseLesson();
            info.setLevel(cursor.getInt(0));
            info.setCount(cursor.getInt(1));
            info.setOrder(cursor.getInt(2));
            info.setTotal(cursor.getInt(3));
            info.setAudioPath(cursor.getString(4));
            info.setImagePath(cursor.getString(5));
            info.setVideoPath(cursor.getString(6));
            info.summary = cursor.getString(7);
            info.category = cursor.getString(8);
            infos.add(info);
        }
        TopicCatalogDao.getInstance(SpokenTrainingApp.getInstance()).close();
        cursor.close();
        DebugLog.debug(tag, "初始化Unit结束date:" + new Date());
        return infos;
    }

    /**
     * Never downloads anything: with fewer than 30 rows it runs the same query once more and uses
     * that cursor.
     */
    private List loadWords(int taskId, int folderId) {
        List infos = new LinkedList();
        Cursor cursor = WordDao.getInstance(SpokenTrainingApp.getInstance())
                .queryByTaskId(taskId);
        if (cursor.getCount() < 30) {
            // 数量不足时重新查询一次
            cursor = WordDao.getInstance(SpokenTrainingApp.getInstance())
                    .queryByTaskId(taskId);
        }
        while (cursor.moveToNext()) {
            Attachment info = new Attachment();

            info.setStartPos(cursor.getInt(0));
            info.setEndPos(cursor.getInt(1));
            info.setText(cursor.getString(2));
            info.setTranslation(cursor.getString(3));
            info.setPronunciation(cursor.getString(4));

            infos.add(info);
        }
        WordDao.getInstance(SpokenTrainingApp.getInstance()).close();
        cursor.close();
        return infos;
    }

    /**
     * Types 1 and 2 run on the single-thread pool, so topic and unit loads run one after another
     * in submission order; type 3 uses the cached pool, so several task loads can run at once. Any
     * other type does nothing and sends no message. A non-numeric id makes the task throw in
     * Integer.valueOf before any message is sent.
     */
    public void load(int type, Handler handler, String id, int folderId) {
        // Set before the task is submitted because the task reads owner.handler when it finishes;
        // a second load call before then sends the first result's message to the new handler as
        // well.
        this.handler = handler;
        mode = type;
        switch (mode) {
            case 1: {
                DebugLog.debug(tag, "Topic pid=" + id);
                ThreadPools.getSinglePool().submit(new TopicLoadTask(this, id));
                break;
            }
            case 2: {
                DebugLog.debug(tag, "Unit pid=" + id);
                ThreadPools.getSinglePool().submit(new UnitLoadTask(this, id));
                break;
            }
            case 3: {
                DebugLog.debug(tag, "Task pid=" + id);
                ThreadPools.getPool(true).submit(
                        new TaskLoadTask(this, id, folderId));
                break;
            }

            default:
                break;
        }
    }

    public List getTasks() {
        return tasks;
    }
}
