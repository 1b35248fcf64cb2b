/*
 * Builds a POST to a cart's web_cart path that adds a SKU with a quantity and the app build
 * version, and can also carry a seller code. There is no getHost override, so the host is whatever
 * IBBaseHandler provides. As in the other cart handlers, the raw reply is stored first and then
 * only checked for being JSON.
 */
package braronix.com.braronix.network.latest.handlers.cartHandlers;

import android.util.Log;

import com.google.gson.JsonParseException;

import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import java.nio.charset.Charset;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AddToCartWithWebViewHandler extends IBBaseHandler {

    /**
     * Stays null unless the six-argument constructor is used; while it is null, the seller_code
     * field is left out of the request.
     */
    private String sellerCode = null; 
    private String cartID;
    private String itemID;
    private String sku;
    private String qty;
    private String appBuildVersionCode;

    public AddToCartWithWebViewHandler(String cartID, String sku, String qty, String appBuildVersionCode, NetworkCallback mServiceCallback) {
        this.cartID = cartID;
        this.sku = sku;
        this.qty = qty;
        this.appBuildVersionCode = appBuildVersionCode;
        setMServiceCallback(mServiceCallback);
    }

    /**
     * Same as the five-argument constructor, but also stores the seller code that adds a
     * seller_code field.
     */
    public AddToCartWithWebViewHandler(String cartID, String sku, String qty, String appBuildVersionCode, String sellerCode, NetworkCallback mServiceCallback) {
        this.cartID = cartID;
        this.sku = sku;
        this.qty = qty;
        this.appBuildVersionCode = appBuildVersionCode;
        this.sellerCode = sellerCode;
        setMServiceCallback(mServiceCallback);
    }
    @Override
    public String getActionName() {
        // Cart "7" gives the path "/orders/carts/7/web_cart/".
        setMETHOD_NAME(String.format("/orders/carts/%s/web_cart/", cartID));
        return getMETHOD_NAME();
    }

    @Override
    public RequestBody getNameValueRequest() {
        // Both branches send sku, qty and ver as already-encoded values. Only a non-null
        // sellerCode adds a fourth field; an empty sellerCode is still non-null, so it is sent as
        // an empty seller_code.
        if (sellerCode != null)
        return new FormBody.Builder(Charset.defaultCharset())
                .addEncoded("sku", sku)
                .addEncoded("qty", qty)
                .addEncoded("ver", appBuildVersionCode)
                .addEncoded("seller_code", sellerCode)
                .build();
        else
            return new FormBody.Builder(Charset.defaultCharset())
                    .addEncoded("sku", sku)
                    .addEncoded("qty", qty)
                    .addEncoded("ver", appBuildVersionCode)
                    .build();

    }

    @Override
    protected void processResponse(String response) {
        setServiceResponse(response);
        Log.d("", "add_cart_response--------->>>" + response);
        // A JSONException is caught and printed by the inner block. setValidResponse(true) is
        // reached only when a Gson JsonParseException reaches the outer catch.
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
