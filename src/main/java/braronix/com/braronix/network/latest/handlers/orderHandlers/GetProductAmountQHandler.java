/*
 * Asks for the price of a SKU at a given quantity with a GET whose path and query carry both
 * values. It then stores the reply and checks that it is a JSON object.
 */
package braronix.com.braronix.network.latest.handlers.orderHandlers;

import com.google.gson.JsonParseException;

import braronix.com.braronix.network.deprecated.utils.LogUtils;
import braronix.com.braronix.network.latest.constants.NetworkConstants;
import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GetProductAmountQHandler extends IBBaseHandler {
    /**
     * Both are kept as text, and quantity is inserted into the query unchanged.
     */
    private String sku, quantity;


    public GetProductAmountQHandler(String sku, String quantity, NetworkCallback networkCallback) {
        this.sku = sku;
        this.quantity = quantity;
        setMServiceCallback(networkCallback);
    }

    @Override
    public String getActionName() {
        // Example: sku S1 and quantity 5 give /catalogs/products/S1/price?quantity=5. Neither
        // value is URL-encoded, so both must already be safe for the path and the query.
        setMETHOD_NAME(String.format("/catalogs/products/%s/price?quantity=%s", sku, quantity));
        return getMETHOD_NAME();
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getITEM_PRICE();
    }




    @Override
    public MultipartBody getMultipartRequest() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        return builder.build();
    }

    @Override
    protected void processResponse(String serviceResponse) {
        // The reply is stored first, so the raw text survives a failed JSON check, which is only
        // printed. setValidResponse(true) runs only in the JsonParseException branch.
        setServiceResponse(serviceResponse);
        LogUtils.debug("CategoryQuotation Response", serviceResponse);
        try {
            new JSONObject(serviceResponse);

        } catch (JSONException e) {
            e.printStackTrace();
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
