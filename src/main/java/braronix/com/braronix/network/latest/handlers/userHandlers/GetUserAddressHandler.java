/*
 * Fetches the user's saved addresses with a bodiless GET to /users/addresses/ on the user-address
 * host and stores the server's reply. processResponse keeps the raw text, then checks that it
 * parses as a JSON object and logs it when it does.
 */
package braronix.com.braronix.network.latest.handlers.userHandlers;

import android.util.Log;

import com.google.gson.JsonParseException;

import braronix.com.braronix.network.latest.constants.NetworkConstants;
import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserAddressHandler extends IBBaseHandler {
    public GetUserAddressHandler(NetworkCallback networkCallback) {
        setMServiceCallback(networkCallback);
    }

    @Override
    public String getActionName() {
        setMETHOD_NAME("/users/addresses/");
        return getMETHOD_NAME();
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getUSER_ADDRESS();
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public RequestBody getNameValueRequest() {
        return null;
    }


    @Override
    protected void processResponse(String response) {

        setServiceResponse(response);
        try {
            try {
                // The log line is reached only when the parse succeeds. A reply that is not a JSON
                // object is printed and stays stored.
                new JSONObject(response);
                Log.d("", "cart_response" + response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
            setValidResponse(true);
        }

    }

}
