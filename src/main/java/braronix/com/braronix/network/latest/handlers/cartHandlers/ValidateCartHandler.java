/*
 * Asks the server to validate a cart with a POST to the cart's validate path, and sends the cart
 * id again as a url-encoded "cart_id" form field. The callback is set at construction, and
 * getActionName rebuilds and logs the path on every call. processResponse keeps the raw reply,
 * then logs it both before and after a JSON parse.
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

public class ValidateCartHandler extends IBBaseHandler{

    private String cartId;

    public ValidateCartHandler(String cartId,NetworkCallback mCallback) {
        this.cartId = cartId;
        setMServiceCallback(mCallback);
    }

    @Override
    public String getActionName() {
        // For cartId "42" the path is "/orders/carts/42/validate/".
        setMETHOD_NAME(String.format("/orders/carts/%s/validate/",cartId));
        Log.d("","cart_url----"+getMETHOD_NAME());
        return getMETHOD_NAME();
    }

    @Override
    public RequestBody getNameValueRequest() {
        // Uses the platform default charset, which is UTF-8 on Android.
        FormBody.Builder builder = new FormBody.Builder(Charset.defaultCharset());

        // addEncoded treats cartId as already percent-encoded, so an existing "%2F" is sent as is
        // rather than becoming "%252F".
        builder.addEncoded("cart_id",cartId);

        return builder.build();
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getVALIDATE_CART();
    }

    @Override
    protected void processResponse(String response) {
        setServiceResponse(response);
        Log.d("","cart_response--------->>>"+response);

        try
        {

            try {
                JSONObject json=new JSONObject(response);
                // This line runs only when the text parsed as a JSON object, so this second log
                // line marks a parseable reply.
                Log.d("","cart_response"+response);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        catch(JsonParseException e)
        {

            e.printStackTrace();
            setValidResponse(true);
        }
    }
}
