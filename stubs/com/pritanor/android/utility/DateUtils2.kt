// Stand-in for the SDK's second helper object (com.pritanor.android.utility.DateUtils2, not in the
// tree), used by the GIF notification and the inbox: ids, icons, timestamps, deep links, files.
package com.pritanor.android.utility

import android.content.Context
import android.graphics.Bitmap
import com.pritanor.android.notification.SMTNotificationOptions
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

object DateUtils2 {

    private val lastId = AtomicInteger((System.currentTimeMillis() % 1_000_000_000L).toInt())

    fun getOptions(context: Context): SMTNotificationOptions {
        return NotificationUtils.getNotificationOptions(context)
    }

    /**
     * A new id on each call, for notifications and pending-intent request codes.
     */
    fun generateId(): Int {
        return lastId.incrementAndGet()
    }

    fun loadIconBitmap(context: Context, iconId: Int): Bitmap {
        return NotificationUtils.getPlaceholderBitmap(context, iconId)
    }

    fun formatTimeStamp(timestamp: Long): String {
        return NotificationUtils.formatTimestamp(timestamp)
    }

    fun trackDeepLink(context: Context, deeplink: String, customPayload: HashMap<String, String>?) {
        NotificationUtils.handleDeeplink(context, deeplink, customPayload)
    }

    fun deleteFile(path: String) {
        File(path).delete()
    }
}
