/*
 * Signs a user in through a social provider. It POSTs the account details, plus the cart and
 * quotation IDs already stored in AppPreference, as a multipart form to /users/sociallogin/ on the
 * SOCIAL_LOGIN host. It then maps the reply to a LoginResponse and writes the returned token,
 * logged-in flag, cart count, cart ID and quotation ID back into AppPreference. The request
 * therefore carries the cart values from before the login, and a successful reply replaces them
 * with the server's.
 */
package braronix.com.braronix.network.latest.handlers.userHandlers;

import com.google.gson.JsonParseException;

import braronix.com.braronix.network.deprecated.response.LoginResponse;
import braronix.com.braronix.network.deprecated.utils.JsonUtils;
import braronix.com.braronix.network.deprecated.utils.LogUtils;
import braronix.com.braronix.network.latest.constants.NetworkConstants;
import braronix.com.braronix.network.latest.db.AppPreference;
import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialLoginHandler extends IBBaseHandler {
    /**
     * Set once in the constructor and sent unchanged as form parts; nothing else in the class
     * modifies them.
     */
    private String mEmail, mUID, mProvider, mName, mLastName;
    private String mPhone;
    private String paymentStatus;

    public SocialLoginHandler(String mEmail, String mUID, String mProvider, String mName,
                              String mLastName, String mPhone, String paymentStatus,
                              NetworkCallback handler) {

        this.mEmail = mEmail;
        this.mUID = mUID;
        this.mProvider = mProvider;
        this.mName = mName;
        this.mLastName = mLastName;
        this.mPhone = mPhone;
        this.paymentStatus = paymentStatus;

        setMServiceCallback(handler);
    }

    @Override
    public String getActionName() {
        // Also stores the path in the base handler, so the stored method name is set only after
        // this getter has run.
        setMETHOD_NAME("/users/sociallogin/");
        return getMETHOD_NAME();
    }
    @Override
    public RequestBody getNameValueRequest() {
        // No form-encoded body; the fields travel in getMultipartRequest instead.
        return null;
    }
    @Override
    protected void processResponse(String response) {
        setServiceResponse(response);
        LogUtils.debug("socialLogin Response",response);
        try {

            // Built only to check that the body is JSON; a JSONException skips every preference
            // write below and is only printed, leaving the valid flag untouched.
            new JSONObject(response);
            LoginResponse loginResponse = JsonUtils.fromJson(response, LoginResponse.class);
            AppPreference.Companion.getInstance().setAccessToken(loginResponse.getData().getToken());
            AppPreference.Companion.getInstance().setUserLoggedin(true);
            AppPreference.Companion.getInstance().setCartCount(loginResponse.getData().getCart_count());
            AppPreference.Companion.getInstance().setCartID(loginResponse.getData().getCart_id());
            AppPreference.Companion.getInstance().setQuotationID(loginResponse.getData().getQuotation_id());

        }  catch (JSONException e) {
            e.printStackTrace();
        } catch (JsonParseException e) {
            LogUtils.error(e);
            // Only a Gson mapping failure marks the response invalid.
            setValidResponse(false);
        }
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getSOCIAL_LOGIN();
    }
    @Override
    public MultipartBody getMultipartRequest() {
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("email", mEmail)
                .addFormDataPart("uid", mUID)
                .addFormDataPart("provider", mProvider)
                .addFormDataPart("name", mName)
                .addFormDataPart("lastname", mLastName)
                .addFormDataPart("phone", mPhone)
                .addFormDataPart("payment", paymentStatus)
                .addFormDataPart("cart_id", AppPreference.Companion.getInstance().getCartID())
                .addFormDataPart("quotation_id", AppPreference.Companion.getInstance().getQuotationID())
                .build();
    }
}
