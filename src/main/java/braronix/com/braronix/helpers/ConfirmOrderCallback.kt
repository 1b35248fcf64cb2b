/*
 * Builds an OrderConfirmModel from the text of an order confirmation reply and reports it with
 * isSuccess true. On failure it reports null with the exception's message, which is also null when
 * the exception is null.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback
import braronix.com.braronix.network.latest.models.order.OrderConfirmModel

class ConfirmOrderCallback(private val completion: (isSuccess: Boolean, response: OrderConfirmModel?, error: String?) -> Unit) : NetworkCallback {

    override fun handleOnSuccess(data: Any?) {
        val model = JsonUtils.fromJson(data.toString(), OrderConfirmModel::class.java)
        completion(true, model, null)
    }

    override fun handleOnFailure(exception: IBBaseException?, err: Any?) {
        completion(false, null, exception?.errorMessage)
    }
}
