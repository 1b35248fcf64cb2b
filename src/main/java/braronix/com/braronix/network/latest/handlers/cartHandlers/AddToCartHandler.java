/*
 * Builds a POST that adds a SKU in a given quantity to an existing cart. IBBaseHandler overrides
 * supply the verb, path, host and form body. The cart ID goes in the path, while sku and qty go in
 * the form body. The raw reply is stored with setServiceResponse before any parsing, so it is kept
 * even when the body is not JSON.
 */
package braronix.com.braronix.network.latest.handlers.cartHandlers;

import android.util.Log;

import com.google.gson.JsonParseException;

import braronix.com.braronix.network.latest.constants.NetworkConstants;
import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import java.nio.charset.Charset;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AddToCartHandler extends IBBaseHandler {

    private String cartID;
    private String itemID;
    private String sku;
    private String qty;

    public AddToCartHandler(String cartID, String itemID, String sku, String qty, NetworkCallback mServiceCallback) {
        this.cartID = cartID;
        this.itemID = itemID;
        this.sku = sku;
        this.qty = qty;
        setMServiceCallback(mServiceCallback);
    }

    @Override
    public String getActionName() {
        // The path is rebuilt and stored on every call; cart ID "7" gives
        // "/orders/carts/7/items/".
        setMETHOD_NAME(String.format("/orders/carts/%s/items/", cartID));
        return getMETHOD_NAME();
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getADD_TO_CART();
    }

    @Override
    public RequestBody getNameValueRequest() {
        // addEncoded sends the values as already form-encoded, so sku and qty must not contain
        // characters such as & or = that need escaping.
        return new FormBody.Builder(Charset.defaultCharset())
                .addEncoded("sku", sku)
                .addEncoded("qty", qty)
                .build();

    }

    @Override
    protected void processResponse(String response) {
        setServiceResponse(response);
        Log.d("", "add_cart_response--------->>>" + response);
        // A body that is not JSON throws JSONException, which the inner catch only prints.
        // setValidResponse(true) runs only if a Gson JsonParseException reaches the outer catch.
        try {
            try {
                JSONObject resObj = new JSONObject(response);
                Log.d("", "add_cart_response--------inner--success-----" + response);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (JsonParseException ex) {
            ex.printStackTrace();
            setValidResponse(true);
        }

    }

    @Override
    public String getMethod() {
        return "POST";
    }

}
