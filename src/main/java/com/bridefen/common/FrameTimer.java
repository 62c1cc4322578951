package com.bridefen.common;

import java.util.HashMap;

// Warning! Calling this class from multiple threads will break it, so be alert
// Usage: call tickFps(key) before an operation and tickAverage(key) after it
// to get the average time of the operation in seconds
public final class FrameTimer {
    private static HashMap<String, TimerEntry> timers = new HashMap<String, TimerEntry>();

    public static float tickFps(String key) {
        long now = System.nanoTime();
        float result = 0;
        TimerEntry entry = timers.get(key);
        // The first call for a key only starts its entry and returns 0.
        if (entry == null) {
            entry = new TimerEntry(now);
            timers.put(key, entry);

        }
        else {
            long timePassed = now - entry.startNanos;
            // Rate is counts recorded by tickAverage over time since the first tick; 30 counts
            // over 1.5e9 ns gives 20.0.
            result = entry.count * 1000000000.0f / (timePassed);
            // Marks the start of the operation that tickAverage measures next.
            entry.lastNanos = now;
        }
        return result;
    }

    public static float tickAverage(String key) {
        // The entry is null unless tickFps ran for this key, and the next line would throw.
        TimerEntry entry = timers.get(key);

        long now = System.nanoTime();
        entry.totalNanos += now - entry.lastNanos;
        entry.count++;
        // Average in seconds; 3e8 ns over 3 counts gives 0.1.
        float result = 0.000000001f * entry.totalNanos / entry.count;
        return result;
    }
}
