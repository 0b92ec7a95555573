package com.ralletra.spokentraining.helper2;

import android.os.Bundle;
import android.os.Message;

/**
 * Loads tasks and signals with initResult "ok" even when loadTasks returned null.
 */
class TaskLoadTask implements Runnable {
    private final String pid;
    final DataInitializer owner;
    private final int folderId;

    /**
     * folderId names the folder under the app data dir that the tasks' files are saved in.
     */
    TaskLoadTask(DataInitializer owner, String pid, int folderId) {
        this.owner = owner;
        this.pid = pid;
        this.folderId = folderId;
    }

    @Override
    public void run() {
        owner.tasks = owner.loadTasks(Integer.valueOf(pid), folderId);
        Message message = owner.handler.obtainMessage();
        Bundle b = new Bundle();
        b.putString("initResult", "ok");
        message.setData(b);
        owner.handler.sendMessage(message);
    }
}
