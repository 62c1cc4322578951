/*
 * Runs logcat once and returns its output as one string, each line ending in a newline. Any
 * exception is logged and yields an empty string.
 */
package com.bridefen.common;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public final class LogcatReader {
    public static String readLogcat() {
        String result = "";
        Process process = null;

        try {
            // -d makes logcat dump the current buffer and exit, so readLine reaches end of stream
            // instead of waiting; -v time adds timestamps, *:d keeps debug and above.
            process = Runtime.getRuntime().exec(
                    "logcat -d -v time *:d");
            InputStreamReader reader = new InputStreamReader(
                    process.getInputStream());
            BufferedReader bufferedReader = new BufferedReader(reader);
            StringBuilder sb = new StringBuilder();

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line + "\n");
            }

            result = sb.toString();
            return result;
        }
        catch (Exception ex) {
            Logger.logErrorException(ex);
            return result;
        }
        finally {
            // Also closes the process's streams.
            if (process != null) {
                process.destroy();
            }
        }
    }
}
