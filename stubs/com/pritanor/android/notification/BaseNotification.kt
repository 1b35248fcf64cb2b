// Stand-in for the SDK's notification base class (com.pritanor.android.notification, not in the
// tree): builds a NotificationCompat notification for a message, with the click, delete and action
// button intents that SMTPNActionReceiver handles, and the default click/dismiss handling.
package com.pritanor.android.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.pritanor.android.event.EventTracker
import com.pritanor.android.notification.gif.GifNotificationManager
import com.pritanor.android.notification.models.SMTNotificationData
import com.pritanor.android.utility.DateUtils2
import com.pritanor.android.utility.NotificationUtils

open class BaseNotification {

    companion object {
        private const val CHANNEL_ID = "smt_notifications"
        const val PARCEL_KEY = "notificationParcel"
    }

    /**
     * Where notifications are posted. When unset, post() uses the system service.
     */
    @JvmField
    protected var notificationManager: NotificationManager? = null

    fun setNotificationManager(manager: NotificationManager) {
        notificationManager = manager
    }

    /**
     * Releases what the SDK holds for the message in extras: here its downloaded media file.
     */
    open fun onNotificationReceived(context: Context?, extras: Bundle) {
        (extras.get(PARCEL_KEY) as? SMTNotificationData)?.mMediaLocalPath?.let { DateUtils2.deleteFile(it) }
    }

    /**
     * A tap on the notification: records the click and opens the message's deep link. The GIF
     * manager's own play and body intents (gifItemClickedKey) go to its onNotificationAction.
     */
    open fun onNotificationClick(context: Context, extras: Bundle) {
        if (this is GifNotificationManager && extras.containsKey("gifItemClickedKey")) {
            return onNotificationAction(context, extras)
        }
        val data = extras.get(PARCEL_KEY) as? SMTNotificationData ?: return
        EventTracker.getInstance(context).recordNotificationClick(data.mTrid, data.mPNMeta, data.mDeepLinkPath ?: "",
            data.mSource, data.mSmtAttributePayload ?: HashMap(), data.mIsScheduledPN)
        NotificationUtils.handleDeeplink(context, data.mDeepLinkPath ?: "", data.mCustomPayload)
    }

    /**
     * Runs after a dismiss and after an action button click.
     */
    open fun onNotificationDismiss(context: Context, extras: Bundle) {
        onNotificationReceived(context, extras)
    }

    /**
     * Makes the SDK's notification channel and sets the manager that notifications are posted to.
     */
    fun prepareNotification(context: Context, data: SMTNotificationData) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT))
        }
        setNotificationManager(manager)
    }

    /**
     * A builder with the message's text, the app's icons, the given tap intent, a delete intent
     * and one action per action button.
     */
    fun buildNotification(context: Context, title: String, message: String, subtitle: String,
                          contentIntent: PendingIntent?, data: SMTNotificationData): NotificationCompat.Builder {
        prepareNotification(context, data)
        val options = NotificationUtils.getNotificationOptions(context)
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(if (options.smallIconId != 0) options.smallIconId else android.R.drawable.ic_dialog_info)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .setDeleteIntent(receiverIntent(context, "com.pritanor.android.notif_action_delete", data, Bundle()))
        if (options.largeIconId != 0) {
            builder.setLargeIcon(NotificationUtils.getPlaceholderBitmap(context, options.largeIconId))
        }
        if (subtitle.isNotEmpty()) {
            builder.setSubText(subtitle)
        }
        data.mActionButtonList?.forEach {
            val extras = Bundle()
            extras.putString("smatechAction", it.actionName)
            extras.putString("actionDeeplink", it.actionDeeplink ?: "")
            builder.addAction(0, it.actionName, receiverIntent(context, "smartechNotificationListener", data, extras))
        }
        return builder
    }

    /**
     * The tap intent of a message: SMTPNActionReceiver passes it to the handler of its type.
     */
    protected fun clickIntent(context: Context, data: SMTNotificationData): PendingIntent {
        return receiverIntent(context, null, data, Bundle())
    }

    protected fun post(context: Context, builder: NotificationCompat.Builder, notificationId: Int) {
        val manager = notificationManager
            ?: context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(notificationId, builder.build())
    }

    protected fun receiverIntent(context: Context, action: String?, data: SMTNotificationData, extras: Bundle): PendingIntent {
        extras.putString("type", data.mNotificationType)
        extras.putParcelable(PARCEL_KEY, data)
        val intent = Intent(context, SMTPNActionReceiver::class.java).setAction(action).putExtras(extras)
        return PendingIntent.getBroadcast(context, DateUtils2.generateId(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }
}
