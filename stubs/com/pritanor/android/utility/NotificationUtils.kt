// Stand-in for the SDK's notification helpers (com.pritanor.android.utility.NotificationUtils, not
// in the tree): timestamps, icons and bitmaps, and opening a message's deep link.
package com.pritanor.android.utility

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import androidx.core.content.ContextCompat
import com.pritanor.android.notification.SMTNotificationOptions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object NotificationUtils {

    private const val ICON_SIZE = 128

    /**
     * Empty for a message with no time.
     */
    fun formatTimestamp(timestamp: Long): String {
        if (timestamp <= 0) return ""
        return SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(Date(timestamp))
    }

    fun getNotificationOptions(context: Context): SMTNotificationOptions {
        return SMTNotificationOptions(context)
    }

    /**
     * 0 when the app declares no icon.
     */
    fun getAppIconId(context: Context): Int {
        return context.applicationInfo.icon
    }

    fun loadBitmapFromPath(path: String): Bitmap? {
        return BitmapFactory.decodeFile(path)
    }

    fun getBitmapFromPath(path: String): Bitmap? {
        return loadBitmapFromPath(path)
    }

    fun getBitmapFromIcon(context: Context, iconId: Int): Bitmap {
        return getPlaceholderBitmap(context, iconId)
    }

    /**
     * The icon drawn on a square bitmap; a plain grey square when there is no icon.
     */
    fun getPlaceholderBitmap(context: Context, iconId: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_8888)
        val drawable = if (iconId != 0) ContextCompat.getDrawable(context, iconId) else null
        if (drawable == null) {
            bitmap.eraseColor(Color.LTGRAY)
        } else {
            drawable.setBounds(0, 0, ICON_SIZE, ICON_SIZE)
            drawable.draw(Canvas(bitmap))
        }
        return bitmap
    }

    /**
     * Opens deeplink with an ACTION_VIEW intent. When nothing on the device handles it, or there is
     * no link, the app's launcher activity is opened instead (carrying the link as its data). The
     * custom payload goes along as string extras.
     */
    fun handleDeeplink(context: Context, deeplink: String, customPayload: HashMap<String, String>?) {
        val uri = if (deeplink.isNotEmpty()) Uri.parse(deeplink) else null
        val viewIntent = uri?.let { Intent(Intent.ACTION_VIEW, it) }
        val intent = viewIntent?.takeIf { it.resolveActivity(context.packageManager) != null }
            ?: context.packageManager.getLaunchIntentForPackage(context.packageName)?.setData(uri)
            ?: return
        customPayload?.forEach { (key, value) -> intent.putExtra(key, value) }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
