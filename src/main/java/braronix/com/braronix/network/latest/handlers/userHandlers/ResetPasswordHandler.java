/*
 * Completes a password reset with a POST to /users/forget_password/submit/ on the reset-password
 * host, sending the reset key and the new password as a URL-encoded form. getMultipartRequest
 * returns null, so the form built by getNameValueRequest is the body this handler supplies.
 * processResponse stores and logs the reply. Unlike the other handlers here, it marks the reply
 * invalid when it does not parse as a JSON object.
 */
package braronix.com.braronix.network.latest.handlers.userHandlers;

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

public class ResetPasswordHandler extends IBBaseHandler {

    private String mKey;
    private String mPasword;

    public ResetPasswordHandler(String mKey, String mPasword, NetworkCallback callback) {
        this.mKey = mKey;
        this.mPasword = mPasword;
        setMServiceCallback(callback);
    }

    @Override
    public String getActionName() {
        setMETHOD_NAME("/users/forget_password/submit/");
        return getMETHOD_NAME();
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getRESET_PASSWORD();
    }


    @Override
    public RequestBody getNameValueRequest() {
        // addEncoded does not escape. The key must already be form-encoded, or '&', '=' and '%'
        // change the fields sent. The password is escaped by add.
        return new FormBody.Builder(Charset.defaultCharset())
                .addEncoded("key", mKey)
                .add("password", mPasword)
                .build();

    }

    @Override
    public MultipartBody getMultipartRequest() {
        return null;

    }

    @Override
    protected void processResponse(String response) {
        setServiceResponse(response);
        LogUtils.debug("ForgotPassword Response", response);
        try {
            try {
                new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
                // A reply such as plain text or an HTML error page ends here and is flagged
                // invalid, while the raw text stays stored for the caller.
                setValidResponse(false);
            }
        } catch (JsonParseException e) {
            LogUtils.error(e);
            setValidResponse(true);
        }
    }
}
