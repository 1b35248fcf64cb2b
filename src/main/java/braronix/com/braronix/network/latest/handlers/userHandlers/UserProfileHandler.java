/*
 * Fetches the user's profile with a GET to /users/profile/ on the USER_PROFILE host. It stores the
 * raw reply in the base handler after checking that it is JSON, and it sends no body.
 */
package braronix.com.braronix.network.latest.handlers.userHandlers;

import com.google.gson.JsonParseException;

import braronix.com.braronix.network.deprecated.utils.LogUtils;
import braronix.com.braronix.network.latest.constants.NetworkConstants;
import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfileHandler extends IBBaseHandler {

    public UserProfileHandler(NetworkCallback handler) {

        setMServiceCallback(handler);
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getUSER_PROFILE();
    }

    @Override
    public String getActionName() {

        // Same path as UpdateUserProfileHandler; the host and the GET method tell the two requests
        // apart.
        return "/users/profile/";
    }

    @Override
    public RequestBody getNameValueRequest() {
        return null;
    }

    @Override
    protected void processResponse(String response) {
        setServiceResponse(response);
        LogUtils.debug("UserProfile Response",response);
        try {
            // Syntax check only; the parsed object is not kept.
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
        return "GET";
    }
}
