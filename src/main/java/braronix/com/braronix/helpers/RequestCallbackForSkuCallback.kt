/*
 * Forwards a network reply unparsed. Success hands the raw data object to completion, and failure
 * passes null data with the exception's errorMessage.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

class RequestCallbackForSkuCallback(private val completion: (Boolean, Any?, String?) -> Unit):
    NetworkCallback {


    /**
     * The caller must parse data itself.
     */
    override fun handleOnSuccess(data: Any) {
        completion(true, data, null)
    }

    override fun handleOnFailure(
        exception: IBBaseException,
        err: Any
    ) {
        completion(false,null,exception.errorMessage)
    }
}
