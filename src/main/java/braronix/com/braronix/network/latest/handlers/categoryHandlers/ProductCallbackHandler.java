/*
 * Submits a callback request for a product with a POST. The SKU goes into the path
 * "/catalogs/products/<sku>/callback/", and the user's name, email and phone go into a url-encoded
 * form body. All four values are fixed at construction along with the callback. processResponse
 * stores and logs the raw reply, then parses it, printing any JSONException and marking the
 * response valid only for a Gson JsonParseException.
 */
package braronix.com.braronix.network.latest.handlers.categoryHandlers;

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

public class ProductCallbackHandler extends IBBaseHandler {
    /**
     * Used only in the path; the other three fields go into the form body.
     */
    private String mSku;
    private String mName;
    private String mEmail;
    private String mPhoneNumber;
    public ProductCallbackHandler(String sku, String userName, String email, String phoneNumber, NetworkCallback mCallback) {
        mSku = sku;
        mName = userName;
        mEmail = email;
        mPhoneNumber = phoneNumber;
        setMServiceCallback(mCallback);

    }

    @Override
    public String getActionName() {
        // SKU "P100" gives "/catalogs/products/P100/callback/"; the SKU is placed in the path
        // without encoding.
        setMETHOD_NAME("/catalogs/products/"+mSku+"/callback/");
       return getMETHOD_NAME();
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getREQUEST_CALLBACK();
    }


    @Override
    public MultipartBody getMultipartRequest() {
        // This builder is given no parts; the contact fields are placed in getNameValueRequest's
        // form body instead.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        return  builder.build();
    }

    @Override
    public RequestBody getNameValueRequest() {
        // The platform default charset, UTF-8 on Android, is used when percent-encoding the
        // values.
        FormBody.Builder builder = new FormBody.Builder(Charset.defaultCharset());

        // add form-encodes name, email and phone, so spaces or "+" arrive as typed.
        builder.add("name",mName);
        builder.add("email",mEmail);
        builder.add("phone",mPhoneNumber);

        return builder.build();
    }

    @Override
    protected void processResponse(String response) {
        setServiceResponse(response);
        // Logged before parsing, so even a non-JSON reply is visible in the debug log.
        LogUtils.debug("ProductCallback Response",response);

        try
        {

            try {
                JSONObject json=new JSONObject(response);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        catch(JsonParseException e)
        {
            LogUtils.error(e);
            setValidResponse(true);
        }
    }
}
