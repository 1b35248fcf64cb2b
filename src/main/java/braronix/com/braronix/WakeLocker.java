package braronix.com.braronix;

import android.content.Context;
import android.os.PowerManager;

/**
 * Holds a single app-wide wake lock that keeps the device awake with the screen on.
 */
public abstract class WakeLocker {
    //represents a wake lock that you can acquire and release while you need the device to stay awake.
    private static PowerManager.WakeLock wakeLock;

    // acquire a wake lock that turns the screen on when it is acquired.
    public static void acquire(Context context) {
        //release any wake lock held from a previous call.
        if (wakeLock != null) wakeLock.release();

        /*a FULL_WAKE_LOCK that wakes the device on acquire and keeps the screen on
        for a while after release*/
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK |
                PowerManager.ACQUIRE_CAUSES_WAKEUP |
                PowerManager.ON_AFTER_RELEASE, "WakeLock");
        // The lock is held with no timeout, so the screen stays on until release() runs. Every
        // acquire needs a matching release.
        wakeLock.acquire();
    }


    //release the wake lock, if any, and forget it.
    public static void release() {
        // The field is cleared below, so a second call finds null and does nothing.
        if (wakeLock != null) wakeLock.release();
        wakeLock = null;
    }
}
