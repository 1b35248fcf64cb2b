package braronix.com.braronix.helpers

import com.google.gson.reflect.TypeToken
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

/**
 * Every callback ends in exactly one completion call: (true, parsed list, null) on success,
 * (false, null, message) on failure.
 */
class SimilarProductsHandler(private val completion:(Boolean, Any?, String?) -> Unit): NetworkCallback {
    override fun handleOnSuccess(data: Any?) {
        // Parsed as an untyped array, not as a model class.
        val response = JsonUtils.fromJson<Any>(data.toString(), object : TypeToken<ArrayList<Any>>() {}.type)
                as ArrayList<Any>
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
