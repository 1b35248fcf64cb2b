/*
 * Three plain constants with no attached values; their ordinal follows declaration order.
 */
package braronix.com.braronix.enums

enum class AvailableOfferEnum {
    CART, REVIEW_CART, ORDER_PAYMENT
}
