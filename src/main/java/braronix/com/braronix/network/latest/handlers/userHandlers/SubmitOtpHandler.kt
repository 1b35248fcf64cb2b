/*
 * Submits a username and one-time code as a multipart POST to /login/. On a reply that carries
 * login data, it stores the returned token and marks the user logged in through AppPreference.
 * processResponse keeps the raw reply in serviceResponse before parsing, so that text is kept even
 * when parsing fails.
 */
package braronix.com.braronix.network.latest.handlers.userHandlers

import com.google.gson.JsonParseException

import braronix.com.braronix.extensions.print
import braronix.com.braronix.network.deprecated.response.LoginResponse
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.deprecated.utils.LogUtils
import braronix.com.braronix.network.latest.constants.NetworkConstants
import braronix.com.braronix.network.latest.db.AppPreference
import braronix.com.braronix.network.latest.handlers.IBBaseHandler
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

import okhttp3.MultipartBody
import okhttp3.RequestBody

class SubmitOtpHandler(
    private val username: String,
    private val otp: String,
    private val mode: String? = null,
    serviceCallback: NetworkCallback
) : IBBaseHandler() {

    init {
        mServiceCallback = serviceCallback
    }

    override fun getActionName(): String {
        METHOD_NAME = "/login/"
        return METHOD_NAME
    }

    override fun getHost(): String {
        return NetworkConstants.SUBMIT_OTP
    }

    override fun getMethod(): String {
        return "POST"
    }

    override fun getNameValueRequest(): RequestBody? {
        // This handler builds its body in getMultipartRequest, so no form body is given here.
        return null
    }

    override fun getMultipartRequest(): MultipartBody? {
        return MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("username", username)
            .addFormDataPart("otp", otp)
            .apply {
                // A null mode leaves the part out entirely, while an empty string is still sent as
                // a part.
                mode?.let {
                    addFormDataPart("mode", it)
                }
            }
            .build()
    }

    override fun processResponse(response: String) {
        serviceResponse = response
        try {
            val loginResponse = JsonUtils.fromJson(response, LoginResponse::class.java)

            // A null reply or a reply without a data object marks the response invalid and leaves
            // stored login state untouched.
            val loginBean = loginResponse?.data
            if (loginBean == null) {
                isValidResponse = false
                return
            }
            print("Cart_id---", "cart-----" + loginBean.cart_id)

            // The token is written before the logged-in flag, and both are set only after
            // loginBean has proved non-null.
            AppPreference.instance.accessToken = loginBean.token
            AppPreference.instance.userLoggedin = true
        } catch (e: JsonParseException) {
            // A malformed reply throws from fromJson before any preference is written, so a parse
            // error only logs and marks the response invalid.
            LogUtils.error(e)
            isValidResponse = false
        }

    }
}
