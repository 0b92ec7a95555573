package com.ralletra.spokentraining.helper2;

import android.os.Bundle;
import android.os.Message;

/**
 * Loads tasks and signals with initResult "ok" even when loadTasks returned null.
 */
class TaskLoadTask implements Runnable {
    private final String pid;
    final DataInitializer owner;
    private final int taskMode;

    /**
     * The value stored as taskMode is passed on to loadTasks as urlDepth.
     */
    TaskLoadTask(DataInitializer owner, String pid, int taskMode) {
        this.owner = owner;
        this.pid = pid;
        this.taskMode = taskMode;
    }

    @Override
    public void run() {
        owner.tasks = owner.loadTasks(Integer.valueOf(pid), taskMode);
        Message message = owner.handler.obtainMessage();
        Bundle b = new Bundle();
        b.putString("initResult", "ok");
        message.setData(b);
        owner.handler.sendMessage(message);
    }
}
