/*
 * Carries a pin code availability result: the availability flags and the pin code can be set only
 * inside this class, while the detail object, error, messages and freight strings stay publicly
 * writable.
 */
package braronix.com.braronix.network.deprecated.response.Category

import braronix.com.braronix.network.deprecated.bean.PinCodeDetail

class PinCodeStatusResponse {
    var is_cod_available: Boolean = false
        private set
    var is_prepaid_available: Boolean = false
        private set
    var pincode: String? = null
        private set
    var pincode_obj: PinCodeDetail? = null
    var error: String? = null
    var hyperlocal_availability: Boolean = false
        private set

    var prepaid_message: String? = null
    var cod_message: String? = null
    var freight_charge: String? = null
    var freight_max: String? = null
}
