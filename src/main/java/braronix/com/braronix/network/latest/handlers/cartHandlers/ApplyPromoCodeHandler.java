/*
 * Builds a POST that applies a promo code to a cart. The cart ID goes in the path and the code in
 * a form field, and the host comes from NetworkConstants. The reply is stored as is, then parsed
 * only to check that it is JSON.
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

public class ApplyPromoCodeHandler extends IBBaseHandler {

    private String cartID;
    private String promoCode;

    public ApplyPromoCodeHandler(String cartID, String promoCode, NetworkCallback mServiceCallback) {
        this.cartID = cartID;
        this.promoCode=promoCode;
        setMServiceCallback(mServiceCallback);
    }

    @Override
    public String getActionName() {
        setMETHOD_NAME(String.format("/orders/carts/%s/promo/",cartID));
        return getMETHOD_NAME();
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getAPPLY_PROMOCODE();
    }

    @Override
    public RequestBody getNameValueRequest() {
        // Unlike the add-to-cart handlers, this uses add, which percent-encodes the value, so the
        // code "A&B" is sent as promo_code=A%26B.
        return new FormBody.Builder(Charset.defaultCharset())
                .add("promo_code", promoCode)
                .build();

    }

    @Override
    protected void processResponse(String response) {
        setServiceResponse(response);
        // Parse failures raise JSONException and are only printed; the stored response is left in
        // place for the caller.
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
