/*
 * Parses a sub-category reply into SubCategoryCatalogResponse for completion. On failure it hands
 * err, with a tag, to the imported print helper and then reports the exception's message.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.extensions.print
import braronix.com.braronix.network.deprecated.response.Category.SubCategoryCatalogResponse
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

class SubCategoriesCallback(val completion: (Boolean, SubCategoryCatalogResponse?, String?) -> Unit) : NetworkCallback {
    override fun handleOnSuccess(data: Any?) {
        val response = JsonUtils.fromJson(
            data.toString(),
            SubCategoryCatalogResponse::class.java
        )
        // Success is reported as true whatever the parsed content holds; no status field is
        // checked.
        completion.invoke(true, response, null)
    }

    override fun handleOnFailure(exception: IBBaseException?, err: Any?) {
        // Only this callback uses err, and completion still receives just errorMessage.
        print("SubCategory--", "sub_category---" + err)
        completion.invoke(
            false,
            null,
            exception?.errorMessage
        )
    }


}
