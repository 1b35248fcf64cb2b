package braronix.com.braronix.helpers

import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback
import braronix.com.braronix.network.latest.models.payment.InitiatePaymentResponse

/**
 * Hands the verify reply, parsed as an InitiatePaymentResponse, to completion; on failure only the
 * exception's message, possibly null.
 */
class VerifyPaymentCallback(val completion: (Boolean, InitiatePaymentResponse?, String?) -> Unit) : NetworkCallback {
    override fun handleOnFailure(exception: IBBaseException?, err: Any?) {
        completion.invoke(false, null, exception?.errorMessage)
    }
    override fun handleOnSuccess(data: Any?) {
        completion.invoke(true, JsonUtils.fromJson(data.toString(), InitiatePaymentResponse::class.java), null)
    }
}
