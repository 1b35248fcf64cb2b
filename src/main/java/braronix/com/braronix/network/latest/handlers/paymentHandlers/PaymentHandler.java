/*
 * Describes a POST request that starts payment for a cart on the payment host constant. The cart
 * id appears twice, in the path and as the "cart_id" form field; processResponse stores the raw
 * reply and logs it after a successful JSON parse.
 */
package braronix.com.braronix.network.latest.handlers.paymentHandlers;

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

public class PaymentHandler extends IBBaseHandler {

    private String cartId;

    public PaymentHandler(String cartId,NetworkCallback callback) {
        this.cartId = cartId;
        setMServiceCallback(callback);
    }

    @Override
    public String getActionName() {
        // Cart "C9" gives "/orders/carts/C9/payment/"; the id is inserted unencoded.
        return String.format("/orders/carts/%s/payment/",cartId);

    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getPAYMENT();
    }

    @Override
    public RequestBody getNameValueRequest() {
        // addEncoded sends cartId without escaping, so any reserved characters in it must already
        // be percent-encoded.
        return new FormBody.Builder(Charset.defaultCharset())
                .addEncoded("cart_id",cartId)
                .build();
    }

    @Override
    protected void processResponse(String responseString) {
        // Stored before parsing, so the raw reply is kept even when it is not JSON.
        setServiceResponse(responseString);
        try {
            JSONObject root = null;
            try {
                root = new JSONObject(responseString);
                Log.d("","payment_response"+responseString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
            setValidResponse(true);

        }
    }

    @Override
    public String getMethod() {
        return "POST";
    }
}
