/*
 * Sends a POST form to a cart's update_address path that names an address book entry by id, with
 * an optional payment cart id. The constructor hands the callback to the base handler.
 * getActionName fills METHOD_NAME from cartId, while getHost and getMethod supply the endpoint and
 * verb. getNameValueRequest builds the form, and processResponse stores the raw reply and checks
 * only that it parses as a JSON object.
 */
package braronix.com.braronix.network.latest.handlers.userHandlers

import android.util.Log

import com.google.gson.JsonParseException

import braronix.com.braronix.network.latest.constants.NetworkConstants
import braronix.com.braronix.network.latest.handlers.IBBaseHandler
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

import java.nio.charset.Charset

import okhttp3.FormBody
import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

class SetShippingAddressHandler(
    private val cartId: String,
    private val addressId: String,
    private val paymentCartId: String?,
    serviceCallback: NetworkCallback
) : IBBaseHandler() {

    init {
        mServiceCallback = serviceCallback
    }

    override fun getActionName(): String {
        // String.format puts cartId into the path as given, so a cartId of 42 yields
        // /orders/carts/42/update_address/; METHOD_NAME is overwritten on each call.
        METHOD_NAME = String.format("/orders/carts/%s/update_address/", cartId)
        return METHOD_NAME
    }

    override fun getHost(): String {
        return NetworkConstants.SET_SHIPPING_ADDRESS
    }

    override fun getMethod(): String {
        return "POST"
    }

    override fun getNameValueRequest(): RequestBody? {

        Log.d("addressId", addressId)
        // The form always carries addressbook_id, method=addressbook and is_primary=true, the last
        // being the text that true.toString() gives; payment_cart_id is added only when non-null,
        // so a null leaves the field out rather than sending an empty value.
        val requestBody = FormBody.Builder(Charset.defaultCharset())
            .addEncoded("addressbook_id", addressId)
            .addEncoded("method", "addressbook")
            .addEncoded("is_primary", true.toString())
            .apply {
                if (paymentCartId != null) {
                    addEncoded("payment_cart_id", paymentCartId)
                }
            }
            .build()
        return requestBody
    }

    override fun processResponse(response: String) {
        serviceResponse = response
        Log.d("address", "add_address_response--------->>>" + response)

        // A response that is not a JSON object is logged and validResponse is set to false on
        // that path.
        try {
            try {
                // The parsed object is discarded; building it serves only as a shape check on the
                // reply.
                JSONObject(response)
                Log.d("address", "add_address_response--------inner--success-----" + response)

            } catch (e1: JSONException) {
                e1.printStackTrace()
                isValidResponse = false
            }
        } catch (e: JsonParseException) {
            e.printStackTrace()
            isValidResponse = true
        }

    }
}
