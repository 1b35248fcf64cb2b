/*
 * Describes a GET request for the homepage catalog to the shared IBBaseHandler base. It supplies
 * the NetworkConstants.HOMEPAGE host, the fixed path "/catalogs/homepage/" and no request body,
 * and it stores the caller's NetworkCallback. The response text is kept unparsed in
 * serviceResponse.
 */
package braronix.com.braronix.network.latest.handlers.categoryHandlers

import braronix.com.braronix.network.latest.constants.NetworkConstants
import braronix.com.braronix.network.latest.handlers.IBBaseHandler
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback
import okhttp3.RequestBody

class HomeCategoryHandler(serviceCallback: NetworkCallback) : IBBaseHandler() {
    private val TAG = HomeCategoryHandler::class.java.simpleName

    init {
        this.mServiceCallback = serviceCallback
    }

    override fun getHost(): String {
        return NetworkConstants.HOMEPAGE
    }

    override fun processResponse(response: String) {
        serviceResponse = response
    }

    override fun getActionName(): String {
        return "/catalogs/homepage/"
    }

    override fun getMethod(): String {
        return "GET"
    }

    override fun getNameValueRequest(): RequestBody? {
        return null
    }
}
