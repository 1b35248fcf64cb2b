/*
 * Parses pin code details into a PinCodeDetailResponse for the completion, and on failure forwards
 * the exception's message.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.network.deprecated.response.PinCodeDetailResponse
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

class PincodeDetailsCallback(private val completion: (Boolean, PinCodeDetailResponse?, String?) -> Unit) : NetworkCallback {
    override fun handleOnSuccess(data: Any?) {
        // The safe call passes null on to fromJson for a null payload, instead of the text "null"
        // that data.toString() would give.
        val response = JsonUtils.fromJson(data?.toString(), PinCodeDetailResponse::class.java)
        completion(true, response, null)
    }

    override fun handleOnFailure(exception: IBBaseException?, err: Any?) {
        completion(false, null, exception?.errorMessage)
    }
}
