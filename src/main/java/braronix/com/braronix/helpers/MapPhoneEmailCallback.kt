/*
 * Parses a reply into a ModelUserProfile and branches on its msg code. "200" with data stores the
 * session fields and reports success, while "200" without data reports a fixed error text. Any
 * other non-empty msg is reported as the error. A missing or empty msg reports success with the
 * profile but stores nothing.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.models.user.ModelUserProfile
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.db.AppPreference
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

class MapPhoneEmailCallback(val completion: (Boolean, ModelUserProfile?, String?) -> Unit): NetworkCallback {
    override fun handleOnSuccess(data: Any?) {
        val profile = JsonUtils.fromJson(data.toString(), ModelUserProfile::class.java)
        // A null or empty msg skips every check and lands in the last branch, which calls
        // completion(true, profile, null) without touching preferences.
        if (profile.msg != null && profile.msg.length > 0) {
            if (profile.msg == "200") {
                if (profile.data != null) {
                    // The !! on token, cart_id and cart_count throw on a null value after any
                    // earlier field is already written.
                    AppPreference.getInstance().accessToken = profile.data.token!!
                    AppPreference.getInstance().cartID = profile.data.cart_id!!
                    AppPreference.getInstance().cartCount = profile.data.cart_count!!
                    // Unlike the token and cart fields, quotation_id is optional; a null leaves
                    // the stored quotationID untouched.
                    if (profile.data.quotation_id != null)
                        AppPreference.getInstance().quotationID = profile.data.quotation_id
                    AppPreference.getInstance().userLoggedin = true
                    AppPreference.getInstance().saveUser(profile)
                    completion(
                        true,
                        profile,
                        null
                    )
                } else
                    completion(
                        false,
                        null,
                        "Something went wrong please try again.."
                    )
            } else
                completion(
                    false,
                    null,
                    profile.msg
                )
        } else
            completion(
                true,
                profile,
                null
            )
    }

    /**
     * Unlike the login and signup callbacks, a failure here does not change userLoggedin.
     */
    override fun handleOnFailure(exception: IBBaseException?, err: Any?) {
        completion(
            false,
            null,
            exception?.errorMessage
        )
    }
}
