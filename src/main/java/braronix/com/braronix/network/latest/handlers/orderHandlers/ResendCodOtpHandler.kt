/*
 * Describes a POST that asks for the cash-on-delivery OTP to be generated again for one payment
 * cart. The cart id travels only in the path, and the host is NetworkConstants.RESEND_COD_OTP. The
 * response is kept unparsed in serviceResponse.
 */
package braronix.com.braronix.network.latest.handlers.orderHandlers

import braronix.com.braronix.network.latest.constants.NetworkConstants
import braronix.com.braronix.network.latest.handlers.IBBaseHandler
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ResendCodOtpHandler(private val paymentCartId: String, serviceCallback: NetworkCallback) : IBBaseHandler() {

    init {
        this.mServiceCallback = serviceCallback
    }

    override fun getActionName(): String {
        // With paymentCartId "p1" the path is "/order/generate-otp/p1/". This path is also written
        // to METHOD_NAME.
        METHOD_NAME = String.format("/order/generate-otp/%s/", paymentCartId)
        return METHOD_NAME!!
    }

    override fun getHost(): String {
        return NetworkConstants.RESEND_COD_OTP
    }

    override fun processResponse(response: String) {
        serviceResponse = response
    }

    override fun getMethod(): String {
        return "POST"
    }

    override fun getMultipartRequest(): MultipartBody? {
        // Both body getters return null, so this POST carries no form fields; the path alone
        // identifies the cart.
        return null
    }

    override fun getNameValueRequest(): RequestBody? {
        return null
    }
}
