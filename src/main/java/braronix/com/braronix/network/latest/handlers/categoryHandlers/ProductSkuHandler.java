/*
 * Requests the detail of one product by SKU with a GET on the product-detail host, then stores the
 * reply and checks that it is a JSON object. getActionName records the path through setMETHOD_NAME
 * before returning it, so the stored method name and the returned path are the same text.
 */
package braronix.com.braronix.network.latest.handlers.categoryHandlers;

import com.google.gson.JsonParseException;

import braronix.com.braronix.network.deprecated.utils.LogUtils;
import braronix.com.braronix.network.latest.constants.NetworkConstants;
import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductSkuHandler extends IBBaseHandler {

    private String mSku;

    public ProductSkuHandler(String sku, NetworkCallback callback) {
        mSku = sku;
        setMServiceCallback(callback);
    }


    @Override
    public String getActionName() {
        String actionName;
        StringBuilder builder = new StringBuilder();
         // Example: sku AB-1 gives /catalogs/products/AB-1/. The SKU is inserted without URL
         // encoding.
         actionName = String.format("/catalogs/products/%s/", mSku);
        builder.append(actionName);
        setMETHOD_NAME(builder.toString());
        return getMETHOD_NAME();
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getPRODUCT_DETAIL();
    }



    @Override
    public MultipartBody getMultipartRequest() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        return builder.build();
    }

    @Override
    protected void processResponse(String serviceResponse) {
        setServiceResponse(serviceResponse);
        LogUtils.debug("ProductSku Response", serviceResponse);
        try {
            try {
                // This is only a parse check: the object is discarded, and a JSONException is
                // printed, which leaves the stored reply in place. setValidResponse(true) is
                // reached only from the JsonParseException branch.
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
