package braronix.com.braronix.network.deprecated.utils;

import android.util.Log;

/**
 * Logcat output. Messages go through String.valueOf, so a null message logs "null" instead of
 * throwing.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void debug(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
