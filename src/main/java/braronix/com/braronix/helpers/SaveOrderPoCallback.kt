/*
 * Parses a save-PO reply as SavePoResponse and reports it through completion, treating only status
 * equal to "success" as success.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback
import braronix.com.braronix.network.latest.models.order.SavePoResponse

class SaveOrderPoCallback(private val completion: (success: Boolean, responseObject: SavePoResponse?, message: String?) -> Unit) : NetworkCallback {

    override fun handleOnSuccess(data: Any?) {
        val responseData = JsonUtils.fromJson(data.toString(), SavePoResponse::class.java)
        if (responseData.status == "success") {
            completion(true, responseData, null)
        } else {
            // Other statuses hand the server's msg on as the message, with no response object.
            completion(false, null, responseData.msg)
        }
    }

    override fun handleOnFailure(exception: IBBaseException?, err: Any?) {
        // A missing exception gives a null message.
        completion(false, null, exception?.errorMessage)
    }
}
