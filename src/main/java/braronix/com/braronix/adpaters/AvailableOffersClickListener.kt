/*
 * Callbacks for a tapped coupon's code or its terms text.
 */
package braronix.com.braronix.adpaters

interface AvailableOffersClickListener {
    fun onApplyCouponTapped(couponCode: String)
    fun onPromoTncTapped(tnc: String)
}
