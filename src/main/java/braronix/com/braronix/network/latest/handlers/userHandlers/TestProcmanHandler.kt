/*
 * Posts a username and password as multipart form fields to /appAuth on a host written directly in
 * getHost rather than taken from NetworkConstants. processResponse only keeps the raw reply in
 * serviceResponse and never changes isValidResponse.
 */
package braronix.com.braronix.network.latest.handlers.userHandlers

import braronix.com.braronix.network.latest.handlers.IBBaseHandler
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

import okhttp3.MultipartBody
import okhttp3.RequestBody

class TestProcmanHandler(
    private val username: String,
    private val password: String,
    serviceCallback: NetworkCallback
) : IBBaseHandler() {

    init {
        mServiceCallback = serviceCallback
    }

    override fun getActionName(): String {
        METHOD_NAME = "/appAuth"
        return METHOD_NAME
    }

    override fun getHost(): String {
        return "https://test-server.example/api"
    }

    override fun getMethod(): String {
        return "POST"
    }

    override fun getNameValueRequest(): RequestBody? {
        // No form body is given here; the fields go out through getMultipartRequest.
        return null
    }

    override fun getMultipartRequest(): MultipartBody? {
        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("username", username).addFormDataPart("password", password).build()
        return requestBody
    }

    override fun processResponse(response: String) {
        // No parsing happens, so any reply text, including an empty one, is stored as it is.
        serviceResponse = response
    }
}
