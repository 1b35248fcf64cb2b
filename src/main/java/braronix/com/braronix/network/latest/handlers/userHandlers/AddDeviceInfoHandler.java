/*
 * Registers the current device with the server by POSTing a multipart form to /users/devices/ and
 * stores the reply. The constructor captures the five device values and the callback, and
 * getMultipartRequest turns them into form fields. getNameValueRequest returns null, so the
 * multipart body is the one this handler supplies. processResponse logs and stores the raw reply,
 * then checks whether it parses as a JSON object.
 */
package braronix.com.braronix.network.latest.handlers.userHandlers;

import com.google.gson.JsonParseException;

import braronix.com.braronix.network.deprecated.utils.LogUtils;
import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AddDeviceInfoHandler extends IBBaseHandler {

    private String deviceID;
    private String androidID;
    private String gcmID;
    private String deviceInfo;
    private String os;


    public AddDeviceInfoHandler(String deviceID, String androidID, String gcmID, String deviceInfo, String os, NetworkCallback callback) {
        this.deviceID = deviceID;
        this.androidID = androidID;
        this.gcmID = gcmID;
        this.deviceInfo = deviceInfo;
        this.os = os;
        setMServiceCallback(callback);
    }

    @Override
    public String getActionName() {
        setMETHOD_NAME("/users/devices/");
        return getMETHOD_NAME();
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    /**
     * Each value becomes one form-data part, in the order listed, and os is added before
     * device_info. The part names are the keys the body carries, so renaming one changes what is
     * sent.
     */
    @Override
    public MultipartBody getMultipartRequest() {
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("device_id", deviceID)
                .addFormDataPart("android_id", androidID)
                .addFormDataPart("gcm_id", gcmID)
                .addFormDataPart("os", os)
                .addFormDataPart("device_info", deviceInfo)
                .build();
    }


    @Override
    public RequestBody getNameValueRequest() {
        return null;
    }

    @Override
    protected void processResponse(String response) {
        // The reply is stored before logging and parsing, so it is kept even when it is not JSON.
        setServiceResponse(response);
        LogUtils.debug("Register Response", response);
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
