/*
 * Installs LoggingExceptionHandler as the process-wide handler for uncaught exceptions, keeping
 * the previous one so forwardUncaught can pass each exception on; with no previous handler,
 * forwarding does nothing.
 */
package com.bridefen.common;

import android.app.Application;

public class ApplicationWithErrorHandler extends Application {
    private Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public void onCreate() {
        Logger.logFps();
        // Saved before replacing; read afterwards it would be the new handler, and forwarding
        // would call it again endlessly.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new LoggingExceptionHandler(this));
        super.onCreate();
    }

    public final void forwardUncaught(Thread thread, Throwable throwable) {
        if (this.defaultHandler != null) {
            this.defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
