/*
 * Fetches one page of either featured or top-selling products with a GET and no body. The
 * urlForWhat argument picks the list, while page and page_size go into the query string. Both
 * lists share one host from NetworkConstants, and processResponse stores the raw reply before a
 * JSON parse whose failure is only printed.
 */
package braronix.com.braronix.network.latest.handlers.categoryHandlers;

import com.google.gson.JsonParseException;

import braronix.com.braronix.network.deprecated.utils.Constants;
import braronix.com.braronix.network.deprecated.utils.LogUtils;
import braronix.com.braronix.network.latest.constants.NetworkConstants;
import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FeaturedProductHandler extends IBBaseHandler {

    /**
     * The page values are strings and go into the URL exactly as given, with no numeric check.
     */
    private String page;
    private String page_size;
    private String urlForWhat;

    public FeaturedProductHandler(String page, String page_size, String urlForWhat,NetworkCallback mCallback) {
       this.page=page;
       this.page_size=page_size;
       this.urlForWhat=urlForWhat;
       setMServiceCallback(mCallback);
    }

    @Override
    public String getActionName() {

        // Only an exact match of Constants.FEATURED_PRODUCT selects featured; any other value,
        // including a differently cased one, falls to top-selling. A null urlForWhat throws
        // NullPointerException here.
        if (urlForWhat.contentEquals(Constants.FEATURED_PRODUCT)) {
            // For page "2" and page_size "20" this sets "/catalogs/featured?page=2&page_size=20".
            setMETHOD_NAME("/catalogs/featured?page="+page+"&page_size="+page_size);
        } else {
            setMETHOD_NAME("/catalogs/topselling?page="+page+"&page_size="+page_size);
        }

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
        return NetworkConstants.INSTANCE.getFEATURED_PRODUCTS();
    }

    @Override
    protected void processResponse(String response) {
        setServiceResponse(response);
        try
        {

            try {
                JSONObject json=new JSONObject(response);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        catch(JsonParseException e)
        {
            LogUtils.error(e);
            // Reached only for a Gson JsonParseException, which marks the response valid.
            setValidResponse(true);
        }
    }
}
