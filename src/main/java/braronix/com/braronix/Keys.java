/*
 * Shared string constants: placeholder messaging credentials, the names login, register and order,
 * and keys for class name, action, fragment, cart status and the product-detail or cart origin
 * flags.
 */
package braronix.com.braronix;

public class Keys {

    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    public static final String PROJECT_ID_GOOGLE_CONSOLE = "YOUR_GOOGLE_PROJECT_ID";
    public static final String GOOGLE_CLOUD_MESSAGING_API_KEY = "YOUR_GCM_API_KEY";

    public static final String LOGIN = "login";
    public static final String REGISTER = "register";
    public static final String ORDER = "order";


    public static final String CLASS_NAME = "class_name";
    public static final String ACTION = "action";
    /**
     * These two are not final, so any code can reassign them and every later reader sees the
     * change.
     */
    public static String FRAGMENT_NAME_CHAIL1 = "clidFragment";
    public static String FRAGMENT_CONDITION = "";

    public static final String CART_ACTIVITY_STATUS = "cart_status";

    public static final String IS_FROM_PDP = "IS_FROM_PDP";
    public static final String IS_FROM_CART = "IS_FROM_CART";
}
