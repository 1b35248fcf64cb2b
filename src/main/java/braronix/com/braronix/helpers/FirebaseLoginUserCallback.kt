/*
 * Parses a login reply into ModelUserProfile and, on a non-"failure" status, stores the session in
 * AppPreference before calling the completion. A "failure" status still reports isSuccess true,
 * with the server message as the error, so callers must check the error too. A network failure
 * clears the logged-in flag only when no access token is stored.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.models.user.ModelUserProfile
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.db.AppPreference
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

class FirebaseLoginUserCallback(private var completion:(Boolean, ModelUserProfile?, String?) -> Unit): NetworkCallback {
    override fun handleOnSuccess(data: Any) {
        val profile = JsonUtils.fromJson(data.toString(), ModelUserProfile::class.java)
        if (profile.status == "failure") {
            completion(true, profile, profile.data?.msg)
        } else {
            // The token, cart and quotation values are written before saveUser and the completion,
            // so code run by the completion sees the new session.
            AppPreference.instance.accessToken = profile.data!!.token!!
            AppPreference.instance.cartID = profile.data.cart_id!!
            AppPreference.instance.cartCount = profile.data.cart_count!!
            AppPreference.instance.quotationID = profile.data.quotation_id
            AppPreference.instance.userLoggedin = true
            AppPreference.instance.saveUser(profile)
            completion(true, profile, null)
        }
    }


    override fun handleOnFailure(exception: IBBaseException, err: Any) {
        if (AppPreference.instance.accessToken.length == 0) {
            AppPreference.instance.userLoggedin = false
        }
        completion(false, null, exception.errorMessage)
    }
}
