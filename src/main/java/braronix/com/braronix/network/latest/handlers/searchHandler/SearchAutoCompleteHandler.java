/*
 * Describes a GET request for search suggestions on the search-suggest host constant. The
 * constructor keeps the typed text and callback; getActionName URL-encodes the text into the q
 * parameter, and processResponse stores the raw reply and tries to parse it as a JSON object.
 */
package braronix.com.braronix.network.latest.handlers.searchHandler;

import com.google.gson.JsonParseException;

import braronix.com.braronix.network.deprecated.utils.LogUtils;
import braronix.com.braronix.network.latest.constants.NetworkConstants;
import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchAutoCompleteHandler extends IBBaseHandler {

    private String queryText;


    public SearchAutoCompleteHandler(String queryText,NetworkCallback callback) {
        this.queryText = queryText;
        setMServiceCallback(callback);
    }

    @Override
    public String getActionName() {
        StringBuilder builder = new StringBuilder();

        try {
            // UTF-8 encoding turns "red shoes" into "red+shoes", giving
            // "/catalogs/search/autocomplete?q=red+shoes"; a null queryText makes encode throw
            // NullPointerException. If the encoding were unsupported the whole append would be
            // skipped and an empty path returned.
            builder.append ( "/catalogs/search/autocomplete?q="+URLEncoder.encode(queryText,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return builder.toString ();
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getSEARCH_SUGGEST();
    }

    @Override
    public RequestBody getNameValueRequest() {
        return null;
    }

    @Override
    protected void processResponse(String responseString) {
        setServiceResponse(responseString);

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
}
