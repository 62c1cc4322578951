/*
 * Sends each named event and its value to the info log as a single line.
 */
package com.bridefen.common;

/**
 * Stand-in for the analytics service, which this build does not include: events go to the log.
 */
public final class Analytics {
    public static void logEvent(String name, String value) {
        Logger.logInfo("event " + name + ": " + value);
    }
}
