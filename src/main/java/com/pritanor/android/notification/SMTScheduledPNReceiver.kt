/*
 * Receives the scheduled-notification broadcast and passes its intent to
 * SMTScheduledNotificationService.enqueueWork, which does the actual handling; when the intent or
 * context is null, the broadcast is only logged and nothing is queued.
 */
package com.pritanor.android.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.pritanor.android.notification.services.SMTScheduledNotificationService

class SMTScheduledPNReceiver : BroadcastReceiver() {
    private val tag = SMTScheduleNotification::class.java.simpleName
    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d(tag, "SMTScheduledPNReceiver on received")
        if (intent != null) {
            context?.apply {
                this@SMTScheduledPNReceiver.let {
                    SMTScheduledNotificationService.enqueueWork(this,intent)
                }
            }
        }
    }
}
