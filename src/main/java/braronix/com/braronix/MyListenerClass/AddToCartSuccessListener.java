/*
 * Reports an add-to-cart result: quantity on success, error message otherwise.
 */
package braronix.com.braronix.MyListenerClass;

public interface AddToCartSuccessListener {
    void onSuccess(String quantity);

    void onFailure(String errorMsg);
}
