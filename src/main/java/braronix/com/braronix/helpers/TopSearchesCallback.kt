/*
 * Parses a top-search reply into TopSearchResponse and passes it on. A failure reports null with
 * the exception's errorMessage.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.network.deprecated.response.Search.TopSearchResponse
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

class TopSearchesCallback(val completion: (Boolean, TopSearchResponse?, String?) -> Unit): NetworkCallback {
    override fun handleOnSuccess(data: Any) {
        val response = JsonUtils.fromJson(
            data.toString(),
            TopSearchResponse::class.java
        )
        // Unlike the other parsing callbacks, success forwards the reply's own msg as the third
        // argument. A non-null message here therefore does not mean an error.
        completion.invoke(
            true,
            response,
            response?.msg
        )
    }

    override fun handleOnFailure(
        exception: IBBaseException,
        err: Any
    ) {
        completion.invoke(
            false,
            null,
            exception.errorMessage
        )
    }
}
