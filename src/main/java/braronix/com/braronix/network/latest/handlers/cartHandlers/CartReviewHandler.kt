/*
 * Fetches the review of one cart with a GET to the GET_CART host, with an optional pincode added
 * to the query. No form body is sent. processResponse keeps the raw body and checks that it parses
 * as a JSON object, logging parse failures without stopping.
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

class CartReviewHandler
constructor(
    private var cartId: String,
    private var pincode: String? = null,
    serviceCallback: NetworkCallback
) : IBBaseHandler() {

    init {
        mServiceCallback = serviceCallback
    }

    override fun getActionName(): String {
        // Example: cartId "12" and pincode "560001" give
        // "/orders/carts/12/review_cart/?pincode=560001&device_type=android". Without a pincode,
        // only device_type remains. Values go in as given, with no URL encoding.
        if(pincode!=null) {
            METHOD_NAME = String.format("/orders/carts/%s/review_cart/?pincode=%s&device_type=%s", cartId, pincode, "android")
        }else{
            METHOD_NAME = String.format("/orders/carts/%s/review_cart/?device_type=%s", cartId, "android")
        }
        Log.d("","cart_url----"+METHOD_NAME)
        return METHOD_NAME;
    }

    override fun getHost(): String {
        return NetworkConstants.GET_CART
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
            // The parsed object is discarded; the call only tests that the body is a JSON object.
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
