/*
 * Exchanges a Firebase token for an app session. It posts the token as a single form field, then
 * reads the reply as a LoginResponse. On success it stores data.token as the access token on the
 * AppPreference singleton and marks the user logged in. The raw reply always goes into
 * serviceResponse first, whatever the parse outcome.
 */
package braronix.com.braronix.network.latest.handlers.userHandlers

import android.util.Log
import com.google.gson.JsonParseException
import braronix.com.braronix.network.deprecated.response.LoginResponse
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.deprecated.utils.LogUtils
import braronix.com.braronix.network.latest.constants.NetworkConstants
import braronix.com.braronix.network.latest.db.AppPreference
import braronix.com.braronix.network.latest.handlers.IBBaseHandler
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback
import okhttp3.FormBody
import okhttp3.RequestBody
import java.nio.charset.Charset

class FirebaseLoginHandler(private val firebaseToken: String, serviceCallback: NetworkCallback) : IBBaseHandler() {
    init{
        mServiceCallback = serviceCallback
    }

    override fun getActionName(): String {
        // Also records the path in the inherited METHOD_NAME field.
        METHOD_NAME = "/users/firebase/"
        return METHOD_NAME
    }

    override fun getHost(): String {
        return NetworkConstants.FIREBASE_LOGIN
    }

    override fun getNameValueRequest(): RequestBody? {

        val builder = FormBody.Builder(Charset.defaultCharset())

        // addEncoded treats the token as already URL-encoded, so the builder sends its characters
        // as they stand instead of percent-encoding them.
        builder.addEncoded("firebase_token", firebaseToken)
        return builder.build()
    }

    override fun getMethod(): String {
        return "POST"
    }

    override fun processResponse(response: String) {
        serviceResponse = response
        try {
            val loginResponse = JsonUtils.fromJson(response, LoginResponse::class.java)
            // If fromJson yields null, the response is marked invalid and nothing is stored.
            if (loginResponse == null) {
                isValidResponse = false
                return
            }
            // The cart id from the reply is only logged, not stored.
            Log.d("Cart_id---","cart-----"+loginResponse!!.data.cart_id)
            // The access token is written before the logged-in flag, so the flag is set only after
            // a token is stored.
            AppPreference.getInstance().accessToken = loginResponse.data.token
           AppPreference.getInstance().isUserLoggedin = true

        } catch (e: JsonParseException) {
            // validResponse goes false on JsonParseException or a null parse result.
            LogUtils.error(e)
            isValidResponse = false
        }
    }
}
