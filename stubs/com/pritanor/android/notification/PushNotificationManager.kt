// Stand-in for the SDK's push manager (com.pritanor.android.notification.PushNotificationManager,
// not in the tree): tells the SDK's messages from others and keeps the push token on the device
// (no server is told).
package com.pritanor.android.notification

import android.content.Context
import com.pritanor.android.push.PushStorage
import com.pritanor.android.push.PushTokenKeys
import com.pritanor.android.utility.GatewaySource
import com.pritanor.android.utility.PushProvider
import org.json.JSONObject

class PushNotificationManager private constructor() {

    companion object {
        private val instance = PushNotificationManager()

        fun getInstance(): PushNotificationManager {
            return instance
        }
    }

    fun isFromSmartech(data: JSONObject): Boolean {
        return data.has(NotificationGenerator.PAYLOAD_KEY)
    }

    /**
     * The previous token moves to the "old" keys; an unchanged token changes nothing.
     */
    fun updatePushToken(context: Context, token: String, gatewaySource: GatewaySource) {
        val keys = PushTokenKeys(PushProvider.valueOf(gatewaySource.name))
        val storage = PushStorage.getInstance(context, null)
        val current = storage.getString(keys.currentTokenPreferenceKeyName)
        if (current == token) return
        storage.putString(keys.oldTokenPreferenceKeyName, current)
        storage.putString(keys.oldPushTokenPreferenceKeyName, storage.getString(keys.currentPushTokenPreferenceKeyName))
        storage.putString(keys.currentTokenPreferenceKeyName, token)
        storage.putString(keys.currentPushTokenPreferenceKeyName, token)
    }
}
