/*
 * Asks whether a SKU can be delivered to a pincode with a GET whose query string carries both
 * values. It then stores the reply and logs it when it parses as a JSON object.
 */
package braronix.com.braronix.network.latest.handlers.orderHandlers;

import android.util.Log;

import com.google.gson.JsonParseException;

import braronix.com.braronix.network.latest.constants.NetworkConstants;
import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckPinCodeHandler extends IBBaseHandler {
    String pinCode;
    String skuCode;

    /**
     * The arguments come SKU first, then pincode, while the query lists pincode first.
     */
    public CheckPinCodeHandler(String skuCode, String pinCode, NetworkCallback callback) {
        this.skuCode = skuCode;
        this.pinCode = pinCode;
        setMServiceCallback(callback);
    }

    @Override
    public String getActionName() {
        // Example: pincode 560001 and sku X1 give
        // /catalogs/check_availability/?pincode=560001&sku=X1. Neither value is URL-encoded, so
        // both must already be query-safe.
        setMETHOD_NAME(String.format("/catalogs/check_availability/?pincode=%s&sku=%s", pinCode, skuCode));
        return getMETHOD_NAME();
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getCHECK_PINCODE_SERVICEABILITY();
    }

    @Override
    protected void processResponse(String serviceResponse) {
        setServiceResponse(serviceResponse);
        try {
            new JSONObject(serviceResponse);
            // This is reached only after a successful parse.
            Log.d("", "pinCode_first_response" + serviceResponse);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (JsonParseException e) {
            e.printStackTrace();
            setValidResponse(true);
        }
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public RequestBody getNameValueRequest() {
        return null;
    }
}
