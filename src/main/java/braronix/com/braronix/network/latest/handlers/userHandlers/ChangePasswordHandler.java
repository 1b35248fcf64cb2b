/*
 * Sends a POST to /users/password/ on the change-password host with the current and new password
 * as a URL-encoded form body, and stores the server's reply. The two passwords are held from
 * construction until getNameValueRequest builds the body. No multipart override appears here.
 */
package braronix.com.braronix.network.latest.handlers.userHandlers;

import com.google.gson.JsonParseException;

import braronix.com.braronix.network.latest.constants.NetworkConstants;
import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import java.nio.charset.Charset;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordHandler extends IBBaseHandler {

    private String oldPassword;
    private String newPassword;


    public ChangePasswordHandler(String oldPassword, String newPassword, NetworkCallback callback) {

        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        setMServiceCallback(callback);
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public String getActionName() {
        setMETHOD_NAME("/users/password/");
        return getMETHOD_NAME();
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getCHANGE_PASSWORD();
    }


    /**
     * Charset.defaultCharset() is UTF-8 on Android, so non-ASCII characters in a password are sent
     * as UTF-8 percent escapes; for example, "é" becomes "%C3%A9".
     */
    @Override
    public RequestBody getNameValueRequest() {
        // add form-encodes the values, so characters such as '+', '&', '=' and '%' arrive as given.
        return new FormBody.Builder(Charset.defaultCharset())
                .add("current_password", oldPassword)
                .add("new_password", newPassword)
                .build();
    }


    @Override
    protected void processResponse(String response) {
        // The reply is kept even when it is not JSON. A parse failure is only printed.
        setServiceResponse(response);
        try {
            try {
                new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
            setValidResponse(true);
        }
    }
}
