/*
 * Fetches the full category list with a GET on a fixed path and no body. processResponse stores
 * the reply as the service response and also writes it to a shared AppPreference slot.
 * HotCategoryHandler and MenuCategoryHandler write to that same slot, so whichever of them
 * finishes last decides what it holds.
 */
package braronix.com.braronix.network.latest.handlers.categoryHandlers;

import com.google.gson.JsonParseException;

import braronix.com.braronix.network.deprecated.utils.LogUtils;
import braronix.com.braronix.network.latest.constants.NetworkConstants;
import braronix.com.braronix.network.latest.db.AppPreference;
import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CatalogCategoryOneHandler extends IBBaseHandler {

    public CatalogCategoryOneHandler(NetworkCallback mCallback) {
        setMServiceCallback(mCallback);
    }

    @Override
    public String getActionName() {
       return "/catalogs/categories";
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getALL_CATEGORIES();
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
        // Saved before parsing, so even a reply that fails JSON parsing replaces the cached menu
        // response.
        AppPreference.Companion.getInstance().setmCategoryMenyResponse(response);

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
            // Only Gson's JsonParseException sets the response valid; a JSONException is printed
            // and the method returns normally.
            setValidResponse(true);
        }
    }
}
