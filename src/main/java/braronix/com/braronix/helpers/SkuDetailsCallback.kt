/*
 * Parses a product detail reply and sets its selected quantity to the product's minimum before
 * passing it on. A failure reports only the error message.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.network.deprecated.bean.beanProductDetail.ProductDetailResponse
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

class SkuDetailsCallback(val completion: (Boolean, ProductDetailResponse?, String?) -> Unit ) : NetworkCallback {
    override fun handleOnSuccess(data: Any?) {
        val response = JsonUtils.fromJson(data.toString(), ProductDetailResponse::class.java)
        // When data is present, currentQuantity is set to minQty, so a product with minQty 5
        // starts at 5. A reply without data is passed on unchanged, still flagged true.
        if (response?.data != null)
            response.data.currentQuantity = response.data.minQty
        completion.invoke(true, response, null)
    }

    override fun handleOnFailure(exception: IBBaseException?, err: Any?) {
        completion(false, null, exception?.errorMessage)
    }
}
