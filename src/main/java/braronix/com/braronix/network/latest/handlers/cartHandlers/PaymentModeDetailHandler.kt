/*
 * Fetches the payment-cart details of one cart for one payment mode with a GET to the
 * PAYMENT_MODE_DETAILS host, with no body. processResponse stores the raw body and tests it as a
 * JSON object, only printing a failure.
 */
package braronix.com.braronix.network.latest.handlers.cartHandlers

import android.util.Log
import com.google.gson.JsonParseException
import braronix.com.braronix.network.latest.constants.NetworkConstants
import braronix.com.braronix.network.latest.handlers.IBBaseHandler
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject

class PaymentModeDetailHandler
constructor(
    private var cartId: String,
    private var paymentCartId:String,
    private var mode:String,
    serviceCallback: NetworkCallback
) : IBBaseHandler() {

    init {
        mServiceCallback = serviceCallback
    }

    override fun getActionName(): String {
        // The mode is upper-cased before use. For example, cartId "12", paymentCartId "7" and mode
        // "cod" give
        // "/orders/carts/12/get_payment_cart/?device_type=android&payment_cart_id=7&mode=COD".
        // Values are not URL-encoded.
        METHOD_NAME = String.format("/orders/carts/%s/get_payment_cart/?device_type=%s&payment_cart_id=%s&mode=%s", cartId, "android",paymentCartId,mode.uppercase())
        Log.d("","payment_cart_url----"+METHOD_NAME)
        return METHOD_NAME;
    }

    override fun getHost(): String {
        return NetworkConstants.PAYMENT_MODE_DETAILS
    }
    override fun getMethod(): String {
        return "GET"
    }
    override fun getNameValueRequest(): RequestBody? {
        return null
    }
    override fun processResponse(response: String) {
        serviceResponse = response

        Log.d("","cart_response--------->>>"+response)

        try {
            // Only a parse check: the object is not kept, and a JSONException is printed while
            // processing goes on.
            JSONObject(response)
            Log.d("","cart_response"+ response);
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: JsonParseException) {
            e.printStackTrace()
            isValidResponse = true
        }


    }
}
