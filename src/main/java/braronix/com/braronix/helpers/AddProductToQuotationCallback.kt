/*
 * Parses success the same way as AddProductInQuotationCallback, into an AddQuotationResponse with
 * a null error. Failure is different, reporting the exception's toString() rather than its
 * errorMessage.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.network.deprecated.response.Quotation.AddQuotationResponse
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

class AddProductToQuotationCallback(private var completion: (Boolean, AddQuotationResponse?, String?) -> Unit) : NetworkCallback {
    override fun handleOnFailure(exception: IBBaseException, err: Any) {
        // The wording of this error string depends on how IBBaseException renders itself, not only
        // on errorMessage.
        completion(false, null, exception.toString())
    }

    override fun handleOnSuccess(data: Any) {
        val response = JsonUtils.fromJson(data.toString(), AddQuotationResponse::class.java)
        completion(true, response, null)
    }
}
