/*
 * Takes no completion. A successful homepage reply is parsed only to copy user_data.cart_count
 * into AppPreference, and failures are ignored.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.network.deprecated.response.Category.HomePageResponse
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.db.AppPreference
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

class HomepageDataFallbackCallback: NetworkCallback {

    override fun handleOnSuccess(data: Any) {
        val response = JsonUtils.fromJson(data.toString(), HomePageResponse::class.java)
        // The safe call also covers a null parse result. Without user_data, the stored cart count
        // keeps its previous value.
        if (response?.user_data != null) {
            AppPreference.instance.cartCount = response.user_data.cart_count
        }
    }

    override fun handleOnFailure(exception: IBBaseException, data: Any) {}
}
