// Stand-in for com.pritanor.android.Smartech, the marketing SDK's entry point (the SDK is not
// served by any registry and only part of it is in src/main/java). It talks to no server: user
// identity, profile and events stay on the device (PushStorage / EventTracker).
package com.pritanor.android

import android.content.Context
import com.pritanor.android.event.EventTracker
import com.pritanor.android.push.PushStorage
import com.pritanor.android.userprofile.UserProfileSync
import org.json.JSONObject
import java.lang.ref.WeakReference

class Smartech private constructor(private val context: Context) {

    companion object {
        /**
         * Read by UserProfileSync, which hashes it together with the profile.
         */
        private const val USER_IDENTITY_KEY = "smt_user_identity"
        private const val USER_PROFILE_KEY = "smt_user_profile"
        private const val USER_PROFILE_HASH_KEY = "smt_user_profile_md5_hash"

        /**
         * The referenced context must still be alive. Only its application context is kept.
         */
        fun getInstance(context: WeakReference<Context>): Smartech {
            return Smartech(context.get()!!.applicationContext)
        }
    }

    private val storage: PushStorage
        get() = PushStorage.getInstance(context, null)

    fun login(identity: String) {
        storage.putString(USER_IDENTITY_KEY, identity)
        trackEvent("login", hashMapOf("identity" to identity))
    }

    /**
     * Records the logout. With clearUserIdentity the identity and the stored profile are removed
     * too, so the next user starts clean.
     */
    fun logoutAndClearUserIdentity(clearUserIdentity: Boolean) {
        trackEvent("logout", null)
        if (clearUserIdentity) {
            storage.putString(USER_IDENTITY_KEY, null)
            storage.putString(USER_PROFILE_KEY, null)
            storage.putString(USER_PROFILE_HASH_KEY, null)
        }
    }

    /**
     * The profile is stored only when UserProfileSync finds it changed for this identity.
     */
    fun updateUserProfile(profile: HashMap<String, Any>) {
        if (UserProfileSync.getInstance(WeakReference(context)).syncUserProfile(profile)) {
            storage.putString(USER_PROFILE_KEY, JSONObject(profile as Map<*, *>).toString())
        }
    }

    fun trackEvent(eventName: String, payload: HashMap<String, Any>?) {
        EventTracker.getInstance(context).recordEvent(eventName, payload)
    }
}
