/*
 * Relays a mobile number update to completion with raw success data; a failure gives the
 * exception's errorMessage, or null when the exception is null.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

class UpdateUserMobileCallback(private val completion: (success: Boolean, responseObject: Any?, message: String?) -> Unit) : NetworkCallback {

    override fun handleOnSuccess(data: Any?) {
        completion(true, data, null)
    }

    override fun handleOnFailure(exception: IBBaseException?, err: Any?) {
        completion(false, null, exception?.errorMessage)
    }
}
