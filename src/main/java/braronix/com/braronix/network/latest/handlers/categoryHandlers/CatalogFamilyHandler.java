/*
 * Loads one catalog family by id with a GET to "/catalogs/families/<id>" and no request body. The
 * id is fixed at construction, and the path is built and logged on each getActionName call.
 * processResponse stores the raw reply and logs it before attempting a JSON parse whose failure is
 * only printed.
 */
package braronix.com.braronix.network.latest.handlers.categoryHandlers;

import android.util.Log;

import com.google.gson.JsonParseException;

import braronix.com.braronix.network.deprecated.utils.LogUtils;
import braronix.com.braronix.network.latest.constants.NetworkConstants;
import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CatalogFamilyHandler extends IBBaseHandler {

    private String mFamilyId;
    public CatalogFamilyHandler(String familyId, NetworkCallback mCallback) {
        mFamilyId = familyId;
        setMServiceCallback(mCallback);
    }

    @Override
    public String getActionName() {
        StringBuilder builder = new StringBuilder();
        // For familyId "7" this gives "/catalogs/families/7" with no trailing slash, and a null id
        // becomes "/catalogs/families/null".
        builder.append("/catalogs/families/"+mFamilyId);

        Log.d("","action_name-----"+builder.toString());

        return builder.toString();
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getCATALOG_FAMILY();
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
        // Logged before parsing, so malformed replies still appear in the debug log.
        LogUtils.debug("CatalogFamily Response",response);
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
            // Only a Gson JsonParseException marks the response valid; a JSONException leaves that
            // flag untouched.
            setValidResponse(true);
        }
    }
}
