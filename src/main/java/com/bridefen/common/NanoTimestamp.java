/*
 * Captures System.nanoTime() at creation; only differences between readings mean anything.
 */
package com.bridefen.common;

public final class NanoTimestamp {
    public long createdNanos;

    public NanoTimestamp() {
        createdNanos = System.nanoTime();
    }
}
