/*
 * Asks the server to start a password reset for an email address with a POST to
 * /users/forget_password/ on the forgot-password host. The email is sent as a single multipart
 * form field. getNameValueRequest returns null, so the multipart body is the only body this
 * handler offers. The raw reply is stored and logged, then tried as a JSON object.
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

public class ForgotPasswordHandler extends IBBaseHandler {

    private String mEmail;


    public ForgotPasswordHandler(String mEmail, NetworkCallback callback) {
        this.mEmail = mEmail;
        setMServiceCallback(callback);
    }

    @Override
    public String getActionName() {
        setMETHOD_NAME("/users/forget_password/");
        return getMETHOD_NAME();
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getFORGOT_PASSWORD();
    }

    @Override
    public MultipartBody getMultipartRequest() {
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("email", mEmail)
                .build();
    }

    @Override
    public RequestBody getNameValueRequest() {
        return null;
    }

    @Override
    protected void processResponse(String response) {
        // Storing happens before logging and parsing, so the reply is kept whatever the parse
        // does. A parse failure is printed, and the valid flag is left as it was.
        setServiceResponse(response);
        LogUtils.debug("ForgotPassword Response", response);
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
