/*
 * Fetches the order states with a GET to /orders/states/ and keeps the raw body in the base
 * handler; the body is only checked for JSON syntax and logged, not mapped to objects.
 */
package braronix.com.braronix.network.latest.handlers.userHandlers;

import android.util.Log;

import com.google.gson.JsonParseException;

import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class StateResponseHandler extends IBBaseHandler {
    public StateResponseHandler(NetworkCallback handler){
        setMServiceCallback(handler);
    }

    @Override
    public String getActionName() {
        // Also stores the path in the base handler before returning it.
        setMETHOD_NAME("/orders/states/");
        return getMETHOD_NAME();
    }
    @Override
    public RequestBody getNameValueRequest() {
        return null;
    }

    @Override
    protected void processResponse(String response) {
        setServiceResponse(response);
        Log.d("", "cart_response--------->>>"+response);
        try {
            // Validation only; a JSONException is printed and nothing else changes.
            new JSONObject(response);

            Log.d("", "cart_response"+response);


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
}
