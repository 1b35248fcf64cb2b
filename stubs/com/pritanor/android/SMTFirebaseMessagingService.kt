// Stand-in for com.pritanor.android.SMTFirebaseMessagingService (not in the tree): the base of the
// app's own FCM services. SMTFbMessagingService finds subclasses listed in the manifest under
// com.google.firebase.MESSAGING_EVENT, creates each through its no-argument constructor and passes
// on the events that are not the SDK's own. Every callback does nothing unless overridden.
package com.pritanor.android

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.google.firebase.messaging.RemoteMessage

abstract class SMTFirebaseMessagingService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    open fun onMessageReceived(context: Context?, remoteMessage: RemoteMessage) {
    }

    open fun onNewToken(context: Context?, token: String) {
    }

    open fun onDeletedMessages(context: Context?) {
    }

    open fun onMessageSent(context: Context?, msgId: String) {
    }

    open fun onSendError(context: Context?, msgId: String, exception: Exception?) {
    }
}
