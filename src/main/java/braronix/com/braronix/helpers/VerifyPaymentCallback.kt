package braronix.com.braronix.helpers

import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

/**
 * Takes no completion handler; both success and failure are received and dropped.
 */
class VerifyPaymentCallback : NetworkCallback {
    override fun handleOnFailure(exception: IBBaseException?, err: Any?) {

    }
    override fun handleOnSuccess(data: Any?) {

    }
}
