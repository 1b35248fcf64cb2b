/*
 * Requests shipment details for one cart at a given pincode with a GET to the GET_CART_SHIPMENT
 * host, with no body. processResponse stores the raw body, logs it and tries to parse it as a JSON
 * object.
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

class CartShipmentInfoHandler
constructor(
    private val cartId: String,
    private val pincode: String,
    serviceCallback: NetworkCallback
) : IBBaseHandler() {

    init {
        mServiceCallback = serviceCallback
    }

    override fun getActionName(): String {
        // Example: cartId "12" and pincode "560001" give "/orders/carts/12?pincode=560001", with
        // no device_type parameter.
        METHOD_NAME = String.format("/orders/carts/%s?pincode=%s", cartId,pincode)
        Log.d("","cart_url----"+METHOD_NAME)
        return METHOD_NAME;
    }

    override fun getHost(): String {
        return NetworkConstants.GET_CART_SHIPMENT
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
            JSONObject(response)
            Log.d("","cart_response"+ response);
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: JsonParseException) {
            e.printStackTrace()
            // If a JsonParseException reaches here, handleResponse in the base class then takes
            // its failure branch.
            isValidResponse = false
        }


    }
}
