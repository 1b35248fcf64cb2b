/*
 * Reads one quotation by id with a GET on the get-quotation host, then stores the reply and checks
 * that it is a JSON object.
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

public class GetQuotationHandler extends IBBaseHandler {
    /**
     * Set once by the constructor and used only to build the path.
     */
    private String QuotationId;


    public GetQuotationHandler(String Id, NetworkCallback networkCallback) {
        this.QuotationId = Id;
        setMServiceCallback(networkCallback);
    }

    @Override
    public String getActionName() {
        // Example: id Q7 gives /orders/quotations/Q7/. The path is stored through setMETHOD_NAME
        // and read back, so both hold the same text.
        setMETHOD_NAME(String.format("/orders/quotations/%s/", QuotationId));
        return getMETHOD_NAME();
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getGET_QUOTATION();
    }



    @Override
    public MultipartBody getMultipartRequest() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        return builder.build();
    }

    @Override
    protected void processResponse(String serviceResponse) {
        // The raw reply is stored before parsing, so it is kept when the check fails. The parsed
        // object is discarded, and a JSONException is only printed.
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
