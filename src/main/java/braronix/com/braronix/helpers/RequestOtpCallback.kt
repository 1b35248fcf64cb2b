/*
 * Checks an OTP request reply by its msg code and reports success, a retry-wait message or the
 * server's own message.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.models.user.ModelUserProfile
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

class RequestOtpCallback(private val completion: (Boolean, Any?, String?) -> Unit): NetworkCallback {
    override fun handleOnSuccess(data: Any?) {
        // The reply is parsed only to read msg and enable_after. On "200" the raw data, not the
        // parsed profile, goes to completion.
        val profile = JsonUtils.fromJson(data.toString(), ModelUserProfile::class.java)
        when {
            profile.msg == "200" -> completion(true,data,null)
            // enable_after is converted to Double and then truncated to Int, so 45.7 gives "45
            // seconds".
            profile.msg == "1000" -> completion(false,null,"OTP Limit reached will be enabled after " +
                    "${profile.enable_after?.toDouble()?.toInt()} seconds")
            else -> completion(false,null,profile?.msg)
        }
    }

    override fun handleOnFailure(exception: IBBaseException?, err: Any?) {
        completion(false, null, exception?.errorMessage)
    }
}
