package braronix.com.braronix.network.latest.models.order

/**
 * Reply of the COD OTP calls: res is "success" or "failure", msg says why.
 */
data class OtpVerifyResponse(val res: String?, val msg: String?)
