/*
 * Loads one category's detail with a GET to "/catalogs/categories/<id>" on the category-detail
 * host, with no body. processResponse stores the reply and writes it to the same AppPreference
 * slot that CatalogCategoryOneHandler and MenuCategoryHandler use. A later run of either of those
 * replaces what this one saved.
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

public class HotCategoryHandler extends IBBaseHandler {

    private String CategoryID;
    public HotCategoryHandler(String CategoryID, NetworkCallback mCallback) {
        setMServiceCallback(mCallback);
        this.CategoryID=CategoryID;
    }

    @Override
    public String getActionName() {
       // For CategoryID "5" the action is "/catalogs/categories/5"; MenuCategoryHandler builds the
       // identical path but leaves the host to the base class.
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
    public String getHost() {
        return NetworkConstants.INSTANCE.getCATEGORY_DETAIL();
    }

    @Override
    protected void processResponse(String response) {
        setServiceResponse(response);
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
            // Reached only for a Gson JsonParseException; a JSONException is printed above and
            // validity stays unchanged.
            setValidResponse(true);
        }
    }
}
