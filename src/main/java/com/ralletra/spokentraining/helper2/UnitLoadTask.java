/*
 * Runnable that DataInitializer.load submits to fill owner.units on a pool thread, then sends an
 * empty message with what 0 to owner.handler.
 */
package com.ralletra.spokentraining.helper2;

class UnitLoadTask implements Runnable {
    private final String pid;
    final DataInitializer owner;

    UnitLoadTask(DataInitializer owner, String pid) {
        this.owner = owner;
        this.pid = pid;
    }

    @Override
    public void run() {
        owner.units = owner.loadUnits(Integer.valueOf(pid));
        owner.handler.sendEmptyMessage(0);
    }
}
