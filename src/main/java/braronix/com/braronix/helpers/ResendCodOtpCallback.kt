/*
 * Turns a COD OTP resend reply into one completion call: the raw data is parsed as
 * ResendOtpResponse, and only res equal to "success" counts as success, passing the parsed reply
 * on.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.models.payment.ResendOtpResponse
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

class ResendCodOtpCallback(private val completion: (isSuccess: Boolean, responseObject: Any?, message: String?) -> Unit) : NetworkCallback {

    override fun handleOnSuccess(data: Any?) {
        val responseData = JsonUtils.fromJson(data.toString(), ResendOtpResponse::class.java)
        if (responseData.res == "success") {
            completion(true, responseData, null)
        } else {
            // Any other res yields this fixed message, not one taken from the server.
            completion(false, null, "Failed to Resend Otp")
        }
    }

    override fun handleOnFailure(exception: IBBaseException?, err: Any?) {
        // The message is null when no exception is given.
        completion(false, null, exception?.errorMessage)
    }
}
