/*
 * Updates the user's profile with a PUT to /users/profile/ on the UPDATE_USER_PROFILE host,
 * sending name, email, phone, TIN and GSTIN as a form body. The reply is stored raw in the base
 * handler and only checked for JSON syntax.
 */
package braronix.com.braronix.network.latest.handlers.userHandlers;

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

public class UpdateUserProfileHandler extends IBBaseHandler {

    /**
     * Set once in the constructor and read only when the form body is built.
     */
    private String userName, email, phone, tinNumber;
    private String GStinNumber;

    public UpdateUserProfileHandler(String userName,
                                    String email,
                                    String phone, String tinNumber, String gstin, NetworkCallback handler) {

        this.userName = userName;
        this.email = email;
        this.phone = phone;
        this.tinNumber = tinNumber;
        this.GStinNumber = gstin;
        setMServiceCallback(handler);
        // Logs the name, email, phone and GSTIN; the TIN is not included.
        LogUtils.debug("UserProfile---param---",userName + "---"+email+"----"+phone+"------"+gstin);
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getUPDATE_USER_PROFILE();
    }

    @Override
    public String getActionName() {

        // Returns the path directly, unlike the handlers that call setMETHOD_NAME, so the base
        // handler's stored method name is left unchanged.
        return "/users/profile/";
    }

    @Override
    public RequestBody getNameValueRequest() {

        // add form-encodes names and values, so the text arrives as typed. Only the GSTIN is
        // replaced with an empty string when null; every other field is passed exactly as given.
        return new FormBody.Builder(Charset.defaultCharset())
                .add("name", userName)
                .add("email", email)
                .add("phone", phone)
                .add("tin_number", tinNumber)
                .add("gstin_number", GStinNumber ==null ? "" : GStinNumber)
                .build();
    }

    @Override
    protected void processResponse(String response) {
        setServiceResponse(response);
        LogUtils.debug("UserProfile Response",response);
        try {
            // The parsed object is discarded; a JSONException is only printed, and the raw body
            // stays stored either way.
            new JSONObject(response);

        } catch (JSONException e) {
            e.printStackTrace();
        }catch (JsonParseException e) {
            LogUtils.error(e);
            setValidResponse(true);
        }
    }

    @Override
    public String getMethod() {
        // PUT goes together with the form body built in getNameValueRequest.
        return "PUT";
    }
}
