// Stand-in for the SDK's message handler (com.pritanor.android.notification.NotificationHandler,
// not in the tree): reads a payload, keeps the message in the inbox and posts the notification of
// its type; a message scheduled for later is handed to SMTScheduleNotification instead.
package com.pritanor.android.notification

import android.content.Context
import com.pritanor.android.event.EventTracker
import com.pritanor.android.inbox.InboxStore
import com.pritanor.android.logger.SMTLogger
import com.pritanor.android.media.ImageDownloader
import com.pritanor.android.notification.audio.AudioNotification
import com.pritanor.android.notification.carousel.CarouselLandscapeNotification
import com.pritanor.android.notification.carousel.CarouselPortraitNotification
import com.pritanor.android.notification.gif.GifNotificationManager
import com.pritanor.android.notification.models.SMTNotificationData
import com.pritanor.android.utility.DateUtils2
import java.lang.ref.WeakReference

class NotificationHandler(private val generator: NotificationGenerator) {

    private val tag = NotificationHandler::class.java.simpleName

    /**
     * @param payload the FCM data map's string form, or a stored message body
     * @param source where the message came from (1: FCM)
     * @param isScheduledPN true when a scheduled message is now due
     */
    fun handleNotification(context: Context, payload: String, source: Int, isScheduledPN: Boolean) {
        val body = generator.body(payload)
        val scheduledAt = body.optLong("scheduledAt")
        if (!isScheduledPN && scheduledAt > System.currentTimeMillis()) {
            // The media is fetched now, so the message can show it as soon as it is due.
            ImageDownloader().download(context, generator.parse(body, source, false), object : ImageDownloader.DownloadCallback {
                override fun onComplete(data: SMTNotificationData) {
                    body.put("mediaLocalPath", data.mMediaLocalPath)
                    SMTScheduleNotification.schedule(context, body.toString(), source, scheduledAt)
                }
            })
            return
        }
        InboxStore.add(context, body, source)
        val data = generator.parse(body, source, isScheduledPN)
        data.notificationId = DateUtils2.generateId()
        SMTLogger.d(tag, "Showing ${data.mNotificationType} notification ${data.mTrid}")
        EventTracker.getInstance(context).recordEvent("notification_delivered",
            hashMapOf("trid" to data.mTrid, "pnMeta" to data.mPNMeta, "source" to source, "scheduledPN" to data.mIsScheduledPN))
        val contextRef = WeakReference(context)
        when (data.mNotificationType) {
            NotificationType.GIF.getType() -> GifNotificationManager.getInstance(contextRef).display(context, data, source)
            NotificationType.AUDIO.getType() -> AudioNotification.getInstance().show(context, data)
            NotificationType.BIG_IMAGE.getType() -> BigImageNotification().show(context, data)
            NotificationType.CAROUSEL_PORTRAIT.getType() -> CarouselPortraitNotification(contextRef).show(data)
            NotificationType.CAROUSEL_LANDSCAPE.getType() -> CarouselLandscapeNotification(contextRef).show(data)
            else -> StandardNotification().show(context, data)
        }
    }
}
