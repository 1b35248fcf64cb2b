/*
 * Logs a user in with a POST to /users/login/ on the login host, sending the username, password,
 * payment status and the stored cart and quotation ids as a URL-encoded form. The ids come from
 * AppPreference, so they must be saved there before the request body is built. processResponse
 * stores the reply and marks it valid without parsing it, so any reading of its content falls to
 * the code that uses it.
 */
package braronix.com.braronix.network.latest.handlers.userHandlers;

import braronix.com.braronix.network.latest.constants.NetworkConstants;
import braronix.com.braronix.network.latest.db.AppPreference;
import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import java.nio.charset.Charset;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class LoginHandler extends IBBaseHandler {

    private String username;
    private String password;
    private String paymentStatus;

    public LoginHandler(String username, String password, String paymentStatus, NetworkCallback callback) {
        this.username = username;
        this.password = password;
        this.paymentStatus = paymentStatus;
        setMServiceCallback(callback);
    }

    @Override
    public String getActionName() {
        setMETHOD_NAME("/users/login/");
        return getMETHOD_NAME();
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getLOGIN();
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    /**
     * addEncoded sends cart_id, payment and quotation_id without escaping, so they must already be
     * form-encoded; a "&" inside one of them would start another field.
     */
    @Override
    public RequestBody getNameValueRequest() {
        // The cart and quotation ids are read when the body is built, not when the handler is
        // constructed. The username and password are form-encoded by add, so a "+" arrives as typed.
        return new FormBody.Builder(Charset.defaultCharset())
                .add("username", username)
                .add("password", password)
                .addEncoded("cart_id", AppPreference.Companion.getInstance().getCartID())
                .addEncoded("payment", paymentStatus)
                .addEncoded("quotation_id", AppPreference.Companion.getInstance().getQuotationID())
                .build();
    }

    @Override
    protected void processResponse(String response) {
        setServiceResponse(response);
        setValidResponse(true);
    }
}
