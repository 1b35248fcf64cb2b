/*
 * Fetches a category by id with a GET to "/catalogs/categories/<id>" and no body. getHost is not
 * overridden, so the host comes from IBBaseHandler. processResponse stores the reply and also
 * writes it to the shared AppPreference category menu slot, which CatalogCategoryOneHandler and
 * HotCategoryHandler also write.
 */
package braronix.com.braronix.network.latest.handlers.categoryHandlers;

import com.google.gson.JsonParseException;

import braronix.com.braronix.network.deprecated.utils.LogUtils;
import braronix.com.braronix.network.latest.db.AppPreference;
import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuCategoryHandler extends IBBaseHandler {

    private String CategoryID;
    public MenuCategoryHandler(String CategoryID, NetworkCallback mCallback) {
        setMServiceCallback(mCallback);
        this.CategoryID=CategoryID;
    }

    @Override
    public String getActionName() {
       return "/catalogs/categories/"+CategoryID;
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
    protected void processResponse(String response) {
        setServiceResponse(response);
        // Written before parsing, so a reply that fails to parse still replaces the cached menu
        // data.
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
            // Only a JsonParseException sets the response valid; a JSONException is printed and
            // the method returns normally.
            setValidResponse(true);
        }
    }
}
