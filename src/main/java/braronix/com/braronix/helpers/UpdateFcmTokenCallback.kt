/*
 * Relays an FCM token update to completion, passing raw success data through unchanged.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

class UpdateFcmTokenCallback(private val completion: (success: Boolean, responseObject: Any?, message: String?) -> Unit) : NetworkCallback {

    override fun handleOnSuccess(data: Any) {
        completion(true, data, null)
    }

    override fun handleOnFailure(exception: IBBaseException, err: Any) {
        // A non-empty exception message wins; a null or empty one falls back to errorMessage.
        completion(false, null, if (exception.message?.isNotEmpty() == true) exception.message else exception.errorMessage)
    }
}
