/*
 * Confirms an order placed from the cart and shows either a confirmation or a failure screen. The
 * cart response arrives as a "cart" intent extra. Its payment mode is turned into an action string
 * by getAction, which is sent with two cart ids in a confirmOrder request. When the callback
 * returns, the progress bar is hidden and the activity either fills the confirmation view and
 * wires the PO and OTP-resend buttons, or shows the failure view. Retry, cancel and track-order
 * listeners are wired whether or not a cart was received, and all requests share one ApiHelper.
 */
package braronix.com.braronix.activity

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.IBBaseActivity
import braronix.com.braronix.R
import braronix.com.braronix.adpaters.UserAddressAdapter
import braronix.com.braronix.enums.AddressCardType
import braronix.com.braronix.enums.PaymentModes
import braronix.com.braronix.extensions.animateBackward
import braronix.com.braronix.extensions.showLoading
import braronix.com.braronix.helpers.AnalyticsHelper
import braronix.com.braronix.helpers.ApiHelper
import braronix.com.braronix.helpers.SmartechEvents
import braronix.com.braronix.network.latest.db.AppPreference
import braronix.com.braronix.network.latest.models.catalogs.UserCartResponse
import braronix.com.braronix.network.latest.models.order.OrderConfirmModel
import braronix.com.braronix.openCartActivity
import braronix.com.braronix.openMyOrderActivity
import braronix.com.braronix.restartApplication
import braronix.com.braronix.utils.AlertUtils
import org.sufficientlysecure.htmltextview.HtmlTextView

class OrderConfirmedActivity : IBBaseActivity() {

    val TAG = OrderConfirmedActivity::class.java.simpleName

    /**
     * Every request here (confirm, PO save, OTP verify and resend, homepage refresh) goes through
     * this single helper.
     */
    internal val mApiHelper = ApiHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_confirmed)
        init()

        SmartechEvents.screenView(OrderConfirmedActivity@ this, "OrderConfirm")

        // The let block ends with a Unit call, so the run branch below runs only when the intent
        // carries no cart.
        getCartDataFromIntent()?.let { cartResponse->

            val paymentMode = cartResponse.data?.payment_mode_data?.mode!!

            setupToolbar("100% Safe & Secure")

            // This id comes from the payment data, while cartId below comes from stored
            // preferences; confirmOrder and verifyCodOtp take both, and saveOrderPo and
            // resendCodOtp take only this one.
            val cart_id = cartResponse.data?.payment_dto?.cart_id!!

            val cartId = AppPreference.getInstance().cartID

            // The action sent depends on the payment mode: a card, wallet or UPI payment sends
            // "confirm", COD sends "cod", NEFT or cheque sends "book", and any other mode sends an
            // empty string.
            mApiHelper.confirmOrder(cartId, getAction(paymentMode), cart_id) { isSuccess, model, message->
                findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE

                // The cart refresh is requested on both success and failure, right after the
                // spinner is hidden.
                refreshCart()

                if(isSuccess && model != null) {

                    AnalyticsHelper.getInstance()?.screenViewEvents?.orderCompletedScreen(model)
                    SmartechEvents.orderCompletedScreen(OrderConfirmedActivity@ this, model)

                    bindUiData(model)

                    // The PO and resend-OTP listeners are attached only after a successful
                    // confirmation, so before that their buttons do nothing.
                    handlePOSave(cartResponse)
                    handleResendOtp(cart_id)
                    findViewById<LinearLayoutCompat>(R.id.view_order_failed).visibility = View.GONE
                    findViewById<NestedScrollView>(R.id.view_order_confirmed).visibility = View.VISIBLE

                } else {

                    AnalyticsHelper.getInstance()?.screenViewEvents?.orderFailedScreen(null)
                    SmartechEvents.orderFailedScreen(OrderConfirmedActivity@ this, cartResponse.data?.payment_dto?.cart?.formattedTotal)

                    findViewById<LinearLayoutCompat>(R.id.view_order_failed).visibility = View.VISIBLE
                    findViewById<NestedScrollView>(R.id.view_order_confirmed).visibility = View.GONE
                }
            }

            // Unlike the PO and resend handlers, the verify-OTP listener is attached at once,
            // before confirmOrder answers.
            handleVerifyCodOtp(cartId, cart_id)

        } ?: run {
            AnalyticsHelper.getInstance()?.screenViewEvents?.orderFailedScreen(null)
            SmartechEvents.orderFailedScreen(OrderConfirmedActivity@ this, null)
            setupToolbar("Transaction Failed")
            findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
            findViewById<LinearLayoutCompat>(R.id.view_order_failed).visibility = View.VISIBLE
            findViewById<NestedScrollView>(R.id.view_order_confirmed).visibility = View.GONE
        }

        handleRetryButton()
        handleCancelButton()
        handleTrackOrder()
    }

    /**
     * Reads the PO text when the button is clicked and sends it with the buyer's email and the
     * payment cart id; an empty field shows "Invalid PO" and sends nothing.
     */
    private fun handlePOSave(cartResponse: UserCartResponse) {

        findViewById<AppCompatButton>(R.id.btn_save_po).setOnClickListener {

            val poInput = findViewById<AppCompatEditText>(R.id.edit_po_input).text.toString()

            if(poInput.isNotEmpty()) {

                val loader = showLoading("Saving PO...")

                val email = cartResponse.data?.payment_dto?.user?.email!!
                val cart_id = cartResponse.data?.payment_dto?.cart_id!!

                mApiHelper.saveOrderPo(email, poInput, cart_id) { isSuccess, _, message ->

                    loader.dismiss()
                    // On success the label keeps its layout text and turns green; on failure its
                    // text is replaced by the returned message and shown in red.
                    if(isSuccess) {
                        findViewById<AppCompatTextView>(R.id.text_po_saved).setTextColor(ContextCompat.getColor(this, R.color.green))
                        findViewById<AppCompatTextView>(R.id.text_po_saved).visibility = View.VISIBLE
                    } else  {
                        findViewById<AppCompatTextView>(R.id.text_po_saved).text = message
                        findViewById<AppCompatTextView>(R.id.text_po_saved).setTextColor(ContextCompat.getColor(this, R.color.red))
                        findViewById<AppCompatTextView>(R.id.text_po_saved).visibility = View.VISIBLE
                    }
                }
            } else {
                AlertUtils.showToast(this, "Invalid PO")
            }
        }
    }

    /**
     * The OTP field is sent as typed, even when empty. A successful check hides the OTP section
     * and toasts the response message; a failure leaves the section visible and toasts the error
     * message.
     */
    private fun handleVerifyCodOtp(cartId: String, paymentCartId: String) {
        findViewById<AppCompatButton>(R.id.btn_verify_otp).setOnClickListener {
            val loader = showLoading("Verifying OTP...")
            val otp = findViewById<AppCompatEditText>(R.id.edit_cod_otp).text.toString()
            mApiHelper.verifyCodOtp(cartId, otp, paymentCartId) { isSuccess, response, message ->
                loader.dismiss()
                if (isSuccess) findViewById<View>(R.id.view_cod_otp).visibility = View.GONE
                AlertUtils.showToast(this, if (isSuccess) response?.msg else message)
            }
        }
    }

    /**
     * Each click sends a new resend request; the result is only reported by toast.
     */
    private fun handleResendOtp(paymentCartId: String?) {
        findViewById<AppCompatTextView>(R.id.text_resend_otp).setOnClickListener {
            mApiHelper.resendCodOtp(paymentCartId!!) { isSuccess, _, message ->
                AlertUtils.showToast(this, if (isSuccess) "OTP sent" else message)
            }
        }
    }


    private fun bindUiData(confirmOrderResponse: OrderConfirmModel)
    {
        findViewById<AppCompatTextView>(R.id.order_total).text =
            String.format(getString(R.string.price_text), confirmOrderResponse.order.formattedTotal)

        val paymentMode = confirmOrderResponse.order.payment_mode

        // Only a "confirm" action counts as completed. For example, "UPI" maps to "confirm" and
        // shows "(Payment Completed)", while "NEFT" maps to "book" and shows "(Payment Pending)".
        findViewById<AppCompatTextView>(R.id.text_payment_status).text = if(getAction(paymentMode).equals("confirm", true)) "(Payment Completed)" else "(Payment Pending)"
        findViewById<AppCompatTextView>(R.id.text_payment_mode).text = confirmOrderResponse.payment_mode_display
        // A COD order waits for the OTP sent to the buyer.
        findViewById<View>(R.id.view_cod_otp).visibility = if(getAction(paymentMode) == "cod") View.VISIBLE else View.GONE
        findViewById<AppCompatTextView>(R.id.text_order_number).text = String.format(getString(R.string.booked_order_number), confirmOrderResponse.order.order_no)

        // listOfNotNull gives an empty list when there is no shipping address, so the adapter then
        // shows no cards.
        val addressList = ArrayList(listOfNotNull(confirmOrderResponse.shipping_address))

        // Nested scrolling is turned off for this list.
        findViewById<RecyclerView>(R.id.list_shipping_address).isNestedScrollingEnabled = false

        findViewById<RecyclerView>(R.id.list_shipping_address).adapter =
            UserAddressAdapter(addressList, this, AddressCardType.NO_ACTION, null)

        findViewById<HtmlTextView>(R.id.text_track_order).setHtml(getString(R.string.confirm_order_track))

        findViewById<AppCompatTextView>(R.id.text_order_date).text =
            String.format(getString(R.string.order_placed_date), confirmOrderResponse.booked_date_str)
    }

    /**
     * Requests homepage data and ignores the result and any error.
     */
    private fun refreshCart() {
        mApiHelper.getHomepageData { isSuccess, response, message ->

            // do nothing
        }
    }

    private fun handleTrackOrder() {
        findViewById<HtmlTextView>(R.id.text_track_order).setOnClickListener {
            openMyOrderActivity()
        }
    }

    /**
     * Matches the mode case-insensitively against PaymentModes values. The default "book" is kept
     * for NEFT and cheque, and a mode that matches no branch gets an empty string, which
     * bindUiData shows as pending.
     */
    private fun getAction(paymentMode: String?) : String {

        var action = "book"

        if(paymentMode.equals(PaymentModes.COD.value,true)) {
            action = "cod"
        } else if(paymentMode.equals(PaymentModes.DEBIT_CARD.value,true) ||
            paymentMode.equals(PaymentModes.CREDIT_CARD.value,true)||
            paymentMode.equals(PaymentModes.WALLET.value,true) ||
            paymentMode.equals(PaymentModes.UPI.value,true))  {
            action = "confirm"
        } else if(paymentMode.equals(PaymentModes.NEFT.value, true) || paymentMode.equals(PaymentModes.CHEQUE.value, true)) {
            // do nothing
        } else {
            action = ""
        }

        return action
    }

    /**
     * Retry first calls restartApplication and then opens the cart; cancel below only calls
     * restartApplication.
     */
    private fun handleRetryButton() {
        findViewById<AppCompatButton>(R.id.btn_retry).setOnClickListener {
            restartApplication()
            openCartActivity()
        }
    }

    private fun handleCancelButton() {
        findViewById<AppCompatButton>(R.id.btn_cancel).setOnClickListener {
            restartApplication()
        }
    }

    /**
     * After the default back handling, a click on the continue-shopping button is run, then the
     * backward transition animation is applied.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        findViewById<AppCompatButton>(R.id.btn_continue_shopping).performClick()
        animateBackward()
    }

    /**
     * The back button is made INVISIBLE, so it keeps its space in the toolbar, while the search,
     * cart, quotation and menu buttons and the cart count are set to GONE.
     */
    private fun setupToolbar(title: String) {
        findViewById<AppCompatTextView>(R.id.toolbar_title).text = title
        findViewById<AppCompatImageButton>(R.id.btn_back).visibility = View.INVISIBLE
        findViewById<AppCompatImageButton>(R.id.btn_search).visibility  = View.GONE
        findViewById<AppCompatImageButton>(R.id.btn_cart).visibility  = View.GONE
        findViewById<AppCompatImageButton>(R.id.btn_quotation).visibility = View.GONE
        findViewById<AppCompatImageButton>(R.id.btn_menu).visibility  = View.GONE
        findViewById<AppCompatTextView>(R.id.text_cart_count).visibility = View.GONE
    }

    /**
     * Returns null when the intent has no "cart" extra, and onCreate then takes the failure path.
     */
    private fun getCartDataFromIntent() : UserCartResponse? {
        return intent.getParcelableExtra("cart")
    }

}
