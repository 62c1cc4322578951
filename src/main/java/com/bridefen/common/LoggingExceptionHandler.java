/*
 * Reads logcat on an uncaught exception; a non-empty log is logged with the exception and sent on
 * as a RuntimeException whose message is the log and whose cause is the original, otherwise the
 * original goes on. Forwarding reaches the replaced handler through the application.
 */
package com.bridefen.common;

final class LoggingExceptionHandler implements Thread.UncaughtExceptionHandler {
    final ApplicationWithErrorHandler application;

    LoggingExceptionHandler(ApplicationWithErrorHandler application) {
        this.application = application;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        application.getApplicationContext();
        String log = LogcatReader.readLogcat();
        if (log != null && log.length() > 0) {
            Logger.logInfo("Adding log to exception");
            Logger.logErrorException(ex);
            RuntimeException rtex = new RuntimeException(log, ex);
            application.forwardUncaught(thread, rtex);
        }
        else {
            application.forwardUncaught(thread, ex);
        }
    }
}
