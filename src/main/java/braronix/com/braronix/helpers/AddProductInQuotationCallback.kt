/*
 * Turns a network result into one completion call. On success the payload's string form is parsed
 * into an AddQuotationResponse and passed with a null error. On failure no response is passed,
 * only the exception's errorMessage.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.network.deprecated.response.Quotation.AddQuotationResponse
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

class AddProductInQuotationCallback(private var completion: (Boolean, AddQuotationResponse?, String?) -> Unit) : NetworkCallback {
    override fun handleOnFailure(exception: IBBaseException, err: Any) {
        // The err payload is not used here.
        completion(false, null, exception.errorMessage)
    }

    override fun handleOnSuccess(data: Any) {
        val response = JsonUtils.fromJson(data.toString(), AddQuotationResponse::class.java)
        completion(true, response, null)
    }
}
