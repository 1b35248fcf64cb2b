/*
 * Describes a PUT request that sets the quantity of one item in a quotation. The constructor
 * parses the item id and quantity strings to ints, getActionName builds the quotation's items
 * path, and getNameValueRequest sends both numbers as a form body; processResponse stores the
 * reply and logs the parsed JSON.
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
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateQuotationHandler extends IBBaseHandler {


    private int itemId;

    private int qty;

    private String quotationId;

    public UpdateQuotationHandler(String quatationId,String itemIdString, String qtyString,NetworkCallback callback) {
        this.quotationId = quatationId;
        // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, so
        // bad input fails here at construction; the int round trip also normalises the text, so
        // "007" is sent as "7".
        this.itemId = Integer.parseInt(itemIdString);
        this.qty = Integer.parseInt(qtyString);
        setMServiceCallback(callback);
    }

    @Override
    public String getActionName() {
        // Quotation "Q5" gives "/orders/quotations/Q5/items/"; the id is inserted without
        // encoding.
        return String.format("/orders/quotations/%s/items/", quotationId);
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getUPDATE_QUOTATION();
    }

    @Override
    public RequestBody getNameValueRequest() {
        // addEncoded adds the values without further escaping, which suits Integer.toString output
        // of digits and an optional minus sign.
        return new FormBody.Builder(Charset.defaultCharset())
                .addEncoded("item_id",Integer.toString(itemId))
                .addEncoded("qty",Integer.toString(qty))
                .build();
    }

    @Override
    protected void processResponse(String responseString) {
        setServiceResponse(responseString);

        try {
            JSONObject root = null;
            try {
                root = new JSONObject(responseString);
                Log.d("Quotation_info--","quotation-response------"+root.toString());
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
        return "PUT";
    }
}
