/*
 * Submits an existing quotation with a POST to its submit path, sending an email and a phone
 * number as multipart form parts. The form-field variant returns null, and the reply is stored and
 * checked to be a JSON object.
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

public class GenerateQuotationHandler extends IBBaseHandler {
    private static final String TAG = "GenerateQuotationHandler";
    /**
     * QuotationId fills the path, while email and phone go only in the body.
     */
    private String QuotationId, email, phone;


    public GenerateQuotationHandler(String Id, String email, String phone, NetworkCallback networkCallback) {
        this.QuotationId = Id;
        this.email = email;
        this.phone = phone;
        setMServiceCallback(networkCallback);
    }

    @Override
    public String getActionName() {
        // Example: id Q7 gives /orders/quotations/Q7/submit/. The path is also stored through
        // setMETHOD_NAME.
        setMETHOD_NAME(String.format("/orders/quotations/%s/submit/", QuotationId));
        return getMETHOD_NAME();
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getGENERATE_QUOTATION();
    }



    @Override
    public MultipartBody getMultipartRequest() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Each value becomes a separate form-data part and is not URL-encoded, so a phone number
        // such as 98 765 is sent as typed.
        builder.addFormDataPart("email", email);
        builder.addFormDataPart("phone", phone);
        return builder.build();
    }





    @Override
    protected void processResponse(String serviceResponse) {
        // The reply is kept even if the parse check fails. A JSONException is only printed.
        setServiceResponse(serviceResponse);
        LogUtils.debug("generate Response", serviceResponse);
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
