/*
 * Describes a POST that forwards a payment-success payload for verification on the
 * NetworkConstants.PAYMENT host. The cart id goes in the path, and the payload string is sent
 * verbatim as a JSON body rather than as form fields. processResponse keeps the raw reply in
 * serviceResponse, then parses and logs it. A JSON error is only printed.
 */
package braronix.com.braronix.network.latest.handlers.paymentHandlers

import com.google.gson.JsonParseException
import braronix.com.braronix.extensions.print
import braronix.com.braronix.network.latest.constants.NetworkConstants
import braronix.com.braronix.network.latest.handlers.IBBaseHandler
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

class VerifyPaymentHandler(private val mCartId: String,
                           private val mPaymentSuccessResponse: String,
                           serviceCallback: NetworkCallback) : IBBaseHandler() {

    init {
        this.mServiceCallback = serviceCallback
    }

    override fun getActionName(): String {
        // With mCartId "42" the path is "/orders/payment/42/verify_payment/".
        return String.format("/orders/payment/%s/verify_payment/",mCartId)
    }

    override fun getHost(): String {
        return NetworkConstants.PAYMENT
    }

    override fun getNameValueRequest(): RequestBody? {
        // toMediaTypeOrNull returns null only for a string it cannot parse. This literal is a
        // well-formed media type, so the body is labelled as UTF-8 JSON.
        val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
        // mPaymentSuccessResponse is encoded as UTF-8 and sent unchanged, so the caller must pass
        // a complete JSON document. It is not wrapped or escaped here.
        return mPaymentSuccessResponse.toRequestBody(JSON)
    }

    override fun processResponse(response: String) {
        // The response is stored before parsing, so serviceResponse holds the reply even when it
        // is not JSON.
        serviceResponse = response

        try {
            try {
                // This parse serves as a check only. A JSONException is printed by the inner
                // catch, and the method then returns normally.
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
