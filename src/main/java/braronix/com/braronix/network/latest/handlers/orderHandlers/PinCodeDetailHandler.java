/*
 * Describes a GET request that looks up location details for a pincode, sent as a query parameter
 * on the pincode-detail host constant. The constructor keeps the pincode and callback;
 * processResponse stores the raw reply, logs it, and attempts a JSON parse.
 */
package braronix.com.braronix.network.latest.handlers.orderHandlers;

import android.util.Log;

import com.google.gson.JsonParseException;

import braronix.com.braronix.network.deprecated.utils.LogUtils;
import braronix.com.braronix.network.latest.constants.NetworkConstants;
import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PinCodeDetailHandler extends IBBaseHandler {

    private String pincode;

    public PinCodeDetailHandler(String pinCode,NetworkCallback callback) {
        this.pincode = pinCode;
        setMServiceCallback(callback);
    }

    @Override
    public String getActionName() {
        // The pincode is inserted as-is and is not URL-encoded, so it must already be query-safe;
        // "560001" gives "/shipment/api/pincode-location/?pincode=560001".
        setMETHOD_NAME(String.format("/shipment/api/pincode-location/?pincode=%s",pincode));
        return getMETHOD_NAME();
    }


    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getPINCODE_DETAIL();
    }

    @Override
    public RequestBody getNameValueRequest() {
        return null;
    }

    @Override
    protected void processResponse(String responseString) {
        setServiceResponse(responseString);
        LogUtils.debug("","PincodeDetailResponse--------->>>"+responseString);
        try {
            JSONObject root = null;
            try {
                root = new JSONObject(responseString);
                // This second log line is written only when the reply parses as a JSON object.
                Log.d("","PincodeDetailResponse"+responseString);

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
        return "GET";
    }
}
