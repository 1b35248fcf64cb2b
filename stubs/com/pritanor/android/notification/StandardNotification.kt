// Stand-in for the SDK's plain text notification (com.pritanor.android.notification, not in the
// tree).
package com.pritanor.android.notification

import android.content.Context
import androidx.core.app.NotificationCompat
import com.pritanor.android.notification.models.SMTNotificationData

class StandardNotification : BaseNotification() {

    fun show(context: Context, data: SMTNotificationData) {
        val builder = buildNotification(context, data.mTitle ?: "", data.mMessage ?: "", data.mSubtitle ?: "",
            clickIntent(context, data), data)
            .setStyle(NotificationCompat.BigTextStyle().bigText(data.mMessage))
        post(context, builder, data.notificationId)
    }
}
