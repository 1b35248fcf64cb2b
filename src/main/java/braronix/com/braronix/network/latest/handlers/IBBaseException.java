package braronix.com.braronix.network.latest.handlers;

/**
 * A failed request: the server's or the app's error code and the message that screens show.
 */
public class IBBaseException extends Exception {
    private final long errorCode;
    private final String errorMessage;

    public IBBaseException(long errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public long getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
