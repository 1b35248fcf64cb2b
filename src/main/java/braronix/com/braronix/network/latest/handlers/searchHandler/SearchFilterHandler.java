/*
 * Builds a GET search request whose path carries a text query and a minimum and maximum price, and
 * records the server's reply. The caller constructs it with the three values and a callback.
 * getActionName then assembles and stores the path on each call, and getNameValueRequest supplies
 * no form body. processResponse stores the raw reply before trying to read it as a JSON object. No
 * getHost override appears here, so the host comes from IBBaseHandler.
 */
package braronix.com.braronix.network.latest.handlers.searchHandler;

import android.net.Uri;
import android.util.Log;

import com.google.gson.JsonParseException;

import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchFilterHandler extends IBBaseHandler {
    private String minPrice;
    private String maxPrice;
    private String query;

    public SearchFilterHandler(String query, String minPrice, String maxPrice, NetworkCallback callback) {
        this.query = query;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        setMServiceCallback(callback);
    }

    @Override
    public String getActionName() {
        // The query is encoded; the price values go into the path unencoded. A null value appears
        // as the text "null", for example "&user_price_min=null".
        setMETHOD_NAME("/catalogs/search?q=" + Uri.encode(query) + "&user_price_min=" + minPrice + "&user_price_max=" + maxPrice);
        return getMETHOD_NAME();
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

        // The reply is stored before the parse attempt, so it stays available even when it is not
        // valid JSON.
        setServiceResponse(response);
        try {
            try {
                new JSONObject(response);
                Log.d("", "sortingresponse---" + response);
            } catch (JSONException e) {
                // A reply that is not a JSON object is only printed here, and the valid flag is
                // left as it was.
                e.printStackTrace();
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
            setValidResponse(true);
        }

    }
}
