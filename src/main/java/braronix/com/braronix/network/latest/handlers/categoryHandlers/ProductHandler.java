/*
 * Fetches one product family by its SKU with a GET request and no body, then stores the reply and
 * checks that it parses as a JSON object.
 */
package braronix.com.braronix.network.latest.handlers.categoryHandlers;

import com.google.gson.JsonParseException;

import braronix.com.braronix.network.deprecated.utils.LogUtils;
import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductHandler extends IBBaseHandler {

    private String mSku;

    public ProductHandler(String sku, NetworkCallback callback) {
        mSku = sku;
        setMServiceCallback(callback);
    }

    @Override
    public String getActionName() {
        String actionName;
        StringBuilder builder = new StringBuilder();
        // Example: sku AB1 gives /catalog/families/AB1/. A null sku is formatted as the text null.
        actionName = "/catalog/families/" + mSku + "/";
        builder.append(actionName);
        return builder.toString();
    }



    @Override
    protected void processResponse(String serviceResponse) {
        // The reply is stored before parsing, so the raw text is kept even if the JSON check
        // fails. A JSONException is only printed.
        setServiceResponse(serviceResponse);
        LogUtils.debug("Product Response", serviceResponse);
        try {
            try {
                new JSONObject(serviceResponse);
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

    @Override
    public RequestBody getNameValueRequest() {
        return null;
    }
}
