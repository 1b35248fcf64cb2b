/*
 * Parses a reply into a list of RecommendedProductsBean and passes it to completion with true. A
 * failure passes null and the exception's errorMessage.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.network.deprecated.bean.beanProductDetail.RecommendedProductsBean
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

class SimilarProductsCallback(private val completion:(Boolean, ArrayList<RecommendedProductsBean>?, String?) -> Unit): NetworkCallback {
    override fun handleOnSuccess(data: Any?) {
        // The list is parsed with the Type from SimilarProductsTypeToken rather than a Class.
        // ArrayList::class.java alone would lose the element type to erasure.
        val response: ArrayList<RecommendedProductsBean> = JsonUtils.fromJson(data.toString(), SimilarProductsTypeToken().type)
        completion.invoke(true, response, null)
    }

    override fun handleOnFailure(exception: IBBaseException?, error: Any?) {
        completion.invoke(
            false,
            null,
            exception?.errorMessage
        )
    }
}
