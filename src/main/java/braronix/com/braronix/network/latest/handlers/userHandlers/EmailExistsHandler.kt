/*
 * Sends a multipart POST to /orders/login/ carrying a temporary user id, the email as username, a
 * checkout type and a fixed request_type of "mobile_app". getNameValueRequest returns null, and
 * the body comes from getMultipartRequest. processResponse keeps the raw reply in serviceResponse
 * and attempts a LoginResponse parse whose result is not used. Only a JsonParseException changes
 * state, setting isValidResponse to false.
 */
package braronix.com.braronix.network.latest.handlers.userHandlers

import com.google.gson.JsonParseException
import braronix.com.braronix.network.deprecated.response.LoginResponse
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.deprecated.utils.LogUtils
import braronix.com.braronix.network.latest.constants.NetworkConstants
import braronix.com.braronix.network.latest.handlers.IBBaseHandler
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback
import okhttp3.MultipartBody
import okhttp3.RequestBody

class EmailExistsHandler(private val tempUserId: String,
                         private val email: String,
                         private val checkoutType: String,
                         pServiceCallback: NetworkCallback) : IBBaseHandler() {

    init {
        mServiceCallback = pServiceCallback
    }

    override fun getActionName(): String {
        // The assignment leaves the path in the inherited METHOD_NAME field as well as returning
        // it.
        METHOD_NAME = "/orders/login/"
        return METHOD_NAME
    }

    override fun getHost(): String {
        return NetworkConstants.EMAIL_EXISTS_CHECK
    }

    override fun getNameValueRequest(): RequestBody? {
        return null
    }

    override fun getMultipartRequest(): MultipartBody? {
        // The email constructor argument travels under the username key, and all four parts are
        // always sent.
        return MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("temp_id", tempUserId)
                .addFormDataPart("username", email)
                .addFormDataPart("checkout_type",checkoutType)
                .addFormDataPart("request_type", "mobile_app")
                .build()
    }

    override fun getMethod(): String {
        return "POST"
    }

    override fun processResponse(response: String) {
        serviceResponse = response
        try {
            // A null parse result leaves isValidResponse untouched, because only the exception
            // path changes it.
            val loginResponse = JsonUtils.fromJson(response, LoginResponse::class.java)
        } catch (e: JsonParseException) {
            LogUtils.error(e)
            isValidResponse = false
        }
    }
}
