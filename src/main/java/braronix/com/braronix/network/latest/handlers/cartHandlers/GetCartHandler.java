/*
 * Fetches a cart with a GET that has no body, sent to its get_cart path, and can add a pincode
 * query parameter. The host comes from NetworkConstants. The raw reply is stored with
 * setServiceResponse, then parsed only to confirm that it is JSON.
 */
package braronix.com.braronix.network.latest.handlers.cartHandlers;

import android.util.Log;

import com.google.gson.JsonParseException;

import braronix.com.braronix.network.latest.constants.NetworkConstants;
import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCartHandler extends IBBaseHandler {

    /**
     * Stays null with the two-argument constructor, which leaves the query parameter off.
     */
    private String pincode = null; 
    private String cartId;

    public GetCartHandler(String cartId, NetworkCallback mServiceCallback) {
        this.cartId = cartId;
        setMServiceCallback(mServiceCallback);
    }

    public GetCartHandler(String cartId, String pincode, NetworkCallback mServiceCallback) {
        this.cartId = cartId;
        this.pincode = pincode;
        setMServiceCallback(mServiceCallback);
    }

    @Override
    public String getActionName() {
        // Cart "42" with pincode "560001" gives "/orders/carts/42/get_cart/?pincode=560001". The
        // pincode is inserted as is, with no URL encoding.
        if (pincode == null)
            setMETHOD_NAME(String.format("/orders/carts/%s/get_cart/", cartId));
        else
            setMETHOD_NAME(String.format("/orders/carts/%s/get_cart/?pincode=%s", cartId, pincode));
        Log.d("", "cart_url----" + getMETHOD_NAME());
        return getMETHOD_NAME();
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getGET_CART();
    }

    /**
     * A GET carries no form body here, so this returns null.
     */
    @Override
    public RequestBody getNameValueRequest() {
        return null;
    }

    @Override
    protected void processResponse(String response) {
        setServiceResponse(response);
        Log.d("", "cart_response--------->>>" + response);

        // A JSONException is caught and printed by the inner block. setValidResponse(true) is
        // reached only if a Gson JsonParseException reaches the outer catch.
        try {
            try {
                JSONObject resObj = new JSONObject(response);
                Log.d("", "cart_response" +response);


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
        return "GET";
    }

}
