/*
 * Runs one network request through a NetworkHandler and passes the result to a NetworkCallback.
 * Subclasses set mServiceCallback and override the request hooks: host, method, action path and
 * body. execute starts the connection and hands this object to the NetworkHandler, which is
 * expected to call back handleResponse or handleException. isValidResponse picks the branch in
 * handleResponse: on success the raw string goes to the callback, and otherwise an IBBaseException
 * is built from the body.
 */
package braronix.com.braronix.network.latest.handlers

import android.content.Context
import braronix.com.braronix.network.deprecated.response.ErrorResponse
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.constants.NetworkConstants
import braronix.com.braronix.network.latest.handlers.interfaces.IBBaseHandlerInterface
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback
import okhttp3.MultipartBody

abstract class IBBaseHandler : IBBaseHandlerInterface {
    protected var context: Context? = null
    protected var serviceResponse: Any? = null
    /**
     * Must be set before execute, because both catch branches there dereference it with !!.
     * handleResponse and handleException skip the callback when it is null.
     */
    protected var mServiceCallback: NetworkCallback? = null
    private var mComms: NetworkHandler? = null
    /**
     * Built only once per handler. After the first invalid response, later invalid responses reuse
     * it and the body is not parsed again.
     */
    private var serviceException: IBBaseException? = null
    private var erroresponse: ErrorResponse? = null
    protected var METHOD_NAME: String = ""

    /**
     * Defaults to true. When false, handleResponse reports failure even though a body arrived.
     */
    var isValidResponse = true

    @JvmOverloads
    fun execute(cacheAllowed: Boolean = false, expiryTime: Int = 1) {
        try {
            // A new NetworkHandler is made on every call, so cancel reaches only the latest one.
            mComms = NetworkHandler(this)
            mComms!!.connect(cacheAllowed, expiryTime)
        } catch (e: IBBaseException) {
            mServiceCallback!!.handleOnFailure(e,null);
        } catch (e: Exception) {
            // Any other exception from setup or connect is reported as code 10000 with a fixed
            // message, and the original error is not passed on.
            mServiceCallback!!.handleOnFailure(IBBaseException(10000, "No Internet Connection Available"),null)
        }
    }

    fun cancel() {
        // Before the first execute there is nothing to disconnect, so this does nothing.
        if (mComms != null)
            mComms!!.disconnect()

    }

    override fun getHost(): String {
        return NetworkConstants.BASE_URL
    }

    override fun getMethod(): String {
        return "POST"
    }

    override fun getJsonRequest(): String? {
        return null
    }

    override fun getMultipartRequest(): MultipartBody? {
        return null
    }

    override fun handleResponse(response: String) {
        serviceResponse = response
        if (isValidResponse) {
            if (mServiceCallback != null) {
                mServiceCallback!!.handleOnSuccess(response)
            }
        } else {
            if (serviceException == null) {
                try {
                    // The body is read as an ErrorResponse, and its data.msg becomes the message
                    // of a code-400 exception. The message is null when data or msg is missing.
                    erroresponse = JsonUtils.fromJson(response, ErrorResponse::class.java)
                    serviceException = IBBaseException("400".toLong(), erroresponse?.data?.msg)
                } catch (e: Exception) {
                    // A body that cannot be read as ErrorResponse JSON yields code 10001.
                    serviceException = IBBaseException(10001, "Invalid response from server. Please try again later.")
                }

            }
            if (mServiceCallback != null) {
                mServiceCallback!!.handleOnFailure(serviceException, response)
            }
        }
    }

    override fun handleException(exception: IBBaseException) {
        if (mServiceCallback != null) {
            // The second argument is a fixed 404 exception, in the slot where handleResponse
            // passes the raw body.
            mServiceCallback!!.handleOnFailure(exception, IBBaseException(404,"Their is some network issue please check"))

        }
    }

    // Allow child class to process the response
    protected open fun processResponse(response: String) {}
}
