/*
 * Handles a login reply by parsing it into a ModelUserProfile. Unless the status is "failure", it
 * stores the token, cart and quotation details in the AppPreference singleton before notifying the
 * caller. A failed request clears the logged-in flag only when no access token is stored.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.models.user.ModelUserProfile
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.db.AppPreference
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

class LoginUserCallback (val completion: (Boolean, ModelUserProfile?, String?) -> Unit): NetworkCallback {
    override fun handleOnSuccess(data: Any) {
        val profile = JsonUtils.fromJson(data.toString(), ModelUserProfile::class.java)
        // A "failure" status still calls completion with true, passing the profile and the
        // server's data.msg, and writes nothing to preferences.
        if (profile.status.equals("failure")) {
            completion(
                true, profile, profile.data?.msg
            )
        } else {
            // Each !! throws if token, cart_id or cart_count is null. A throw leaves earlier
            // fields already written and completion uncalled. saveUser runs last, after the single
            // fields.
            AppPreference.getInstance().accessToken = profile?.data?.token!!
            AppPreference.getInstance().cartID = profile.data.cart_id!!
            AppPreference.getInstance().cartCount = profile.data.cart_count!!
            AppPreference.getInstance().quotationID = profile.data.quotation_id
            AppPreference.getInstance().userLoggedin = true
            AppPreference.getInstance().saveUser(profile)
            completion(true, profile, null)
        }
    }

    override fun handleOnFailure(
        exception: IBBaseException,
        err: Any
    ) {
        // A non-empty stored token leaves userLoggedin as it was, so an earlier session survives a
        // failed login.
        if (AppPreference.getInstance().accessToken.length == 0)
            AppPreference.getInstance().userLoggedin = false
        completion(false, null, exception.errorMessage)
    }
}
