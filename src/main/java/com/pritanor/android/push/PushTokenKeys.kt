/*
 * Chooses the four preference key names under which current and old push tokens are stored for a
 * given provider, fixing them once at construction. FCM and PUSH_AMP share one key set and XIAOMI
 * has its own. Any other provider leaves all four lateinit fields unassigned, so reading any of
 * them throws UninitializedPropertyAccessException.
 */
package com.pritanor.android.push

import com.pritanor.android.utility.PushProvider

/**
 * @param gwSource : provider gateway
 * For each provider assign current and old token keys.
 */
internal class PushTokenKeys(private val gwSource: PushProvider) {

    lateinit var currentPushTokenPreferenceKeyName: String

    lateinit var oldPushTokenPreferenceKeyName: String

    lateinit var oldTokenPreferenceKeyName: String

    lateinit var currentTokenPreferenceKeyName: String

    init {
        // Runs during construction, so the key names are set before any caller can read them.
        applyTokenKeys()
    }

    private fun applyTokenKeys() {
        when (gwSource) {
            PushProvider.FCM, PushProvider.PUSH_AMP -> applyFcmTokenCheck()
            PushProvider.XIAOMI -> applyXiaomiTokenCheck()
            else -> {
            }
        }
    }

    private fun applyFcmTokenCheck() {
        currentPushTokenPreferenceKeyName = "push_token_current"
        currentTokenPreferenceKeyName = "fcm_push_token_current"
        oldPushTokenPreferenceKeyName = "push_token_old"
        oldTokenPreferenceKeyName = "fcm_push_token_old"
    }

    private fun applyXiaomiTokenCheck() {
        currentPushTokenPreferenceKeyName = "xiaomi_token_current"
        currentTokenPreferenceKeyName = "xiaomi_push_token_current"
        oldPushTokenPreferenceKeyName = "xiaomi_token_old"
        oldTokenPreferenceKeyName = "xiaomi_push_token_old"
    }
}
