/*
 * Requests a category together with its products by GET, adding "products=1" as a query string.
 * getHost is not overridden, so the host comes from IBBaseHandler. processResponse keeps the raw
 * reply and logs it once it parses as JSON.
 */
package braronix.com.braronix.network.latest.handlers.categoryHandlers;

import android.util.Log;

import com.google.gson.JsonParseException;

import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Api to fetch category products
 */

public class CategoryParentHandler extends IBBaseHandler {
    private String categoryId;

    public CategoryParentHandler(String categoryId,NetworkCallback mCallback) {
        setMServiceCallback(mCallback);
        this.categoryId=categoryId;
    }

    @Override
    public String getActionName() {
        // For categoryId "12" the action is "/catalogs/categories/12/?products=1".
        return "/catalogs/categories/"+categoryId+"/?products=1";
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
        try {
            JSONObject responseObj = new JSONObject(response);
            Log.d("category products","category_products_response:"+response);

        } catch (JSONException e) {
            e.getMessage();
        }catch (JsonParseException e){
            e.getMessage();
            // A JSONException is caught by the sibling clause above and leaves validity unchanged;
            // only a JsonParseException sets it.
            setValidResponse(true);
        }
    }
}
