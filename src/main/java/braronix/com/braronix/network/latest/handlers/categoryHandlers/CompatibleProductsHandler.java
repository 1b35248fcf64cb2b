/*
 * Looks up products compatible with a given SKU through a GET to
 * "/catalogs/compatible-products/<sku>/" on the compatible-products host, with no body.
 * processResponse stores the raw reply, then logs it only if it parses as a JSON object.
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

public class CompatibleProductsHandler extends IBBaseHandler {

    /**
     * Package-private and not final, so code in the same package can change the SKU before
     * getActionName builds the path.
     */
    String sku;


    public CompatibleProductsHandler(String sku , NetworkCallback mCallback) {
        this.sku = sku;
        setMServiceCallback(mCallback);
    }

    @Override
    public String getActionName() {
        // The SKU is concatenated without encoding, so "AB-1" gives
        // "/catalogs/compatible-products/AB-1/" and a "/" inside it would add a path segment.
        setMETHOD_NAME("/catalogs/compatible-products/"+sku+"/");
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
        return NetworkConstants.INSTANCE.getCOMPATIBLE_PRODUCTS();
    }


    @Override
    protected void processResponse(String response) {
        setServiceResponse(response);
        try {
            JSONObject responseObj = new JSONObject(response);
            Log.d("COMPATIBLE_PRODUCTS","COMPATIBLE_PRODUCTS_response:"+response);

        } catch (JSONException e) {
            e.getMessage();
        }catch (JsonParseException e){
            e.getMessage();
            // Only this clause marks the response valid; a JSONException is caught above without
            // doing so.
            setValidResponse(true);
        }
    }
}
