/*
 * Subclasses supply tick, run on the constructing thread's looper: the constructor posts a
 * TaskRunnable that calls tick and reposts itself each interval until stop. Posting delays the
 * first tick until subclass constructors finish.
 */
package com.bridefen.common;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class RepeatingTask {
    protected final NanoTimestamp timestamp;
    final Handler handler;
    AtomicBoolean running;

    public RepeatingTask(long intervalMillis) {
        timestamp = new NanoTimestamp();
        handler = new Handler();
        running = new AtomicBoolean(true);
        handler.post(new TaskRunnable(this, intervalMillis));
    }

    public abstract void tick();

    public final void stop() {
        this.running.set(false);
    }
}
