/*
 * Describes a GET request that fetches tracking information for one order on the order-track host
 * constant. The constructor records the order id, user email, token and callback; getActionName
 * builds the path from the order id, and processResponse stores the raw reply, logs it and tries
 * to parse it as a JSON object.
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

public class TrackOrderHandler extends IBBaseHandler {


    private String orderId;
    private String userEmail;
    private String token;

    public TrackOrderHandler(String orderId, String userEmail, String token,NetworkCallback callback) {
        this.orderId = orderId;
        this.userEmail = userEmail;
        this.token = token;
        setMServiceCallback(callback);
    }

    @Override

    public String getActionName() {
        // Rebuilt on every call from orderId and stored via setMETHOD_NAME before being read back;
        // order id "77" gives "/catalogs/track_app_order/77/".
        setMETHOD_NAME(String.format("/catalogs/track_app_order/%s/",orderId));
        return getMETHOD_NAME();
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getORDER_TRACK();
    }

    @Override
        public MultipartBody getMultipartRequest() {
            // Sets the multipart form content type and adds no parts.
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
            // Stored first, so the raw reply is kept whether or not the parse below succeeds.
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
