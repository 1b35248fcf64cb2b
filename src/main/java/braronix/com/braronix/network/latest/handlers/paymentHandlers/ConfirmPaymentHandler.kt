/*
 * Describes a GET that confirms a payment for an order. The order id, action and payment cart id
 * are all packed into the path and query string on the NetworkConstants.PAYMENT host.
 * processResponse stores the raw text first, then tries to parse it as JSON and logs it. A parse
 * failure is only printed, so the stored response and the callback flow are left unchanged.
 */
package braronix.com.braronix.network.latest.handlers.paymentHandlers

import com.google.gson.JsonParseException
import braronix.com.braronix.extensions.print
import braronix.com.braronix.network.latest.constants.NetworkConstants
import braronix.com.braronix.network.latest.handlers.IBBaseHandler
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject

class ConfirmPaymentHandler(private val mOrderId: String,
                            private val mAction: String,
                            private val mPaymentCartId: String,
                            serviceCallback: NetworkCallback) : IBBaseHandler() {

    init {
        this.mServiceCallback = serviceCallback
    }

    override fun getActionName(): String {
        // With mOrderId "7", mAction "success" and mPaymentCartId "p1", the path is
        // "/orders/order/7/confirm/?action=success&payment_cart_id=p1". None of the values are
        // URL-escaped.
        val actionName = String.format("/orders/order/%s/confirm/?action=%s&payment_cart_id=%s",
                mOrderId, mAction, mPaymentCartId)

        return actionName
    }

    override fun getHost(): String {
        return NetworkConstants.PAYMENT
    }

    override fun processResponse(response: String) {
        // The response is assigned before any parsing, so serviceResponse holds the raw text even
        // when it is not valid JSON.
        serviceResponse = response

        try {
            try {
                // The JSONObject is built only as a parse check. Text that is not a JSON object
                // throws JSONException, which the inner catch prints before the method returns
                // normally.
                val json = JSONObject(response)
                // Logs the full response through the project's print extension with an empty first
                // argument.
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
        return "GET"
    }

    override fun getNameValueRequest(): RequestBody? {
        return null
    }
}
