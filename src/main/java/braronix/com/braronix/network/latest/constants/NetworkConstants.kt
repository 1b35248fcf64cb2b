/*
 * Holds the base URL strings for the app's network calls, built from one host and two API version
 * segments. Kotlin initializes these properties top to bottom, when the object is first used, so
 * each URL is fixed from the values current at that moment. Every endpoint property copies a
 * string rather than referring to the base, so later reassignments do not carry over.
 */
package braronix.com.braronix.network.latest.constants

object NetworkConstants {

    var BASE_VERSION = "v1"

    private val BASE_VERSION_2 = "v2"

    /**
     * The "braronix.host" system property replaces the default host only if it is set before this
     * object is first accessed.
     */
    var HOST_URL = System.getProperty("braronix.host") ?: "https://www.store.example"

    // BASE URLs
    var BASE_URL = "$HOST_URL/api/$BASE_VERSION"

    var BASE_URL_V2 = "$HOST_URL/api/$BASE_VERSION_2"

    val PAYMENT_PROTOCOL = "https"

    /**
     * Each endpoint takes the base string's value once; reassigning BASE_URL or HOST_URL later
     * leaves these unchanged.
     */
    var ADD_TO_CART = BASE_URL
    var ADD_TO_CART_WEB = BASE_URL
    var APPLY_PROMOCODE = BASE_URL
    var CANCEL_PROMOCODE = BASE_URL
    var DELETE_FROM_CART = BASE_URL_V2
    var GET_CART = BASE_URL_V2
    var PAYMENT_MODE_DETAILS = BASE_URL_V2
    var GET_CART_SHIPMENT = BASE_URL
    var GET_IB_CASH_INFO = BASE_URL
    var GET_EMI_INFO = BASE_URL
    var GET_GUEST_CART = BASE_URL
    var UPDATE_CART = BASE_URL_V2
    var VALIDATE_CART = BASE_URL
    var CATALOG_FAMILY = BASE_URL
    var ALL_CATEGORIES = BASE_URL
    val HOMEPAGE = BASE_URL_V2
    /**
     * HOMEPAGE equals BASE_URL_V2, so this starts with the v2 base.
     */
    var WIDGET_SKU_LIST = HOMEPAGE
    var CATEGORY_DETAIL = BASE_URL
    var REQUEST_CALLBACK = BASE_URL
    var ALL_PRODUCTS = HOMEPAGE
    var PRODUCT_DETAIL = BASE_URL
    var PDP_DETAIL = HOST_URL
    var ADD_QUOTATION = BASE_URL
    var ADD_ITEM_QUOTATION = BASE_URL
    var ASK_FOR_QUOTATION = BASE_URL
    var CHECK_PINCODE_SERVICEABILITY = BASE_URL
    var DELETE_QUOTATION = BASE_URL
    var GENERATE_QUOTATION = BASE_URL
    var ITEM_PRICE = BASE_URL
    var GET_QUOTATION = BASE_URL
    var ORDER_DETAILS = BASE_URL
    var ORDER_TRACK = BASE_URL
    var SAVE_PO = HOST_URL
    var RESEND_COD_OTP = HOST_URL
    var ORDERS = BASE_URL
    var PINCODE_DETAIL = HOST_URL
    var UPDATE_QUOTATION = BASE_URL
    var PAYMENT = HOMEPAGE
    var INITIATE_PAYMENT = BASE_URL
    /**
     * Built from HOST_URL with a literal "v2" rather than from BASE_VERSION_2.
     */
    var SEARCH_SUGGEST = "$HOST_URL/api/v2"
    var SEARCH = BASE_URL
    var TOP_SEARCH = BASE_URL
    var FEATURED_PRODUCTS = BASE_URL
    var FREQUENT_BOUGHT_TOGETHER = BASE_URL
    var SIMILAR_PRODUCTS = BASE_URL
    var COMPATIBLE_PRODUCTS = BASE_URL
    var ADD_ADDRESS = BASE_URL
    var SET_SHIPPING_ADDRESS = BASE_URL_V2
    var CHANGE_PASSWORD = BASE_URL
    var DELETE_ADDRESS = BASE_URL
    var FORGOT_PASSWORD = BASE_URL
    var UPDATE_ADDRESS_GSTIN = BASE_URL
    var USER_ADDRESS = BASE_URL
    var LOGIN = BASE_URL
    var REGISTER = BASE_URL
    var FIREBASE_LOGIN = BASE_URL
    var REQUEST_OTP = "$HOST_URL/user/api"
    var SUBMIT_OTP = "$HOST_URL/user/api"
    var MAP_PHONE = "$HOST_URL/user/api"
    var QUICK_SIGNUP = "$HOST_URL/user/api"
    var ORDER_GUEST_LOGIN = HOST_URL
    var EMAIL_EXISTS_CHECK = BASE_URL_V2
    var RESET_PASSWORD = BASE_URL
    var LOGOUT = BASE_URL
    var SOCIAL_LOGIN = BASE_URL
    var UPDATE_ADDRESS = BASE_URL
    var UPDATE_FCM_TOKEN = "$HOST_URL/user/api"
    var UPDATE_PHONE = HOST_URL
    var UPDATE_USER_PROFILE = BASE_URL
    /**
     * Starts equal to UPDATE_USER_PROFILE but is a separate var afterward.
     */
    var USER_PROFILE = UPDATE_USER_PROFILE
}
