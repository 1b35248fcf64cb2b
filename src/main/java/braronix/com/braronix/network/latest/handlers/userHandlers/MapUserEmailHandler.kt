/*
 * Posts an email, its selected index and a phone number as multipart form data, and treats a reply
 * with a data object as a login. In that case data.token goes to AppPreference as the access token
 * and the user is flagged as logged in. serviceResponse always receives the raw reply first. A
 * parse exception or a missing data object sets isValidResponse to false and leaves the
 * preferences unchanged.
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

class MapUserEmailHandler(private val email: String, private val selectedEmailIndex: Int,
                          private val phone : String, pServiceCallback : NetworkCallback) : IBBaseHandler()
{
    init{
        mServiceCallback = pServiceCallback
    }

    override fun getActionName(): String {
        // The path is also kept in the inherited METHOD_NAME field.
        METHOD_NAME = "/map-phone/"
        return METHOD_NAME
    }

    override fun getHost(): String {
        return NetworkConstants.MAP_PHONE
    }

    override fun getNameValueRequest(): RequestBody? {
       // No form-encoded body is supplied, so the request content comes from getMultipartRequest.
       return null

    }

    override fun getMultipartRequest(): MultipartBody {
        return MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("email", email)
                .addFormDataPart("phone", phone)
                .addFormDataPart("emailIndex", selectedEmailIndex.toString())
                .build()
    }

    override fun getMethod(): String {
        return "POST"
    }

    override fun processResponse(response: String) {

        serviceResponse = response
        try {
            val loginResponse = JsonUtils.fromJson(response, LoginResponse::class.java)
            // A null from fromJson, or a reply without a data object, marks the response invalid.
            val data = loginResponse?.data
            if (data == null) {
                isValidResponse = false
                return
            }
            // The cart id is only logged through the imported print extension and is never saved.
            print("Cart_id---","cart-----"+data.cart_id)
            // Only reached with non-null data, so the token is stored before the logged-in flag is
            // set.
            AppPreference.getInstance().accessToken = data.token
            AppPreference.getInstance().isUserLoggedin = true

        } catch (e: JsonParseException) {
            LogUtils.error(e)
            isValidResponse = false
        }
    }
}
