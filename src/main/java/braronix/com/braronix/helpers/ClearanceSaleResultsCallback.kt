/*
 * Parses clearance sale results into a SearchCategoryResponse and passes it to the completion with
 * a null error. On failure the response is null and the exception's message becomes the error.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.network.deprecated.response.Search.SearchCategoryResponse
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

class ClearanceSaleResultsCallback(private val completion: (Boolean, SearchCategoryResponse?, String?) -> Unit) : NetworkCallback {

    override fun handleOnSuccess(data: Any) {
        val response = JsonUtils.fromJson(data.toString(), SearchCategoryResponse::class.java)
        completion(true, response, null)
    }

    override fun handleOnFailure(exception: IBBaseException, err: Any) {
        completion(false, null, exception.errorMessage)
    }
}
