/*
 * Fetches the products frequently bought together with a given SKU by a GET to
 * "/catalogs/bought-together/<sku>" on its own host, with no body. processResponse keeps the raw
 * reply and logs it once it parses as JSON.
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

public class FreqBoughtTogetherProductsHandler extends IBBaseHandler {

    /**
     * Package-private and mutable, so it must hold the wanted SKU before getActionName runs.
     */
    String sku;


    public FreqBoughtTogetherProductsHandler(String sku , NetworkCallback mCallback) {
        this.sku = sku;
        setMServiceCallback(mCallback);
    }

    @Override
    public String getActionName() {
        // Unlike the compatible-products path, this one has no trailing slash; SKU "X9" gives
        // "/catalogs/bought-together/X9".
        setMETHOD_NAME("/catalogs/bought-together/"+sku);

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
        return NetworkConstants.INSTANCE.getFREQUENT_BOUGHT_TOGETHER();
    }



    @Override
    protected void processResponse(String response) {
        setServiceResponse(response);
        try {
            JSONObject responseObj = new JSONObject(response);
            Log.d("Frequently bought", "frequently_bought" + response);

        } catch (JSONException e) {
            e.getMessage();
        }catch (JsonParseException e){
            e.getMessage();
            // Only a JsonParseException sets the response valid; a JSONException falls to the
            // clause above and leaves it as it was.
            setValidResponse(true);
        }

    }
}
