/*
 * Changes an item's quantity in a cart with a PUT to the UPDATE_CART host. It sends the item id,
 * payment-cart ids, quantity and source page as a form body, while the path carries only the cart
 * id and device type. processResponse stores the raw body, logs it and tests it as a JSON object.
 */
package braronix.com.braronix.network.latest.handlers.cartHandlers

import android.util.Log
import com.google.gson.JsonParseException
import braronix.com.braronix.network.deprecated.utils.LogUtils
import braronix.com.braronix.network.latest.constants.NetworkConstants
import braronix.com.braronix.network.latest.handlers.IBBaseHandler
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback
import java.nio.charset.Charset
import okhttp3.FormBody
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject

class UpdateCartHandler
constructor(
    private val cartId: String,
    private val mPaymentCartId:String?,
    private val itemId:String,
    private val mPaymentCartItemId:String?,
    private val qty:String,
    private val fromPage:String,
    serviceCallback: NetworkCallback
) : IBBaseHandler(
) {

    init {
        mServiceCallback = serviceCallback
    }

    override fun getActionName(): String {
        // Unlike the other cart handlers, this returns the path without storing it in METHOD_NAME.
        return String.format("/orders/carts/%s/items/?device_type=%s", cartId, "android")
    }

    override fun getHost(): String {
        return NetworkConstants.UPDATE_CART
    }
    override fun getMethod(): String {
        return "PUT"
    }
    // addEncoded does not escape values, so characters such as & or spaces must already be
    // percent-encoded. For example, itemId "5", no payment ids, qty "2" and fromPage "cart" give
    // item_id=5&payment_cart_id=&payment_cart_item_id=&qty=2&page=cart. A new body is built on
    // every call.
    override fun getNameValueRequest(): RequestBody? =
        FormBody.Builder(Charset.defaultCharset())
            .addEncoded("item_id",itemId)
            .addEncoded("payment_cart_id",if(mPaymentCartId.isNullOrEmpty()) "" else mPaymentCartId)
            .addEncoded("payment_cart_item_id",if(mPaymentCartItemId.isNullOrEmpty()) "" else mPaymentCartItemId)
            .addEncoded("qty",qty).addEncoded("page",fromPage)
            .build()


    override fun processResponse(response: String) {
        serviceResponse = response

        Log.d("update_cart---","update---"+response)

        try {
            JSONObject(response)
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: JsonParseException) {
            // A JsonParseException goes through LogUtils.error, while a JSONException is only
            // printed.
            LogUtils.error(e)
            isValidResponse = true
        }


    }
}
