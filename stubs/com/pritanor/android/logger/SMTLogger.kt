// Stand-in for the SDK's logger (com.pritanor.android.logger.SMTLogger, not in the tree): writes to
// android.util.Log under the caller's tag.
package com.pritanor.android.logger

import android.util.Log

object SMTLogger {

    fun v(tag: String, msg: String?) {
        Log.v(tag, msg ?: "")
    }

    fun d(tag: String, msg: String?) {
        Log.d(tag, msg ?: "")
    }

    fun i(tag: String, msg: String?) {
        Log.i(tag, msg ?: "")
    }

    fun e(tag: String, msg: String?) {
        Log.e(tag, msg ?: "")
    }

    /**
     * SDK-internal detail; goes to the debug level.
     */
    fun internal(tag: String, msg: String?) {
        Log.d(tag, msg ?: "")
    }
}
