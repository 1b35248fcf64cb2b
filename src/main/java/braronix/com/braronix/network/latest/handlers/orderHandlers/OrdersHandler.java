/*
 * Describes a GET request for the list of orders at the fixed path "/orders/" on the orders host
 * constant, with no name-value body. processResponse stores the raw reply through
 * setServiceResponse, writes it to the Android debug log under the "Order" tag, then tries to
 * parse it as a JSON object, printing the stack trace and carrying on when that parse fails.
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

public class OrdersHandler extends IBBaseHandler {

    public OrdersHandler(NetworkCallback callback) {
        setMServiceCallback(callback);
    }


    @Override
    public String getActionName() {
        // Unlike the per-order handlers, the path takes no parameter and is returned directly
        // without going through setMETHOD_NAME.
        return "/orders/";
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getORDERS();
    }


    @Override
    protected void processResponse(String responseString) {
        setServiceResponse(responseString);
        Log.d("Order","order---" +responseString);
        try {
            JSONObject root = null;
            try {
                root = new JSONObject(responseString);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (JsonParseException e) {
            LogUtils.error(e);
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
