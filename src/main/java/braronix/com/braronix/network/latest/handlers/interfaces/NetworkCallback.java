/*
 * Receives a request's outcome: a result object on success, or the exception together with a
 * request object on failure.
 */
package braronix.com.braronix.network.latest.handlers.interfaces;

import braronix.com.braronix.network.latest.handlers.IBBaseException;

public interface  NetworkCallback {
    void handleOnSuccess(Object aObject);

    void handleOnFailure(IBBaseException ibBaseException, Object requestObject);
}
