/*
 * Relays an address update result to completion: the raw success data passes through unparsed, and
 * a failure yields only the exception's errorMessage.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

class UpdateAddressCallback(private val completion: (success: Boolean, responseObject: Any?, message: String?) -> Unit) : NetworkCallback {

    override fun handleOnSuccess(data: Any) {
        completion(true, data, null)
    }

    override fun handleOnFailure(exception: IBBaseException, err: Any) {
        completion(false, null, exception.errorMessage)
    }
}
