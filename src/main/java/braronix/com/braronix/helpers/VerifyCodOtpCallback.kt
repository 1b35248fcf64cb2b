/*
 * Parses a COD OTP verify reply as OtpVerifyResponse and reports it through completion.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback
import braronix.com.braronix.network.latest.models.order.OtpVerifyResponse

class VerifyCodOtpCallback(private val completion: (success: Boolean, responseObject: OtpVerifyResponse?, message: String?) -> Unit) : NetworkCallback {

    override fun handleOnSuccess(data: Any?) {
        val responseData = JsonUtils.fromJson(data.toString(), OtpVerifyResponse::class.java)
        // Only res equal to "failure" fails, passing the server's msg; any other res, null
        // included, counts as success with the parsed reply.
        if (responseData.res == "failure") {
            completion(false, null, responseData.msg)
        } else {
            completion(true, responseData, null)
        }
    }

    override fun handleOnFailure(exception: IBBaseException?, err: Any?) {
        // The message is null when no exception is given.
        completion(false, null, exception?.errorMessage)
    }
}
