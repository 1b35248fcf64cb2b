/*
 * Asks the server to send a one-time password for a username by posting a single multipart field
 * to /send-otp/. The body comes from getMultipartRequest, while getNameValueRequest returns null.
 * processResponse only stores the raw reply in serviceResponse without parsing it, so this handler
 * never changes isValidResponse itself.
 */
package braronix.com.braronix.network.latest.handlers.userHandlers

import braronix.com.braronix.network.latest.constants.NetworkConstants
import braronix.com.braronix.network.latest.handlers.IBBaseHandler
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback
import okhttp3.MultipartBody
import okhttp3.RequestBody

class RequestOtpHandler(private val username: String, serviceCallback: NetworkCallback) : IBBaseHandler() {

    init{
       mServiceCallback = serviceCallback
    }

    override fun getActionName(): String {
       // The path is also left in the inherited METHOD_NAME field.
       METHOD_NAME = "/send-otp/"
        return METHOD_NAME
    }

    override fun getHost(): String {
        return NetworkConstants.REQUEST_OTP
    }

    override fun getNameValueRequest(): RequestBody? {
       return null
    }

    override fun getMultipartRequest(): MultipartBody? {
        return MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("username", username)
                .build()
    }

    override fun getMethod(): String {
        return "POST"
    }

    override fun processResponse(response: String) {
        serviceResponse = response
    }
}
