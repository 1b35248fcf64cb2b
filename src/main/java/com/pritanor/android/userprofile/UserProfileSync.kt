package com.pritanor.android.userprofile

import android.content.Context
import com.pritanor.android.push.PushStorage
import com.pritanor.android.utility.hash.HashUtils
import java.lang.ref.WeakReference

internal class UserProfileSync private constructor(weakContext: WeakReference<Context>) {

    companion object {
        /**
         * Volatile so the double-checked read in getInstance sees a fully published instance from
         * another thread.
         */
        @Volatile
        private var instance: UserProfileSync? = null
        private var storage: PushStorage? = null

        private fun getInstance(): UserProfileSync? {
            return instance
        }

        private fun setInstance(userProfileSync: UserProfileSync?) {
            instance = userProfileSync
        }

        fun setStorage(smtPushStorage: PushStorage?) {
            storage = smtPushStorage
        }

        internal fun getInstance(weakContext: WeakReference<Context>): UserProfileSync {
            if (getInstance() == null) {
                synchronized(UserProfileSync::class.java) {
                    if (getInstance() == null) {
                        setInstance(createInstance(weakContext))
                    }
                }
            }
            // Non-null here because the instance was set under the lock above.
            return getInstance()!!
        }

        /**
         * Creates a new instance and sets up the storage from the context, if it is still available.
         */
        private fun createInstance(weakContext: WeakReference<Context>): UserProfileSync {
            // Storage is only set if the context is still alive at creation; otherwise it stays
            // null.
            weakContext.get()?.let { setStorage(PushStorage.getInstance(it, null)) }
            return UserProfileSync(weakContext)
        }
    }

    /**
     * Generate MD5 hash which is made up of specific user properties and compare
     * with existing hash to identify if there is change in user properties, If
     * yes then return true else false
     *
     * @param smtUserProfile : user profile to sync
     * @return : boolean to sync user profile or Not
     */
    internal fun syncUserProfile(smtUserProfile: HashMap<String, Any>): Boolean {
        // With no storage both values fall back to "", the hash always differs, nothing is saved,
        // and every call returns true.
        val oldUserProfileMD5: String? = storage?.getString("smt_user_profile_md5_hash") ?: ""
        val userIdentity: String = storage?.getString("smt_user_identity") ?: ""
        // The identity is part of the hash, so a changed identity with the same profile still
        // counts as a change.
        val md5 = HashUtils.md5("$userIdentity;$smtUserProfile")
        val isDiffCandidate = oldUserProfileMD5 != md5
        // The new hash is saved as soon as a change is found, so a second call with the same
        // profile returns false.
        if (isDiffCandidate) storage?.putString("smt_user_profile_md5_hash", md5)
        return isDiffCandidate
    }

}
