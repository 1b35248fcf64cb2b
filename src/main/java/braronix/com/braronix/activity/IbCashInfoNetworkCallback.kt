package braronix.com.braronix.activity

import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

/**
 * Adapts NetworkCallback to a plain (success, text) completion; the exception and error details
 * are not passed on.
 */
class IbCashInfoNetworkCallback(private val completion: (Boolean, String?) -> Unit) : NetworkCallback {

    /**
     * Passes the returned data as text to the completion.
     */
    override fun handleOnSuccess(data: Any) {

        // Whatever the payload type, toString() produces the text.
        completion.invoke(true, data.toString())
    }

    /**
     * Reports the failure to the completion without text.
     */
    override fun handleOnFailure(exception: IBBaseException, err: Any) {

        completion.invoke(false, null)
    }
}
