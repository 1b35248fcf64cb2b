/*
 * Parses a JSON array of CompatibleProduct through CustomerAlsoViewedTypeToken. The completion has
 * no error slot. On failure it reports only false and null, so both the exception and the error
 * payload are dropped.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.network.deprecated.response.Category.CompatibleProduct
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

import java.util.ArrayList

class CustomerAlsoViewedCallback(private val completion: (Boolean, ArrayList<CompatibleProduct>?) -> Unit) : NetworkCallback {
    override fun handleOnSuccess(data: Any?) {
        val list: ArrayList<CompatibleProduct> = JsonUtils.fromJson(data.toString(), CustomerAlsoViewedTypeToken().type)
        completion(true, list)
    }

    override fun handleOnFailure(exception: IBBaseException?, err: Any?) {
        completion(false, null)
    }
}
