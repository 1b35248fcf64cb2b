/*
 * Fetches products similar to a given SKU with a GET on the similar-products host and no body. It
 * then stores the reply and logs it when it parses as a JSON object.
 */
package braronix.com.braronix.network.latest.handlers.categoryHandlers;

import android.util.Log;

import com.google.gson.JsonParseException;

import braronix.com.braronix.network.latest.constants.NetworkConstants;
import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SimilarProductsHandler extends IBBaseHandler {

    String sku;

    public SimilarProductsHandler(String sku, NetworkCallback callback) {
        this.sku = sku;
        setMServiceCallback(callback);
    }

    @Override
    public String getActionName() {
        // Example: sku AB1 gives /catalogs/similar_products/AB1, with no trailing slash. The path
        // is also stored through setMETHOD_NAME.
        setMETHOD_NAME(String.format("/catalogs/similar_products/%s", sku));
        return getMETHOD_NAME();
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getSIMILAR_PRODUCTS();
    }

    @Override
    protected void processResponse(String serviceResponse) {
        setServiceResponse(serviceResponse);
        try {
            new JSONObject(serviceResponse);
            // This runs only after the parse succeeds, so a reply that is not a JSON object is
            // stored but never logged.
            Log.d("Similar products", "similar_products_response:"+serviceResponse);
        } catch (JSONException e) {
            e.getMessage();
        } catch (JsonParseException e) {
            e.getMessage();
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
