/*
 * Runnable that DataInitializer.load submits to fill owner.topics on a pool thread, then sends an
 * empty message with what 0 to owner.handler.
 */
package com.ralletra.spokentraining.helper2;

class TopicLoadTask implements Runnable {
    private final String pid;
    final DataInitializer owner;

    TopicLoadTask(DataInitializer owner, String pid) {
        this.owner = owner;
        this.pid = pid;
    }

    @Override
    public void run() {
        owner.topics = owner.loadTopics(Integer.valueOf(pid));
        owner.handler.sendEmptyMessage(0);
    }
}
