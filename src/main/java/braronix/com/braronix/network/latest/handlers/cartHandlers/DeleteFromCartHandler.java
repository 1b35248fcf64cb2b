/*
 * Deletes an item from a cart with a DELETE request. The path carries the cart ID and a fixed
 * device_type=android query. The multipart body names the item, the payment cart ID, the payment
 * cart item ID and the page the call came from. The host comes from NetworkConstants, no form body
 * is supplied, and the raw reply is stored before a JSON check.
 */
package braronix.com.braronix.network.latest.handlers.cartHandlers;

import android.util.Log;

import com.google.gson.JsonParseException;

import braronix.com.braronix.network.deprecated.utils.LogUtils;
import braronix.com.braronix.network.latest.constants.NetworkConstants;
import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteFromCartHandler extends IBBaseHandler {

    private String cartID;
    private String itemID;
    private String mPaymentCartId;
    private String mPaymentCartItemId;
    private String fromPage;


    /**
     * The argument order differs from the field order: cart, payment cart, item, payment cart
     * item, then page. Swapping the two cart IDs, or the two item IDs, sends them under the wrong
     * form fields.
     */
    public DeleteFromCartHandler(String cartID, String mPaymentCartId, String itemID, String mPaymentCartItemId,String fromPage, NetworkCallback mServiceCallback) {
        this.itemID = itemID;
        this.cartID = cartID;
        this.mPaymentCartId = mPaymentCartId;
        this.mPaymentCartItemId = mPaymentCartItemId;
        this.fromPage = fromPage;
        setMServiceCallback(mServiceCallback);
    }

    @Override
    public String getActionName() {
        // Cart "7" gives "/orders/carts/7/items/?device_type=android".
        setMETHOD_NAME(String.format("/orders/carts/%s/items/?device_type=%s",cartID, "android"));
        Log.d("Delete_quotation---","del--------"+ cartID+"------"+itemID);
        return getMETHOD_NAME();
    }


    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getDELETE_FROM_CART();
    }

    @Override
    public MultipartBody getMultipartRequest() {
        // Null or empty payment IDs become empty strings, and both payment fields are still added.
        // For example, a null mPaymentCartId sends payment_cart_id as "".
        String cartId = "";
        String cartItemId = "";

        if (mPaymentCartId != null && !mPaymentCartId.isEmpty()) {
            cartId = mPaymentCartId;
        }

        if (mPaymentCartItemId != null && !mPaymentCartItemId.isEmpty()) {
            cartItemId = mPaymentCartItemId;
        }

        Log.d("payment cart id", cartId);
        Log.d("payment cart item id", cartItemId);
        Log.d("itemId", itemID);

        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("item_id", itemID)
                .addFormDataPart("payment_cart_id", cartId)
                .addFormDataPart("payment_cart_item_id", cartItemId)
                .addFormDataPart("page", fromPage)
                .build();
    }

    @Override
    protected void processResponse(String response) {
        setServiceResponse(response);
        LogUtils.debug("Delete Response", response);
        // A JSONException from a body that is not JSON is only printed. setValidResponse(true)
        // runs only when a Gson JsonParseException reaches the outer catch.
        try {
            try {
                JSONObject resObj = new JSONObject(response);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (JsonParseException ex) {
            LogUtils.error(ex);
            setValidResponse(true);
        }

    }

    @Override
    public String getMethod() {
        return "DELETE";
    }

    @Override
    public RequestBody getNameValueRequest() {
        return null;
    }
}
