/*
 * Describes a GET request for one order: the constructor keeps the order id and callback,
 * getActionName builds that order's path, getHost picks the order-details host constant, and
 * processResponse stores and logs the raw reply before trying to parse it as a JSON object. No
 * name-value body is sent.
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

public class OrderDetailHandler extends IBBaseHandler {

    private String orderID;



    public OrderDetailHandler(String orderID,NetworkCallback callback) {
        this.orderID = orderID;
        setMServiceCallback(callback);

    }

    @Override

    public String getActionName() {
        // The path is stored through setMETHOD_NAME and read back, so each call rebuilds it from
        // the current id; id "A12" gives "/orders/A12/", and a null id gives "/orders/null/".
        setMETHOD_NAME(String.format("/orders/%s/",orderID));
        return getMETHOD_NAME();
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getORDER_DETAILS();
    }

    @Override
    public MultipartBody getMultipartRequest() {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        return multipartBuilder.build();
    }


    @Override
    public RequestBody getNameValueRequest() {
        return null;
    }

    @Override
    protected void processResponse(String responseString) {
        // Stored before parsing, so the raw text is kept even when it is not valid JSON.
        setServiceResponse(responseString);
        LogUtils.debug("CategoryQuotation Response",responseString);
        try {
            JSONObject root = null;
            try {
                root = new JSONObject(responseString);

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
}
