/*
 * Describes a POST that starts payment processing for a cart on the NetworkConstants.PAYMENT host.
 * The cart id goes in the path. The bank code, payment mode, IB-cash flag and payment cart id go
 * in a URL-form body. processResponse keeps the raw text in serviceResponse, then parses it as
 * JSON and logs it. A parse error is printed and otherwise ignored.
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

class InitiatePaymentHandler(private val mCartId: String,
                             private val mBankCode: String,
                             private val mPaymentMode: String,
                             private val mIsIBCashUsed: Boolean,
                             private val mPaymentCartId: String,
                             serviceCallback: NetworkCallback) : IBBaseHandler() {

    init {
        this.mServiceCallback = serviceCallback
    }

    override fun getActionName(): String {
        // With mCartId "42" the path is "/orders/payment/42/process_payment/".
        return String.format("/orders/payment/%s/process_payment/",mCartId)
    }

    override fun getHost(): String {
        return NetworkConstants.PAYMENT
    }

    override fun getNameValueRequest(): RequestBody? {
        // The fields are added in the order bankcode, payment_mode, ib_cash_used, payment_cart_id.
        // addEncoded passes values through unescaped, and mIsIBCashUsed is sent as "true" or
        // "false".
        return FormBody.Builder(Charset.defaultCharset())
                .addEncoded("bankcode", mBankCode)
                .addEncoded("payment_mode", mPaymentMode)
                .addEncoded("ib_cash_used", mIsIBCashUsed.toString())
                .addEncoded("payment_cart_id", mPaymentCartId)
                .build()
    }

    override fun processResponse(response: String) {
        // The response is stored before parsing, so it survives a failed parse below.
        serviceResponse = response
        try {
            try {
                // This parse serves as a check only; a JSONException is printed by the inner
                // catch, and the method returns normally.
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

    /**
     * POST is what lets the form body from getNameValueRequest be sent with this request.
     */
    override fun getMethod(): String {
        return "POST"
    }
}
