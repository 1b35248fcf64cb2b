// Stand-in for the SDK's scheduled message worker
// (com.pritanor.android.notification.services.SMTScheduledNotificationService, not in the tree):
// shows a due message that SMTScheduledPNReceiver enqueued.
package com.pritanor.android.notification.services

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.pritanor.android.notification.NotificationGenerator
import com.pritanor.android.notification.NotificationHandler
import com.pritanor.android.notification.SMTScheduleNotification

class SMTScheduledNotificationService : JobIntentService() {

    companion object {
        private const val JOB_ID = 0x534d54

        fun enqueueWork(context: Context, intent: Intent) {
            JobIntentService.enqueueWork(context, SMTScheduledNotificationService::class.java, JOB_ID, intent)
        }
    }

    override fun onHandleWork(intent: Intent) {
        val payload = intent.getStringExtra(SMTScheduleNotification.PAYLOAD_EXTRA) ?: return
        NotificationHandler(NotificationGenerator())
            .handleNotification(applicationContext, payload, intent.getIntExtra(SMTScheduleNotification.SOURCE_EXTRA, 1), true)
    }
}
