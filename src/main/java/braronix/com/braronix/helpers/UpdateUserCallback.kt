package braronix.com.braronix.helpers

import braronix.com.braronix.models.user.ModelUserProfile
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.db.AppPreference
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

class UpdateUserCallback(private val completion: (success: Boolean, responseObject: ModelUserProfile?, message: String?) -> Unit) : NetworkCallback {

    override fun handleOnSuccess(data: Any) {
        val response = JsonUtils.fromJson(data.toString(), ModelUserProfile::class.java)
        // A "failure" reply is not saved. Otherwise the parsed profile is saved before completion
        // runs, so AppPreference already holds the new user inside the callback.
        if (response.status == "failure") {
            completion(false, null, response.data?.msg)
            return
        }
        AppPreference.instance.saveUser(response)
        completion(true, response, null)
    }

    override fun handleOnFailure(exception: IBBaseException, err: Any) {
        completion(false, null, exception.errorMessage)
    }
}
