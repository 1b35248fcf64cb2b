/*
 * Sends a DELETE to the cart's promo path to remove a promo code, and carries the cart id both in
 * that path and as a "cart_id" multipart form field. The caller's callback is stored at
 * construction, and the path is rebuilt on each getActionName call. processResponse stores the raw
 * reply before it tries to parse it.
 */
package braronix.com.braronix.network.latest.handlers.cartHandlers;

import com.google.gson.JsonParseException;

import braronix.com.braronix.network.latest.constants.NetworkConstants;
import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler class to remove Promo Code from given cart_id
 */

public class RemovePromoCodeHandler extends IBBaseHandler {

    private String cartID;

    public RemovePromoCodeHandler(String cartID,NetworkCallback mCallback) {
        this.cartID = cartID;
        setMServiceCallback(mCallback);
    }

    @Override
    public String getActionName() {
        // For cartID "42" this yields "/orders/carts/42/promo/", and a null id formats as the text
        // "null".
        setMETHOD_NAME(String.format("/orders/carts/%s/promo/",cartID));
        return getMETHOD_NAME();
    }

    @Override
    public MultipartBody getMultipartRequest() {
        // FORM type sends the body as multipart/form-data, and its single part repeats the cart id
        // from the path.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("cart_id",cartID);

        return  builder.build();
    }

    @Override
    public RequestBody getNameValueRequest() {
        // Returns no name-value body, since the cart id is placed in the multipart form instead.
        return null;
    }

    @Override
    public String getMethod() {
        return "DELETE";
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getCANCEL_PROMOCODE();
    }

    @Override
    protected void processResponse(String response) {
        // The reply is stored before parsing, so the raw text is kept even when it is not valid
        // JSON.
        setServiceResponse(response);
        try
        {

            try {
                JSONObject json=new JSONObject(response);


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        catch(JsonParseException e)
        {

            e.printStackTrace();
            // Only a Gson JsonParseException reaching this catch marks the response valid; an
            // org.json JSONException is printed and swallowed by the inner catch.
            setValidResponse(true);
        }
    }
}
