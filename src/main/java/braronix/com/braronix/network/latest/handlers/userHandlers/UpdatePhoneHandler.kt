/*
 * Posts a phone number and one-time code as a form to /user/api/update-phone/, with force always
 * false. processResponse only keeps the raw reply in serviceResponse and does not touch
 * isValidResponse.
 */
package braronix.com.braronix.network.latest.handlers.userHandlers

import braronix.com.braronix.network.latest.constants.NetworkConstants
import braronix.com.braronix.network.latest.handlers.IBBaseHandler
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

import java.nio.charset.Charset

import okhttp3.FormBody
import okhttp3.RequestBody

class UpdatePhoneHandler(
    private val phone: String,
    private val otp: String,
    serviceCallback: NetworkCallback
) : IBBaseHandler() {

    init {
        mServiceCallback = serviceCallback
    }

    override fun getActionName(): String {
        METHOD_NAME = "/user/api/update-phone/"
        return METHOD_NAME
    }

    override fun getHost(): String {

        return NetworkConstants.UPDATE_PHONE
    }

    override fun getMethod(): String {
        return "POST"
    }

    override fun getNameValueRequest(): RequestBody? {
        val requestBody = FormBody.Builder(Charset.defaultCharset()).apply {
            addEncoded("phone", phone)
            addEncoded("otp", otp)
            // false.toString() yields the literal text false, so the server receives force=false
            // on every call; no constructor parameter can change it.
            addEncoded("force", false.toString())
        }.build()
        return requestBody
    }

    override fun processResponse(response: String) {
        serviceResponse = response
    }
}
