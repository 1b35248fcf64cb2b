// Stand-in for the SDK's hashing helper (com.pritanor.android.utility.hash.HashUtils, not in the
// tree).
package com.pritanor.android.utility.hash

import java.security.MessageDigest

object HashUtils {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of text.
     */
    fun md5(text: String): String {
        return MessageDigest.getInstance("MD5").digest(text.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }
}
