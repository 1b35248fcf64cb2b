// Stand-in for the SDK's big image notification (com.pritanor.android.notification, not in the
// tree): the message's image, once downloaded, in a BigPictureStyle notification; a plain one when
// the image can't be had.
package com.pritanor.android.notification

import android.content.Context
import androidx.core.app.NotificationCompat
import com.pritanor.android.media.ImageDownloader
import com.pritanor.android.notification.models.SMTNotificationData
import com.pritanor.android.utility.NotificationUtils

class BigImageNotification : BaseNotification() {

    fun show(context: Context, data: SMTNotificationData) {
        ImageDownloader().download(context, data, object : ImageDownloader.DownloadCallback {
            override fun onComplete(data: SMTNotificationData) {
                val image = data.mMediaLocalPath?.let { NotificationUtils.loadBitmapFromPath(it) }
                if (image == null) {
                    StandardNotification().show(context, data)
                    return
                }
                val builder = buildNotification(context, data.mTitle ?: "", data.mMessage ?: "", data.mSubtitle ?: "",
                    clickIntent(context, data), data)
                    .setStyle(NotificationCompat.BigPictureStyle().bigPicture(image).setSummaryText(data.mMessage))
                post(context, builder, data.notificationId)
            }
        })
    }
}
