/*
 * Deletes one saved address by sending a DELETE whose path ends in the address id, on the
 * delete-address host, and stores the server's reply. The id given at construction is used twice:
 * getActionName formats it into the path, and getMultipartRequest sends it again as the addressId
 * form field.
 */
package braronix.com.braronix.network.latest.handlers.userHandlers;

import android.util.Log;

import com.google.gson.JsonParseException;

import braronix.com.braronix.network.deprecated.utils.LogUtils;
import braronix.com.braronix.network.latest.constants.NetworkConstants;
import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteUserAddressHandler extends IBBaseHandler {

    private String addressID;


    public DeleteUserAddressHandler(String addressID, NetworkCallback callback) {
        this.addressID = addressID;
        setMServiceCallback(callback);
    }

    @Override
    public String getActionName() {
        // String.format turns a null id into the text "null", giving "/users/addresses/null/"; an
        // id of "42" gives "/users/addresses/42/". The id is also logged on every call.
        setMETHOD_NAME(String.format("/users/addresses/%s/", addressID));
        Log.d("Delete_address---", "del--------" + addressID);
        return getMETHOD_NAME();
    }

    @Override
    public String getMethod() {
        return "DELETE";
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getDELETE_ADDRESS();
    }

    @Override
    public MultipartBody getMultipartRequest() {
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("addressId", addressID)
                .build();
    }


    @Override
    public RequestBody getNameValueRequest() {
        return null;
    }

    @Override
    protected void processResponse(String response) {
        // The reply is stored before parsing, so the raw text is kept even if it is not JSON. A
        // parse failure is only printed.
        setServiceResponse(response);
        LogUtils.debug("Delete Response", response);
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
