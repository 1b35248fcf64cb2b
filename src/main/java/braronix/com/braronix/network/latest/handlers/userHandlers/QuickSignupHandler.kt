/*
 * Creates an account from an email, phone, password and mode string with a multipart POST to
 * /new/, then logs the user in from the reply. processResponse keeps the raw reply in
 * serviceResponse and parses it as a LoginResponse. When data is present it stores data.token as
 * the access token and sets isUserLoggedin on AppPreference. On a parse failure or missing data
 * the preferences stay unchanged and isValidResponse becomes false.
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

class QuickSignupHandler(private val email: String,private val phone: String,private val password: String,
                         private val  mode: String, pServiceCallback: NetworkCallback) : IBBaseHandler() {
    init {
        mServiceCallback = pServiceCallback
    }

    override fun getActionName(): String {
        // The path is also stored in the inherited METHOD_NAME field.
        METHOD_NAME = "/new/"
        return METHOD_NAME
    }

    override fun getHost(): String {
        return NetworkConstants.QUICK_SIGNUP
    }

    override fun getNameValueRequest(): RequestBody? {
        // No form-encoded body is supplied, so the request content comes from getMultipartRequest.
        return null
    }

    override fun getMultipartRequest(): MultipartBody? {
       return MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("username", email)
                .addFormDataPart("phone", phone)
                .addFormDataPart("password", password)
                .addFormDataPart("mode", mode)
                .build()
    }

    override fun getMethod(): String {
        return "POST"
    }

    override fun processResponse(response: String)
    {
        serviceResponse = response
        try {
            val loginResponse = JsonUtils.fromJson(response, LoginResponse::class.java)
            // A null from fromJson or a missing data object marks the response invalid.
            if (loginResponse?.data == null) {
                isValidResponse = false
                return
            }
            // The earlier check guarantees data is non-null here, and the cart id is only logged.
            print("Cart_id---", "cart-----" + loginResponse!!.data.cart_id)
            // The token is saved before the logged-in flag is set.
            AppPreference.getInstance().accessToken = loginResponse.data.token
            AppPreference.getInstance().isUserLoggedin = true
        } catch (e: JsonParseException) {
            // A parse failure also marks the response invalid.
            LogUtils.error(e)
            isValidResponse = false
        }
    }
}
