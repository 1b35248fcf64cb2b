/*
 * Reduces a forgot-password request to success or failure. The success payload is ignored. On
 * failure the exception's message is passed to the completion and then printed.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

class ForgotPasswordCallback(private val completion: (isSuccess: Boolean, error: String?) -> Unit) : NetworkCallback {
    override fun handleOnSuccess(data: Any) {
        completion(true, null)
    }

    override fun handleOnFailure(exception: IBBaseException, err: Any) {
        completion(false, exception.errorMessage)
        print("error message => ${exception.errorMessage}")
    }
}
