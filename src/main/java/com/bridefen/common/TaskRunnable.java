/*
 * Checks the flag before each tick, so after stop the pending post runs once and ends the chain;
 * the delay starts after tick, so the period is interval plus tick time.
 */
package com.bridefen.common;

final class TaskRunnable implements Runnable {
    final RepeatingTask task;
    private final long intervalMillis;

    TaskRunnable(RepeatingTask task, long intervalMillis) {
        this.task = task;
        this.intervalMillis = intervalMillis;
    }

    @Override
    public final void run() {
        if (task.running.get()) {
            task.tick();
            task.handler.postDelayed(this, intervalMillis);
        }
    }
}
