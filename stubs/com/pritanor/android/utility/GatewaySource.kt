// Stand-in for the SDK's token gateway (com.pritanor.android.utility.GatewaySource, not in the
// tree); SMTFbMessagingService passes FCM with each new token.
package com.pritanor.android.utility

enum class GatewaySource(private val source: String) {
    FCM("fcm");

    fun getValue(): String {
        return source
    }
}
