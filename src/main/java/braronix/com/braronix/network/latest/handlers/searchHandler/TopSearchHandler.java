/*
 * Requests the list of top searches with a GET that carries no body, on the host given by
 * NetworkConstants, and stores the server's reply. Unlike the other handlers here, the path is a
 * fixed literal that is returned directly, without being stored through setMETHOD_NAME.
 */
package braronix.com.braronix.network.latest.handlers.searchHandler;

import com.google.gson.JsonParseException;

import braronix.com.braronix.network.deprecated.utils.LogUtils;
import braronix.com.braronix.network.latest.constants.NetworkConstants;
import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class TopSearchHandler extends IBBaseHandler {
    public TopSearchHandler(NetworkCallback callback) {
        setMServiceCallback(callback);
    }

    @Override
    public String getActionName() {
        return "/catalogs/topsearch/";
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getTOP_SEARCH();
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

        // The raw reply is stored before the parse attempt. A reply that is not a JSON object is
        // printed, and the valid flag is left unchanged.
        setServiceResponse(response);
        try {
            try {
                new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (JsonParseException e) {
            LogUtils.error(e);
            setValidResponse(true);
        }
    }
}
