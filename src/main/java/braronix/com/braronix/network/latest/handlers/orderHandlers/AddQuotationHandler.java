/*
 * Posts a SKU and quantity to the quotations collection path as multipart form data, with no id in
 * the path. getNameValueRequest returns null, so the multipart body is the payload this handler
 * offers. The reply is stored and checked to be a JSON object.
 */
package braronix.com.braronix.network.latest.handlers.orderHandlers;

import android.util.Log;

import com.google.gson.JsonParseException;

import braronix.com.braronix.network.deprecated.utils.LogUtils;
import braronix.com.braronix.network.latest.constants.NetworkConstants;
import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AddQuotationHandler extends IBBaseHandler {

    private String sku, qty;


    public AddQuotationHandler(String sku, String qty, NetworkCallback networkCallback) {
        this.sku = sku;
        this.qty = qty;
        setMServiceCallback(networkCallback);
    }

    @Override
    public String getActionName() {
        Log.d("Quotation--------", "Quotation----" + sku + "-----" + qty);

        // The path is fixed. The SKU and quantity travel only in the body, and appear here only in
        // the log line above.
        setMETHOD_NAME("/orders/quotations/");
        return getMETHOD_NAME();
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getADD_QUOTATION();
    }


    @Override
    public MultipartBody getMultipartRequest() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Each value becomes its own form-data part named sku or qty and stays text. For example,
        // qty 3 is sent as the part qty=3.
        builder.addFormDataPart("sku", sku);
        builder.addFormDataPart("qty", qty);
        return builder.build();
    }


    @Override
    protected void processResponse(String serviceResponse) {
        setServiceResponse(serviceResponse);
        LogUtils.debug("AddQuotation Response", serviceResponse);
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
        return "POST";
    }

    @Override
    public RequestBody getNameValueRequest() {
        return null;
    }
}
