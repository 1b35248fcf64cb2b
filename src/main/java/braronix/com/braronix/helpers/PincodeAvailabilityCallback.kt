/*
 * Adapts a NetworkCallback reply into one completion call with a success flag, a parsed
 * PinCodeStatusResponse or null, and an error message or null.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.network.deprecated.response.Category.PinCodeStatusResponse
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

class PincodeAvailabilityCallback(private val completion: (Boolean, PinCodeStatusResponse?, String?) -> Unit): NetworkCallback {
    /**
     * Parses into PinCodeStatusResponse and always reports success here. Only handleOnFailure
     * reports false, with the exception's message or null.
     */
    override fun handleOnSuccess(data: Any?) {
        // The body is parsed from the string form of data.
        completion(
            true,
            JsonUtils.fromJson(
                data.toString(),
                PinCodeStatusResponse::class.java
            ), null
        )
    }

    override fun handleOnFailure(exception: IBBaseException?, err: Any?) {
        // The err payload is dropped, and a null exception yields a null message.
        completion(false, null, exception?.errorMessage)
    }
}
