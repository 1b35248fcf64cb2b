/*
 * Parses the homepage payload text into a HomePageResponse for the completion, with a null error.
 * On failure the response is null and only the exception's message is forwarded. The second
 * failure argument is not used.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.network.deprecated.response.Category.HomePageResponse
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

class HomepageDataCallback(private var completion: (Boolean, HomePageResponse?, String?) -> Unit): NetworkCallback {

    override fun handleOnSuccess(data: Any) {
        val response = JsonUtils.fromJson(data.toString(), HomePageResponse::class.java)
        completion(true, response, null)
    }

    override fun handleOnFailure(exception: IBBaseException, data: Any) {
        completion(false, null, exception.errorMessage)
    }
}
