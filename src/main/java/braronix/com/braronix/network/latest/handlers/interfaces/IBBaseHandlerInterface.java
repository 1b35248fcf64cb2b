/*
 * Declares what each request handler supplies: its path, its host, a body in JSON, form or
 * multipart shape, the HTTP verb, and entry points for the reply and for failures.
 */
package braronix.com.braronix.network.latest.handlers.interfaces;

import braronix.com.braronix.network.latest.handlers.IBBaseException;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface IBBaseHandlerInterface {
    String getActionName();

    String getJsonRequest();

    String getHost();

    RequestBody getNameValueRequest();

    MultipartBody getMultipartRequest();

    String getMethod();

    void handleResponse(String serviceResponse);

    void handleException(IBBaseException ibBaseException);
}
