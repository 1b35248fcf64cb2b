/*
 * Runs a wallet payment through the Paytm PG SDK in two stages: the backend is first asked to
 * initiate the payment for the stored cart, and its reply then supplies the order id and checksum
 * that complete the SDK's order parameters. Fixed parameters are set once in init, and per-order
 * ones are written into the same paramMap on each call, overwriting the previous order's values.
 * The SDK is initialized with that order before the transaction starts, and every SDK callback
 * ends by opening the order-confirmed screen, with the cart passed only on a transaction response.
 */
package braronix.com.braronix.services

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.paytm.pgsdk.PaytmOrder
import com.paytm.pgsdk.PaytmPGService
import com.paytm.pgsdk.PaytmPaymentTransactionCallback
import braronix.com.braronix.enums.PaymentModes
import braronix.com.braronix.enums.WalletCodes
import braronix.com.braronix.extensions.getParamValueFromUrl
import braronix.com.braronix.extensions.print
import braronix.com.braronix.extensions.showLoading
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.constants.NetworkConstants
import braronix.com.braronix.network.latest.db.AppPreference
import braronix.com.braronix.network.latest.models.catalogs.UserCartResponse
import braronix.com.braronix.openOrderConfirmed
import braronix.com.braronix.utils.AlertUtils
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * mContext must be an AppCompatActivity, because startPayment and every callback cast it and the
 * cast throws otherwise.
 */
class PaytmService(val mContext: Context) : IBBasePaymentService(mContext) {

    /**
     * Holds the SDK's order fields. Keys set here persist across calls to startPayment and are
     * handed whole to PaytmOrder.
     */
    private val paramMap: HashMap<String, String> = HashMap()
    /**
     * Production endpoint. It is nullable, so initialize and startPaymentTransaction are skipped
     * silently if it is null.
     */
    private var mService: PaytmPGService? = PaytmPGService.getProductionService()

    init {
        paramMap["MID"] = "YOUR_PAYTM_MERCHANT_ID"
        paramMap["CHANNEL_ID"] = "WEB"
        paramMap["PAYMENT_TYPE_ID"] = "PPI"
        paramMap["REQUEST_TYPE"] = "DEFAULT"
        paramMap["WEBSITE"] = ""
        paramMap["INDUSTRY_TYPE_ID"] = "Retail108"
    }

    fun startPayment(userCartResponse: UserCartResponse) {
        val dialog = (mContext as AppCompatActivity).showLoading("Initiating Payment Process")
        // The cart id comes from preferences, while the payment cart id comes from the cart
        // response; the !! throws NullPointerException before any request if payment_dto or its
        // cart_id is missing.
        initiatePayment(AppPreference.getInstance().cartID, WalletCodes.PayTM.code, PaymentModes.WALLET.value,
                false, userCartResponse.data?.payment_dto?.cart_id!!) { success, response, message ->
            dialog.dismiss()
            // Reached after the loading dialog is dismissed; on failure only the backend's message
            // is shown as a toast.
            if (success) {
                // Rounds the total to at most two decimals and drops trailing zeros, e.g. 99.999
                // becomes "100" and 10.50 becomes "10.5".
                val df = DecimalFormat("#.##")
                df.roundingMode = RoundingMode.HALF_UP
                val amount: String? = df.format(userCartResponse.data?.payment_dto?.cart?.total)
                val email = AppPreference.getInstance().getUser()?.data?.email
                val phone = userCartResponse.data?.payment_dto?.shipping_address?.phone

                // The order id is carried as a query parameter of the payment post url
                val orderId = response?.post_url?.getParamValueFromUrl("ORDER_ID")
                // Both the response and the order id are needed; otherwise the lambda returns
                // before the SDK is touched.
                if (response != null && orderId != null) {
                    paramMap["ORDER_ID"] = orderId
                    paramMap["CALLBACK_URL"] = CALLBACK_URL
                    paramMap["CHECKSUMHASH"] = response.CHECKSUMHASH!!
                    // Email and phone must be present at this point or the !! throws inside the
                    // callback. The email serves as both the customer id and the email.
                    paramMap["CUST_ID"] = email!!
                    paramMap["MOBILE_NO"] = phone!!
                    paramMap["EMAIL"] = email
                    paramMap["TXN_AMOUNT"] = amount.toString()

                    // The order is built from the whole map, fixed keys included, and the SDK must
                    // be initialized with it before startPaymentTransaction below.
                    val order = PaytmOrder(paramMap)
                    mService?.initialize(order, null)
                } else {
                    AlertUtils.showToast(mContext, "Unable to initiate payment")
                    return@initiatePayment
                }

                // Reached only after initialization ran, because the else branch returns. All
                // callbacks below route through openOrderConfirmed.
                mService?.startPaymentTransaction(mContext, true, true, object : PaytmPaymentTransactionCallback {
                    /*Call Backs*/
                    override fun someUIErrorOccurred(inErrorMessage: String) {
                        print("Paytm", "UI Error " + inErrorMessage)
                        AlertUtils.showToast(mContext, "UI Error $inErrorMessage")
                        (mContext as AppCompatActivity).openOrderConfirmed(null)
                    }

                    // The only callback that passes the cart to openOrderConfirmed. The bundle is
                    // serialized to JSON solely for logging.
                    override fun onTransactionResponse(inResponse: Bundle) {
                        print("Paytm", "Payment Transaction response $inResponse")
                        val json: String = JsonUtils.toJson(inResponse)
                        print("Paytm", json)
                        (mContext as AppCompatActivity).apply {
                            openOrderConfirmed(userCartResponse)
                        }
                        AlertUtils.showToast(mContext, "Payment Transaction response $inResponse")
                    }

                    override fun networkNotAvailable() {
                        (mContext as AppCompatActivity).openOrderConfirmed(null)
                    }

                    override fun clientAuthenticationFailed(inErrorMessage: String) {
                        (mContext as AppCompatActivity).openOrderConfirmed(null)
                        print("Paytm", "Authentication failed: Server error$inErrorMessage")
                        AlertUtils.showToast(mContext, "Authentication failed: Server error$inErrorMessage")
                    }

                    override fun onErrorLoadingWebPage(iniErrorCode: Int, inErrorMessage: String, inFailingUrl: String) {
                        (mContext as AppCompatActivity).openOrderConfirmed(null)
                        print("Paytm", "Unable to load webpage $inErrorMessage")
                        AlertUtils.showToast(mContext, "Unable to load webpage $inErrorMessage")
                    }

                    override fun onBackPressedCancelTransaction() {
                        (mContext as AppCompatActivity).openOrderConfirmed(null)
                        print("Paytm", "Transaction cancelled back pressed")
                        AlertUtils.showToast(mContext, "Transaction cancelled back pressed")
                    }

                    override fun onTransactionCancel(inErrorMessage: String, inResponse: Bundle) {
                        (mContext as AppCompatActivity).openOrderConfirmed(null)
                        print("Paytm", "Transaction cancelled")
                        AlertUtils.showToast(mContext, "Transaction cancelled")
                    }
                })
            }
            else {
                AlertUtils.showToast(mContext, message)
            }
        }
    }

    companion object {
        /**
         * Mutable and shared by all instances, and read each time an order is built, so a change
         * affects later payments.
         */
        var CALLBACK_URL = NetworkConstants.HOST_URL + "/api/v2/orders/payment/pgresponse"
    }
}
