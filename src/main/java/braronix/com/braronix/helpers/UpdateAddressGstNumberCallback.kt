/*
 * Relays a GST number update to completion with the raw data unparsed; on failure the message is
 * the exception's errorMessage, or null when no exception arrives.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

class UpdateAddressGstNumberCallback(private val completion: (success: Boolean, responseObject: Any?, message: String?) -> Unit) : NetworkCallback {

    override fun handleOnSuccess(data: Any?) {
        completion(true, data, null)
    }

    override fun handleOnFailure(exception: IBBaseException?, err: Any?) {
        completion(false, null, exception?.errorMessage)
    }
}
