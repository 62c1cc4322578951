/*
 * Per-key FrameTimer state: first and latest tick times, summed nanoseconds and count of timings.
 */
package com.bridefen.common;

final class TimerEntry {
    public long startNanos;
    public long lastNanos;
    public long totalNanos = 0;
    public int count = 0;

    public TimerEntry(long nanos) {
        startNanos = nanos;
        lastNanos = nanos;
    }

}
