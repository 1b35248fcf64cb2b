/*
 * Reports whether an email is registered as (isSuccess, userRegistered, error). The success
 * payload is read with org.json. Only a "code" of exactly "Success" makes the code read the
 * "user_exists" flag. Any other code reports failure with no message. Failures pass the
 * exception's message, except for the one error code treated as a completed check.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

import org.json.JSONObject

class CheckIfUserEmailRegisteredCallback(private val completion: (isSuccess: Boolean, userRegistered: Boolean, error: String?) -> Unit) : NetworkCallback {
    override fun handleOnSuccess(data: Any?) {
        val obj = JSONObject(data.toString())
        if (obj.getString("code") == "Success") {
            val userExists = obj.getBoolean("user_exists")
            completion(true, userExists, null)
        } else {
            completion(false, false, null)
        }
    }

    override fun handleOnFailure(exception: IBBaseException?, err: Any?) {
        // Error code 310 counts as a successful check with no registered user
        if (exception?.errorCode == 310L) {
            completion(true, false, null)
            return
        }
        completion(false, false, exception?.errorMessage)
    }
}
