package com.bridefen.common;

final class CallerInfo {
    StackTraceElement element;

    /**
     * Must be constructed directly inside a Logger method; any extra call level moves index 4 onto
     * the wrong frame.
     */
    public CallerInfo() {
        // Frame of the code that called the Logger method creating this object
        element = Thread.currentThread().getStackTrace()[4];
    }

    public final String getQualifiedMethodName() {
        return element.getClassName() + "." + element.getMethodName();
    }

    public final String getLocation() {
        return element.getFileName() + "(" + element.getLineNumber() + "): " +
                element.getMethodName();
    }
}
