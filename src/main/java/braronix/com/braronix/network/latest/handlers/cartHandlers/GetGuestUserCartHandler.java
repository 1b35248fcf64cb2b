/*
 * Sends a POST to the path /orders/carts/ with no cart ID, carrying a SKU and quantity as form
 * fields. The host comes from NetworkConstants. The reply is stored raw before a JSON check.
 */
package braronix.com.braronix.network.latest.handlers.cartHandlers;

import com.google.gson.JsonParseException;

import braronix.com.braronix.network.latest.constants.NetworkConstants;
import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import java.nio.charset.Charset;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GetGuestUserCartHandler extends IBBaseHandler {

    private String sku;
    private String qty;

    public GetGuestUserCartHandler(String sku, String qty, NetworkCallback mServiceCallback) {
        this.sku = sku;
        this.qty = qty;
        setMServiceCallback(mServiceCallback);
    }

    @Override
    public String getActionName() {
        // The format string has no arguments, so the path is always "/orders/carts/".
        setMETHOD_NAME(String.format("/orders/carts/"));
        return getMETHOD_NAME();
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getGET_GUEST_CART();
    }

    @Override
    public RequestBody getNameValueRequest() {
        // Values go through addEncoded, so sku and qty must already be form-encoded.
        return new FormBody.Builder(Charset.defaultCharset())
                .addEncoded("sku", sku)
                .addEncoded("qty", qty)
                .build();

    }

    @Override
    protected void processResponse(String response) {
        setServiceResponse(response);
        // A body that is not JSON raises JSONException, which is only printed.
        // setValidResponse(true) runs only when a Gson JsonParseException reaches the outer catch.
        try {
            try {
                JSONObject resObj = new JSONObject(response);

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
