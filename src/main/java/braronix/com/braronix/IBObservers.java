/*
 * Holds one instance of each of six observable types for the whole process, reached through the
 * static instance field. Each observer is created once when the class loads, and its getter
 * returns that same object every time. A screen that publishes a change and one that subscribes to
 * it therefore meet on the same observer without passing references to each other.
 */
package braronix.com.braronix;

import braronix.com.braronix.observables.AddressChangeObserver;
import braronix.com.braronix.observables.CartChangeObserver;
import braronix.com.braronix.observables.OnStartObserver;
import braronix.com.braronix.observables.OrderPaymentChangeObserver;
import braronix.com.braronix.observables.PreferenceChangeObserver;
import braronix.com.braronix.observables.ReviewCartChangeObserver;

/**
 * Process-wide holder of the shared observables that screens and dialogs subscribe to.
 */
public class IBObservers {

    /**
     * Created eagerly when the class initializes, so every caller gets the same holder; there is
     * no lazy setup and no reset.
     */
    public static final IBObservers instance = new IBObservers();

    /**
     * The observer fields are final, so none can be swapped out; subscriptions made early stay
     * attached for the life of the process.
     */
    private final PreferenceChangeObserver preferenceChangeObserver = new PreferenceChangeObserver();
    private final OnStartObserver onStartObserver = new OnStartObserver();
    private final AddressChangeObserver addressChangeObserver = new AddressChangeObserver();
    private final CartChangeObserver cartChangeObserver = new CartChangeObserver();
    private final OrderPaymentChangeObserver orderPaymentChangeObserver = new OrderPaymentChangeObserver();
    private final ReviewCartChangeObserver reviewCartChangeObserver = new ReviewCartChangeObserver();

    public PreferenceChangeObserver getPreferenceChangeObserver() {
        return preferenceChangeObserver;
    }

    public OnStartObserver getOnStartObserver() {
        return onStartObserver;
    }

    public AddressChangeObserver getAddressChangeObserver() {
        return addressChangeObserver;
    }

    public CartChangeObserver getCartChangeObserver() {
        return cartChangeObserver;
    }

    public OrderPaymentChangeObserver getOrderPaymentChangeObserver() {
        return orderPaymentChangeObserver;
    }

    public ReviewCartChangeObserver getReviewCartChangeObserver() {
        return reviewCartChangeObserver;
    }
}
