/*
 * Holds only compile-time string constants. The analytics keys come in category, section and label
 * triples for the share, quotation, call, filter and sort events.
 */
package braronix.com.braronix.network.deprecated.utils

/**
 * Preference, intent and analytics keys. The sort values match what SortFilterDialog sends as
 * sort and sort_order.
 */
object Constants {
    /**
     * Keys under which values are stored or passed; each key's string is its own lowercase name.
     */
    const val ORDER_ID = "order_id"
    const val CART_ID = "cart_id"
    const val QUOTATION_ID = "quotation_id"
    const val SORT_VALUE = "sort_value"
    const val CART_COUNT = "cart_count"
    const val OTP_REQUESTED_AT = "otp_requested_at"
    const val REG_ID = "reg_id"
    const val GCM_ID = "gcm_id"
    const val NOTIFICATION_STATUS = "notification_status"
    const val ADD_TO_CART_DATA = "add_to_cart_data"
    const val DEVICE_INFO_STATUS = "device_info_status"

    /**
     * Sort fields; the constant NEW_ARRIVALS carries the value "recent", not its own name.
     */
    const val PRICE = "price"
    const val DISCOUNT = "discount"
    const val POPULARITY = "popularity"
    const val NEW_ARRIVALS = "recent"
    /**
     * Sort directions; one of these goes with a field above, such as PRICE with ASC.
     */
    const val ASC = "asc"
    const val DESC = "desc"

    const val FEATURED_PRODUCT = "featured_product"
    const val BULK_QUOTE = "bulk_quote"
    const val ITEM_CANCELLED = "cancelled"
    const val FEEDBACK_EMAIL = "feedback@shop.example"

    const val SHARE_CATEGORY = "share_category"
    const val SHARE_SECTION = "share_section"
    const val SHARE_LABEL = "share_label"
    const val QUOTATION_CATEGORY = "quotation_category"
    const val QUOTATION_SECTION = "quotation_section"
    const val QUOTATION_LABEL = "quotation_label"
    /**
     * The call group's category key is CALL_TO_ORDER_CATEGORY, while its section and label keys
     * are CALL_SECTION and CALL_LABEL.
     */
    const val CALL_TO_ORDER_CATEGORY = "call_to_order_category"
    const val CALL_SECTION = "call_section"
    const val CALL_LABEL = "call_label"
    const val FILTER_CATEGORY = "filter_category"
    const val FILTER_SECTION = "filter_section"
    const val FILTER_LABEL = "filter_label"
    const val SORT_CATEGORY = "sort_category"
    const val SORT_SECTION = "sort_section"
    const val SORT_LABEL = "sort_label"
}
