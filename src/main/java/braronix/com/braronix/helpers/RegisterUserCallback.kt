package braronix.com.braronix.helpers

import braronix.com.braronix.models.user.ModelUserProfile
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.db.AppPreference
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

/**
 * Handles a registration reply the same way as a login: a "failure" status is passed back with its
 * message. Otherwise the token, cart fields and user id go into AppPreference before the profile
 * is saved and the caller notified. A failed request clears the logged-in flag only when no token
 * is stored.
 */
class RegisterUserCallback (val completion: (Boolean, ModelUserProfile?, String?) -> Unit): NetworkCallback {
    override fun handleOnSuccess(data: Any) {
        val profile = JsonUtils.fromJson(data.toString(), ModelUserProfile::class.java)
        // A "failure" status still reports true, with data.msg as the message, and stores nothing.
        if (profile.status.equals("failure")) {
            completion(
                true, profile, profile.data?.msg
            )
        } else {
            // Each !! throws on a null token, cart_id or cart_count. No try surrounds these lines,
            // so completion is then never called.
            AppPreference.getInstance().accessToken = profile?.data?.token!!
            AppPreference.getInstance().cartID = profile.data.cart_id!!
            AppPreference.getInstance().cartCount = profile.data.cart_count!!
            AppPreference.getInstance().userLoggedin = true
            // This callback also stores data.id as userID but does not write quotationID.
            AppPreference.getInstance().userID = profile.data.id
            AppPreference.getInstance().saveUser(profile)
            completion(true, profile, null)
        }
    }

    override fun handleOnFailure(
        exception: IBBaseException,
        err: Any
    ) {
        // An existing non-empty token keeps userLoggedin unchanged after a failed registration.
        if (AppPreference.getInstance().accessToken.length == 0) AppPreference.getInstance().userLoggedin =
            false
        completion(false, null, exception.errorMessage)
    }
}
