/*
 * If a user key is stored, opens the actual test and passes the topic id, title, tasks and the
 * first task's score as "cid". Otherwise it broadcasts "tologin". Either way, the task screen
 * finishes.
 */
package com.ralletra.spokentraining.ui;

import android.content.Intent;
import android.view.View;

/**
 * 进入实战测试。
 */
class TaskStartTestListener implements View.OnClickListener {

    /** 所属Activity */
    final TaskActivity activity;

    TaskStartTestListener(TaskActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {

        if (this.activity.helper.getKey() == null) {
            this.activity.sendBroadcast(new Intent("tologin"));
            this.activity.finish();
            return;
        }

        Intent intent = new Intent(this.activity, ActualTestActivity.class);
        intent.putExtra("topicId", this.activity.topicId);
        // tasks.get(0) needs a non-empty list; an empty list throws IndexOutOfBoundsException.
        intent.putExtra("cid", this.activity.tasks.get(0).getScore());
        intent.putExtra("title", this.activity.title);
        intent.putExtra("tasks", this.activity.tasks);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
