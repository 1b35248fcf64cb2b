/*
 * Thin base for payment services that forwards each request and its callback to one ApiHelper held
 * per instance, so results arrive only through the callback that helper invokes. Subclasses such
 * as PaytmService use the protected pair to start and verify a payment. The public postpaid
 * methods call the helper with the bank code fixed as an empty string.
 */
package braronix.com.braronix.services

import android.content.Context
import braronix.com.braronix.helpers.ApiHelper
import braronix.com.braronix.network.latest.models.payment.InitiatePaymentResponse

open class IBBasePaymentService(private val mContext: Context) {

    /**
     * One helper per service instance, shared by every call below.
     */
    private val mApiHelper = ApiHelper()

    protected fun initiatePayment(cartId: String, bankCode: String, paymentMode: String, isIBCashUsed: Boolean, paymentCartId: String, callBack: (success: Boolean, paymentResponse: InitiatePaymentResponse?, message: String?) -> Unit) {
        mApiHelper.initiatePayment(cartId, bankCode, paymentMode, isIBCashUsed, paymentCartId, callBack)
    }

    protected fun verifyPayment(cartId: String, paymentSuccessResponse: String, completion: (success: Boolean, paymentResponse: InitiatePaymentResponse?, message: String?) -> Unit) {
        mApiHelper.verifyPayment(cartId, paymentSuccessResponse, completion)
    }

    fun initiatePostpaidPayment(cartId: String, paymentMode: String, isIBCashUsed: Boolean, paymentCartId: String, completion: (success: Boolean, paymentResponse: InitiatePaymentResponse?, message: String?) -> Unit) {
        mApiHelper.initiatePayment(cartId, "", paymentMode, isIBCashUsed, paymentCartId, completion)
    }

    fun verifyPostpaidPayment(cartId: String, paymentMode: String, isIBCashUsed: Boolean, paymentCartId: String, completion: (success: Boolean, paymentResponse: InitiatePaymentResponse?, message: String?) -> Unit) {
        mApiHelper.initiatePayment(cartId, "", paymentMode, isIBCashUsed, paymentCartId, completion)
    }

}
