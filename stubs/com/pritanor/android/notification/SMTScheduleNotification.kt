// Stand-in for the SDK's scheduler (com.pritanor.android.notification.SMTScheduleNotification, not
// in the tree): an alarm that brings a message back through SMTScheduledPNReceiver when it is due.
package com.pritanor.android.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.pritanor.android.utility.DateUtils2

object SMTScheduleNotification {

    const val PAYLOAD_EXTRA = "smtScheduledPayload"
    const val SOURCE_EXTRA = "smtScheduledSource"

    fun schedule(context: Context, payload: String, source: Int, atMillis: Long) {
        val intent = Intent(context, SMTScheduledPNReceiver::class.java)
            .putExtra(PAYLOAD_EXTRA, payload)
            .putExtra(SOURCE_EXTRA, source)
        val pendingIntent = PendingIntent.getBroadcast(context, DateUtils2.generateId(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).set(AlarmManager.RTC_WAKEUP, atMillis, pendingIntent)
    }
}
