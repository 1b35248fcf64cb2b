/*
 * Parses a quick-signup reply and, when msg is "200" and data is present, stores the token, cart
 * id and cart count. It then marks the user logged in and saves the profile. Every other reply is
 * reported as a failure carrying msg. Any exception thrown while parsing or storing goes to the
 * catch block.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.models.user.ModelUserProfile
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.db.AppPreference
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

class QuickSignupUserCallback(private val completion: (Boolean, ModelUserProfile?, String?) -> Unit): NetworkCallback {
    override fun handleOnSuccess(data: Any) {
        try {
            val profile = JsonUtils.fromJson(data.toString(), ModelUserProfile::class.java)

            // All three checks must pass. A reply with msg "200" but null data takes the else
            // branch and reports failure with "200" as the message.
            if (null != profile && null != profile.data && profile.msg == "200") {
                // A null token, cart_id or cart_count makes !! throw inside the try, so the catch
                // reports e.message. Fields set before the throw stay stored. Unlike the login
                // callbacks, quotationID is not written here.
                AppPreference.getInstance().accessToken = profile!!.data.token!!
                AppPreference.getInstance().cartID = profile.data.cart_id!!
                AppPreference.getInstance().cartCount = profile.data.cart_count!!
                AppPreference.getInstance().userLoggedin = true
                AppPreference.getInstance().saveUser(profile)
                completion(true, profile, null)
            } else
                completion(
                    false,
                    null,
                    profile.msg
                )
        } catch (e: Exception) {
            // A thrown exception ends here with a printed stack trace and a failed completion call.
            e.printStackTrace()
            completion(false, null, e.message)
        }

    }

    override fun handleOnFailure(exception: IBBaseException, err: Any) {
        // The logged-in flag is cleared only when no access token is stored, keeping an earlier
        // session intact.
        if (AppPreference.getInstance().accessToken.length == 0)
            AppPreference.getInstance().userLoggedin = false
        completion(false, null, exception.errorMessage)
    }
}
