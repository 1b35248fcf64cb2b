/*
 * Forwards a delete-address result without parsing it. Success passes the raw payload through as
 * data. Failure passes null data and the exception's message.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

class DeleteAddressCallback(private val completion: (isSuccess: Boolean, data: Any?, error: String?) -> Unit) : NetworkCallback {
    override fun handleOnFailure(exception: IBBaseException?, err: Any?) {
        completion(false, null, exception?.errorMessage)
    }

    override fun handleOnSuccess(data: Any?) {
        completion(true, data, null)
    }
}
