/*
 * Adds a SKU and quantity to an existing quotation with a POST to that quotation's items path. The
 * body is supplied as form fields by getNameValueRequest, and getMultipartRequest returns null.
 * The reply is stored and checked to be a JSON object.
 */
package braronix.com.braronix.network.latest.handlers.orderHandlers;

import android.util.Log;

import com.google.gson.JsonParseException;

import braronix.com.braronix.network.deprecated.utils.LogUtils;
import braronix.com.braronix.network.latest.constants.NetworkConstants;
import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import java.nio.charset.Charset;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AddItemInQuotationHandler extends IBBaseHandler {
    private String quotationID;
    private String sku, qty;


    public AddItemInQuotationHandler(String sku, String qty, String Id, NetworkCallback networkCallback) {
        this.sku = sku;
        this.qty = qty;
        this.quotationID = Id;
        setMServiceCallback(networkCallback);
    }

    @Override
    public String getActionName() {
        Log.d("Quotation--------", "Quotation----" + sku + "-----" + qty);

        // Example: quotation id Q7 gives /orders/quotations/Q7/items/.
        setMETHOD_NAME(String.format("/orders/quotations/%s/items/", quotationID));
        return getMETHOD_NAME();
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getADD_ITEM_QUOTATION();
    }


    @Override
    public RequestBody getNameValueRequest() {
        FormBody.Builder builder = new FormBody.Builder(Charset.defaultCharset());
        // addEncoded sends values as they are, so the caller must encode a SKU that holds a space,
        // & or =. A qty of 2 goes out as qty=2.
        builder.addEncoded("sku", sku);
        builder.addEncoded("qty", qty);
        return builder.build();
    }


    @Override
    protected void processResponse(String serviceResponse) {
        // The raw reply is kept even if the parse check below fails. A JSONException is only
        // printed.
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
    public MultipartBody getMultipartRequest() {
        return null;
    }
}
