/*
 * Sends a quote request for one SKU as a form-encoded POST, with the requester's name, contact
 * details, pincode, quantity and expected price. The constructor stores every field,
 * getNameValueRequest turns them into form pairs, and processResponse stores the reply and checks
 * that it is a JSON object. The constructor's user_type_ argument is sent under the key
 * request_type.
 */
package braronix.com.braronix.network.latest.handlers.orderHandlers;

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

public class AskQuotationHandler extends IBBaseHandler {
    private String sku, expectedPrice, quantity, pinCode, email, phone, name;
    String requestType;


    /**
     * The argument order differs from the field order: sku, name, email, phone, pincode, quantity,
     * expected price, then the request type.
     */
    public AskQuotationHandler(String sku, String name, String email, String phone, String pinCode, String quantity, String expectedPrice, String user_type_, NetworkCallback networkCallback) {
        this.sku = sku;
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.pinCode = pinCode;
        this.quantity = quantity;
        this.expectedPrice = expectedPrice;
        this.requestType = user_type_;

        setMServiceCallback(networkCallback);
    }

    @Override
    public String getActionName() {
        setMETHOD_NAME("/catalog/quote-only/");
        return getMETHOD_NAME();
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getASK_FOR_QUOTATION();
    }

    @Override
    public RequestBody getNameValueRequest() {
        // Every value goes in through add, which form-encodes it. For example,
        // an email a+b is sent as a%2Bb.
        FormBody.Builder builder = new FormBody.Builder(Charset.defaultCharset());
        // Fields go out in this order, with pinCode sent as pincode and expectedPrice sent as
        // expected_price.
        builder.add("name", name);
        builder.add("request_type", requestType);
        builder.add("sku", sku);
        builder.add("email", email);
        builder.add("phone", phone);
        builder.add("pincode", pinCode);
        builder.add("quantity", quantity);
        builder.add("expected_price", expectedPrice);
        return builder.build();
    }

    @Override
    protected void processResponse(String serviceResponse) {
        // The reply is stored first, so the raw text survives a failed JSON check, which is only
        // printed.
        setServiceResponse(serviceResponse);
        LogUtils.debug("AskQuotation Response", serviceResponse);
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
}
