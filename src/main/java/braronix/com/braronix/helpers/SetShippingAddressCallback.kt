/*
 * Parses every success reply as UserCartResponse and hands it to completion without checking any
 * status field, so the caller gets the cart as returned; a failure carries only the exception's
 * errorMessage.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback
import braronix.com.braronix.network.latest.models.catalogs.UserCartResponse

class SetShippingAddressCallback(private val completion: (success: Boolean, responseObject: UserCartResponse?, message: String?) -> Unit) : NetworkCallback {

    override fun handleOnSuccess(data: Any) {
        val response = JsonUtils.fromJson(data.toString(), UserCartResponse::class.java)
        completion(true, response, null)
    }

    override fun handleOnFailure(exception: IBBaseException, err: Any) {
        completion(false, null, exception.errorMessage)
    }
}
