/*
 * Describes a POST that submits a cash-on-delivery OTP for an order on the
 * NetworkConstants.PAYMENT host. The cart id goes in the path, and the entered OTP and payment
 * cart id go in a URL-form body. processResponse stores the raw text in serviceResponse, then
 * parses it as JSON and logs it. A JSON error is printed but leaves the stored text and the flow
 * unchanged.
 */
package braronix.com.braronix.network.latest.handlers.paymentHandlers

import com.google.gson.JsonParseException
import braronix.com.braronix.extensions.print
import braronix.com.braronix.network.latest.constants.NetworkConstants
import braronix.com.braronix.network.latest.handlers.IBBaseHandler
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback
import java.nio.charset.Charset
import okhttp3.FormBody
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject

class VerifyCodOtpHandler(private val mCartId: String,
                             private val mOtp: String,
                             private val mPaymentCartId: String,
                             serviceCallback: NetworkCallback) : IBBaseHandler() {

    init {
        this.mServiceCallback = serviceCallback
    }

    override fun getActionName(): String {
        // With mCartId "42" the path is "/orders/order/42/otp_verify/".
        return String.format("/orders/order/%s/otp_verify/",mCartId)
    }

    override fun getHost(): String {
        return NetworkConstants.PAYMENT
    }

    override fun getNameValueRequest(): RequestBody? {
        // addEncoded sends the OTP exactly as entered, without URL-escaping, under entered_otp,
        // followed by payment_cart_id.
        return FormBody.Builder(Charset.defaultCharset())
                .addEncoded("entered_otp", mOtp )
                .addEncoded("payment_cart_id", mPaymentCartId)
                .build()
    }

    override fun processResponse(response: String) {
        // The response is assigned first, so the caller can read it even if the JSON check below
        // fails.
        serviceResponse = response

        try {
            try {
                // Text that is not a JSON object throws JSONException here, which is printed and
                // swallowed by the inner catch.
                val json = JSONObject(response)
                print("", "payment_response" + response)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        } catch (e: JsonParseException) {
            e.printStackTrace()
            isValidResponse = true
        }
    }

    override fun getMethod(): String {
        return "POST"
    }
}
