// Stand-in for the SDK's key-value store (com.pritanor.android.push.PushStorage, not in the tree):
// a thin wrapper over one SharedPreferences file of the app.
package com.pritanor.android.push

import android.content.Context
import android.content.SharedPreferences

class PushStorage private constructor(private val preferences: SharedPreferences) {

    companion object {
        private const val DEFAULT_NAME = "smt_push_storage"

        /**
         * @param name preference file name; null uses the SDK's default file. The platform caches
         * each file, so every call may return a new wrapper.
         */
        fun getInstance(context: Context, name: String?): PushStorage {
            return PushStorage(context.applicationContext.getSharedPreferences(name ?: DEFAULT_NAME, Context.MODE_PRIVATE))
        }
    }

    fun getString(key: String): String? {
        return preferences.getString(key, null)
    }

    /**
     * A null value removes the key.
     */
    fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }
}
