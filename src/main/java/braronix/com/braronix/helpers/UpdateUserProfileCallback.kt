/*
 * Parses a profile reply with JsonUtils and stores the profile through AppPreference before the
 * completion lambda sees it. A "failure" status instead passes the reply's data.msg as the
 * message.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.models.user.ModelUserProfile
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.db.AppPreference
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

class UpdateUserProfileCallback(private val completion: (success: Boolean, responseObject: ModelUserProfile?, message: String?) -> Unit) : NetworkCallback {
    override fun handleOnSuccess(data: Any) {
        val response = JsonUtils.fromJson(data.toString(), ModelUserProfile::class.java)
        // Saved only when status is "success".
        if (response.status == "success") {
            AppPreference.instance.saveUser(response)
            completion(true, response, null)
        } else if (response.status == "failure")
            completion(false, null, response.data?.msg)
    }

    override fun handleOnFailure(exception: IBBaseException, err: Any) {
        // The exception's own message wins when it is non-empty; a null or empty one falls back to
        // errorMessage.
        completion(false, null, if (exception.message?.isNotEmpty() == true) exception.message else exception.errorMessage)
    }
}
