/*
 * Posts the fcmToken and channel values as a form to /token/ on the
 * NetworkConstants.UPDATE_FCM_TOKEN host. processResponse is empty, so this handler never sets
 * serviceResponse or isValidResponse. The callback is handed to the base handler at construction.
 */
package braronix.com.braronix.network.latest.handlers.userHandlers

import braronix.com.braronix.network.latest.constants.NetworkConstants
import braronix.com.braronix.network.latest.handlers.IBBaseHandler
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

import java.nio.charset.Charset

import okhttp3.FormBody
import okhttp3.RequestBody

class UpdateFcmTokenHandler(
    private val fcmToken: String,
    private val channel: String,
    serviceCallback: NetworkCallback
) : IBBaseHandler() {

    init {
        mServiceCallback = serviceCallback
    }

    override fun getActionName(): String {
        METHOD_NAME = "/token/"
        return METHOD_NAME
    }

    override fun getHost(): String {
        return NetworkConstants.UPDATE_FCM_TOKEN
    }

    override fun getMethod(): String {
        return "POST"
    }

    override fun getNameValueRequest(): RequestBody? {
        // Both fields are always sent, in this order, with no null or empty check, since the
        // constructor takes non-null Strings.
        val requestBody = FormBody.Builder(Charset.defaultCharset()).apply {
            addEncoded("fcmToken", fcmToken)
            addEncoded("channel", channel)
        }.build()
        return requestBody
    }

    override fun processResponse(response: String) {
    }
}
