/*
 * Signs the user out with a POST to /users/logout/ on the logout host, sending the token given at
 * construction as the single multipart form field "token". getNameValueRequest returns null, so
 * only the multipart body is offered. processResponse stores and logs the raw reply, then checks
 * whether it parses as a JSON object.
 */
package braronix.com.braronix.network.latest.handlers.userHandlers;

import com.google.gson.JsonParseException;

import braronix.com.braronix.network.deprecated.utils.LogUtils;
import braronix.com.braronix.network.latest.constants.NetworkConstants;
import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SignOutHandler extends IBBaseHandler {

    private String token;

    public SignOutHandler(String token, NetworkCallback callback) {
        this.token = token;
        setMServiceCallback(callback);
    }

    @Override
    public String getActionName() {
        setMETHOD_NAME("/users/logout/");
        return getMETHOD_NAME();
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getLOGOUT();
    }


    @Override
    public MultipartBody getMultipartRequest() {
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .build();
    }

    @Override
    public RequestBody getNameValueRequest() {
        return null;
    }

    @Override
    protected void processResponse(String response) {
        // The reply is stored before parsing, so the caller still gets it when it is not JSON.
        // That case is only printed and leaves the valid flag unchanged.
        setServiceResponse(response);
        LogUtils.debug("Logout Response", response);
        try {
            try {
                new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (JsonParseException e) {
            LogUtils.error(e);
            setValidResponse(true);
        }
    }
}
