/*
 * Three coupon states without attached values; NONE is its own state, separate from REMOVED.
 */
package braronix.com.braronix.enums

enum class CouponState {
    APPLIED, REMOVED, NONE
}
