package braronix.com.braronix.models.payment

import braronix.com.braronix.network.latest.models.order.OtpVerifyResponse

/** The resend reply has the same {res, msg} shape as the verify reply. */
typealias ResendOtpResponse = OtpVerifyResponse
