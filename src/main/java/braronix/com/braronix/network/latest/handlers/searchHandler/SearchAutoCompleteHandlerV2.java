/*
 * Describes the same autocomplete GET request as the first version, on the search-suggest host
 * constant with the typed text in the q parameter. processResponse stores the raw reply through
 * setServiceResponse, then tries a JSON parse whose failure is printed and ignored.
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

public class SearchAutoCompleteHandlerV2 extends IBBaseHandler {

    private String queryText;


    public SearchAutoCompleteHandlerV2(String queryText,NetworkCallback callback) {
        this.queryText = queryText;
        setMServiceCallback(callback);
    }

    @Override
    public String getActionName() {
        StringBuilder builder = new StringBuilder();

        try {
            // The fixed prefix is appended in its own step before encoding, so if encoding failed
            // the path would still be "/catalogs/search/autocomplete?q=" with an empty query
            // rather than an empty string.
            builder.append ( "/catalogs/search/autocomplete?q=");
            // UTF-8 is a charset every Java platform must support, so the catch is not reached in
            // practice; "café" becomes "caf%C3%A9".
            builder.append (URLEncoder.encode(queryText,"UTF-8"));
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
