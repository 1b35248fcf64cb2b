/*
 * Turns a payment-initiation reply into a typed result for the caller's completion lambda. The
 * lambda receives a success flag, the parsed InitiatePaymentResponse and an error message.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback
import braronix.com.braronix.network.latest.models.payment.InitiatePaymentResponse

class InitiatePaymentCallback (val completion: (Boolean, InitiatePaymentResponse?, String?) -> Unit): NetworkCallback {
    override fun handleOnSuccess(data: Any?) {
        // The raw reply is parsed from its string form. Because Kotlin's Any?.toString() is used,
        // a null data becomes the text "null".
        val response = JsonUtils.fromJson(data.toString(), InitiatePaymentResponse::class.java)
        completion.invoke(true, response, null)
    }

    override fun handleOnFailure(exception: IBBaseException?, err: Any?) {
        // Only the exception's errorMessage reaches the caller; err is not passed on.
        completion.invoke(false, null, exception?.errorMessage)
    }
}
