/*
 * Fetches the IB cash tab information with a GET to the fixed path "/catalogs/ib-tab-info/" and no
 * request body. The only state is the callback set at construction. getActionName sets and logs
 * the path on each call, and processResponse stores the reply, logs it, then logs it again when it
 * parses as a JSON object.
 */
package braronix.com.braronix.network.latest.handlers.categoryHandlers;

import android.util.Log;

import com.google.gson.JsonParseException;

import braronix.com.braronix.network.latest.constants.NetworkConstants;
import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class IBCashTabInfoHandler extends IBBaseHandler{

    public IBCashTabInfoHandler(NetworkCallback mCallback) {
        setMServiceCallback(mCallback);
    }

    @Override
    public String getActionName() {
        // The path takes no arguments, so every call yields the same value.
        setMETHOD_NAME("/catalogs/ib-tab-info/");
        Log.d("","cart_url----"+getMETHOD_NAME());
        return getMETHOD_NAME();
    }



    @Override
    public RequestBody getNameValueRequest() {
        return null;
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getGET_IB_CASH_INFO();
    }

    @Override
    protected void processResponse(String response) {
        setServiceResponse(response);
        Log.d("","cart_response--------->>>"+response);

        try
        {

            try {
                JSONObject json=new JSONObject(response);
                Log.d("","cart_response"+response);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        catch(JsonParseException e)
        {

            e.printStackTrace();
            // Only a Gson JsonParseException marks the response valid.
            setValidResponse(true);
        }
    }
}
