/*
 * Removes a cart's promo code with a DELETE on the same promo path used to apply one. The cart ID
 * is sent both in the path and as a cart_id multipart form field. The host comes from
 * NetworkConstants. getNameValueRequest returns null, and getMultipartRequest supplies the body
 * instead. The raw reply is stored before its JSON check.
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

public class CancelPromoCodeHandler extends IBBaseHandler {

    private String cartID;

    public CancelPromoCodeHandler(String cartID, NetworkCallback mServiceCallback) {
        this.cartID = cartID;
        setMServiceCallback(mServiceCallback);
    }

    @Override
    public String getActionName() {
        // This path is the same one ApplyPromoCodeHandler builds, so only the DELETE verb tells
        // the two requests apart.
        setMETHOD_NAME(String.format("/orders/carts/%s/promo/",cartID));
        Log.d("Cancel_promo---","--------"+ cartID+"------");
        return getMETHOD_NAME();
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getCANCEL_PROMOCODE();
    }

    @Override
    public MultipartBody getMultipartRequest() {
        // MultipartBody.FORM gives the body the multipart/form-data content type.
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("cart_id", cartID)
                .build();

    }

    @Override
    protected void processResponse(String response) {
        setServiceResponse(response);
        LogUtils.debug("Delete Response", response);
        // A JSONException is caught and printed by the inner block. setValidResponse(true) is
        // reached only if a Gson JsonParseException reaches the outer catch, where it is logged
        // through LogUtils.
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
