// Stand-in for the SDK's push provider list (com.pritanor.android.utility.PushProvider, not in the
// tree); PushTokenKeys picks its token keys by these.
package com.pritanor.android.utility

enum class PushProvider {
    FCM, PUSH_AMP, XIAOMI
}
