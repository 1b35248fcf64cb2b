package braronix.com.braronix.network.deprecated.bean

/**
 * The place a pincode belongs to.
 */
data class PinCodeDetail(val pincode: String?, val state: String?)
