/*
 * Writes the message to the Android log at debug level under the tag.
 */
package com.rummytp.poker;

public class LoggerUtils {
    public static void Log(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
