/*
 * Passes raw reply data straight to completion without parsing. A failure reports null with the
 * exception's errorMessage and ignores its second argument.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

class WidgetSkuListCallback(private val completion: (Boolean, Any?, String?) -> Unit): NetworkCallback {
    override fun handleOnSuccess(data: Any) {
        completion.invoke(true, data, null)
    }

    override fun handleOnFailure(
        exception: IBBaseException,
        data: Any
    ) {
        completion.invoke(false, null, exception.errorMessage)
    }
}
