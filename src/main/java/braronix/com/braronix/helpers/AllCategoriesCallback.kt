/*
 * Connects a category catalog request to a completion lambda. On success the payload text is
 * parsed into a CategoryCatalogResponse. On failure the error payload is logged and the
 * exception's message is forwarded.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.extensions.print
import braronix.com.braronix.network.deprecated.response.Category.CategoryCatalogResponse
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

class AllCategoriesCallback(private var completion: (Boolean, CategoryCatalogResponse?, String?) -> Unit) : NetworkCallback {

    /**
     * data is nullable here, and Kotlin's toString() on a null Any? gives the text "null", which
     * is what reaches the parser.
     */
    override fun handleOnSuccess(data: Any?) {
        val response = JsonUtils.fromJson(data.toString(), CategoryCatalogResponse::class.java)
        completion(true, response,null)
    }

    override fun handleOnFailure(exception: IBBaseException?, err: Any?) {
        print("Category--","category---$err")
        // With a null exception the error string is null as well.
        completion(false, null, exception?.errorMessage)
    }
}
