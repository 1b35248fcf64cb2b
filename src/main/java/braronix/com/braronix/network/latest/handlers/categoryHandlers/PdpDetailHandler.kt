/*
 * Describes a GET request for product details to IBBaseHandler. It supplies the
 * NetworkConstants.PDP_DETAIL host and a fixed product path, which getActionName also records in
 * METHOD_NAME. It stores the caller's NetworkCallback, and the response text is kept unparsed in
 * serviceResponse.
 */
package braronix.com.braronix.network.latest.handlers.categoryHandlers

import braronix.com.braronix.network.latest.constants.NetworkConstants
import braronix.com.braronix.network.latest.handlers.IBBaseHandler
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback
import okhttp3.MultipartBody
import okhttp3.RequestBody

class PdpDetailHandler(private val mSku: String, serviceCallback: NetworkCallback) : IBBaseHandler() {

    init {
        this.mServiceCallback = serviceCallback
    }

    override fun getActionName(): String {
        // The path is written to the inherited METHOD_NAME as well as returned. The field was just
        // assigned, so the !! reads a non-null value.
        METHOD_NAME = "/product_details/office-chairs-ib-basics-OFF.OFF.31521747/"
        return METHOD_NAME!!
    }

    override fun getHost(): String {
        return NetworkConstants.PDP_DETAIL
    }

    override fun getMultipartRequest(): MultipartBody {
        return MultipartBody.Builder().setType(MultipartBody.FORM)
                .build()
    }

    override fun processResponse(response: String) {
        // The text is stored as-is, with no JSON parse or logging, unlike the payment handlers.
        serviceResponse = response
    }

    override fun getMethod(): String {
        return "GET"
    }

    /**
     * No name-value body is offered. Body content can come only from getMultipartRequest.
     */
    override fun getNameValueRequest(): RequestBody? {
        return null
    }
}
