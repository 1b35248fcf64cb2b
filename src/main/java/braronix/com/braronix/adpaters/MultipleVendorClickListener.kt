/*
 * Callback for an add-to-cart tap on a vendor, given its code.
 */
package braronix.com.braronix.adpaters

interface MultipleVendorClickListener {
    fun onVendorAddToCartTapped (vendorCode: Int)
}
