/*
 * Parses a JSON array of recommended products for the bought-together list. Success hands the
 * ArrayList to the completion with a null error. Failure hands null and the exception's message.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.network.deprecated.bean.beanProductDetail.RecommendedProductsBean
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

import java.util.ArrayList

class BoughtTogetherProductsCallback(private var completion: (Boolean, ArrayList<RecommendedProductsBean>?, String?) -> Unit) : NetworkCallback {

    override fun handleOnSuccess(data: Any) {
        // A TypeToken subclass is used because the element type of
        // ArrayList<RecommendedProductsBean> is erased at runtime, so a plain class literal could
        // not describe it.
        val list: ArrayList<RecommendedProductsBean> = JsonUtils.fromJson(data.toString(), BoughtTogetherProductsTypeToken().type)
        completion(true, list, null)
    }

    override fun handleOnFailure(exception: IBBaseException, err: Any) {
        completion(false, null, exception.errorMessage)
    }
}
