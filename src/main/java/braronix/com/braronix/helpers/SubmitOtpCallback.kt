/*
 * Completes OTP submission: the reply is parsed as ModelUserProfile, and a "200" msg with data
 * present writes token, cart id, cart count and quotation id into AppPreference, flags the user
 * logged in and saves the profile before success is reported. Any other msg fails but still passes
 * back the parsed reply with its msg.
 */
package braronix.com.braronix.helpers

import braronix.com.braronix.models.user.ModelUserProfile
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.db.AppPreference
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

class SubmitOtpCallback(private val completion: (success: Boolean, responseObject: ModelUserProfile?, message: String?) -> Unit) : NetworkCallback {

    override fun handleOnSuccess(data: Any?) {
        val responseData = JsonUtils.fromJson(data.toString(), ModelUserProfile::class.java)
        // A "200" message marks a verified OTP; the session data is stored before reporting success
        when(responseData.msg) {
            "200" -> {
                if (responseData.data != null) {
                    AppPreference.instance.accessToken = responseData.data!!.token!!
                    AppPreference.instance.cartID = responseData.data!!.cart_id!!
                    AppPreference.instance.cartCount = responseData.data!!.cart_count!!
                    // quotationID keeps its earlier value when the reply carries none.
                    if (responseData.data!!.quotation_id != null) {
                        AppPreference.instance.quotationID = responseData.data!!.quotation_id!!
                    }
                    AppPreference.instance.isUserLoggedin = true
                    AppPreference.instance.saveUser(responseData)
                    completion(true, responseData, null)
                } else {
                    // A "200" reply without data fails with this fixed message, and nothing is
                    // stored.
                    completion(false, null, "Something went wrong please try again..")
                }
            }
            else -> {
                completion(false, responseData, responseData.msg)
            }
        }
    }

    override fun handleOnFailure(exception: IBBaseException?, err: Any?) {

        // The logged-in flag is cleared only when no access token is stored, so an existing
        // session survives a failed submit.
        if(AppPreference.instance.accessToken.isEmpty()) {
            AppPreference.instance.isUserLoggedin = false
        }
        completion(false, null, exception?.errorMessage)
    }
}
