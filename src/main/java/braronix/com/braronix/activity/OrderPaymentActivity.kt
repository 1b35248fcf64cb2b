/*
 * Runs the checkout payment screen. It takes the cart response from the launching intent and shows
 * the totals, the order summary, the coupon and offer views and a list of payment options, then
 * sends the chosen option to the matching payment service. Selecting a mode fetches that mode's
 * details, replaces mPaymentResponse with the result and rebinds every view through bindData. A
 * coupon change, either a removal here or a code returned from the offers screen, triggers a cart
 * review that stores a new payment cart id and force-reloads the first mode. One shared loading
 * dialog spans these chained calls, and on back the coupon code and state go back to the caller.
 */
package braronix.com.braronix.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import braronix.com.braronix.BaseLoadingDialog
import braronix.com.braronix.IBBaseActivity
import braronix.com.braronix.IBObservers
import braronix.com.braronix.R
import braronix.com.braronix.adpaters.AdapterPaymentOptions
import braronix.com.braronix.adpaters.AdapterPaymentOptionsListener
import braronix.com.braronix.enums.AvailableOfferEnum
import braronix.com.braronix.enums.CouponState
import braronix.com.braronix.enums.PaymentModes
import braronix.com.braronix.enums.WalletCodes
import braronix.com.braronix.extensions.endEditing
import braronix.com.braronix.extensions.showLoading
import braronix.com.braronix.extensions.showMessageDialog
import braronix.com.braronix.helpers.AnalyticsHelper
import braronix.com.braronix.helpers.ApiHelper
import braronix.com.braronix.helpers.SmartechEvents
import braronix.com.braronix.helpers.cardValidation.CardValidator
import braronix.com.braronix.network.deprecated.bean.beanProductDetail.Offers
import braronix.com.braronix.network.latest.db.AppPreference
import braronix.com.braronix.network.latest.models.catalogs.ApplicablePromo
import braronix.com.braronix.network.latest.models.catalogs.BankItem
import braronix.com.braronix.network.latest.models.catalogs.PaymentMode
import braronix.com.braronix.network.latest.models.catalogs.UpiData
import braronix.com.braronix.network.latest.models.catalogs.UserCartResponse
import braronix.com.braronix.network.latest.models.catalogs.Wallet
import braronix.com.braronix.openAvailableOffersActivityForIntent
import braronix.com.braronix.openOrderConfirmed
import braronix.com.braronix.services.IBBasePaymentService
import braronix.com.braronix.services.PaytmService
import braronix.com.braronix.services.payuBizService.PayUBizService
import braronix.com.braronix.services.payuBizService.models.ModelPaymentCard
import braronix.com.braronix.utils.AlertUtils
import braronix.com.braronix.widgets.MockPlaceHolder

import java.util.Observer

import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * Registers with orderPaymentChangeObserver from onCreate until onDestroy, and takes adapter
 * callbacks through AdapterPaymentOptionsListener.
 */
class OrderPaymentActivity : IBBaseActivity(), Observer,
    AdapterPaymentOptionsListener {
    /**
     * Current cart and payment state, read by every payment handler and replaced as a whole by
     * each successful payment-mode details call.
     */
    private var mPaymentResponse: UserCartResponse? = null
    /**
     * Coupon code handed back on back press. It is set from the offers result and cleared when the
     * coupon is removed.
     */
    private var couponCodeUpdated: String? = null
    /**
     * Stays NONE unless a coupon is applied or removed on this screen, and is returned alongside
     * couponCodeUpdated.
     */
    private var couponStateType = CouponState.NONE
    /**
     * One-shot flag set before a reload so that the next bindData scrolls to the top, after which
     * it resets to false.
     */
    private var isScollToTop:Boolean = false
    private val mApiHelper = ApiHelper()
    /**
     * Payment cart id from the latest cart review. Once set, selectPaymentMode uses it in place of
     * the id inside mPaymentResponse.
     */
    private var paymentCartIdUpdated: String? = null
    /**
     * Methods reuse this dialog when it is non-null, so a chain such as remove coupon, review,
     * mode details shows one dialog that the last step or a failure dismisses.
     */
    private var mDialog: BaseLoadingDialog? = null


    /**
     * The adapter's single click callback; the runtime type of the third argument picks the
     * action, and the first view, if present, is passed to endEditing before anything else.
     */
    private val mPaymentOptionClickListener: (Int, ArrayList<View>?, Any?) -> Unit = { pos: Int, views: ArrayList<View>?, mode: Any? ->

        views?.firstOrNull()?.run { endEditing(this, this@OrderPaymentActivity) }

        when (mode) {
            is PaymentMode -> {
                // Looks the mode up by id in the current response so the selection flag is set on
                // the list's own instance; singleOrNull gives null when no mode or several modes
                // match.
                val modeData =
                    mPaymentResponse?.data?.payment_modes?.singleOrNull { it?.id == mode.id }
                val modePosition = mPaymentResponse?.data?.payment_modes?.indexOf(modeData)
                modePosition?.let {
                    // Clearing the dialog makes selectPaymentMode open a fresh loading dialog
                    // instead of reusing one left from an earlier chain.
                    mDialog = null
                    selectPaymentMode(modeData, it, false)
                }
            }
            is ModelPaymentCard -> {
                // Card details start a payment only from the pay button; clicks from other card
                // views do nothing.
                if (views?.firstOrNull()?.id == R.id.btn_pay_with_card) {
                    mPaymentResponse?.data?.payment_dto?.payment_mode?.let {
                        AnalyticsHelper.getInstance()?.clickEvents?.actionProceededPaymentMode(it)
                    }
                    handleCardPayment(mPaymentResponse, mode)
                }
            }
            is PaymentModes -> {
                mPaymentResponse?.data?.payment_dto?.payment_mode?.let {
                    AnalyticsHelper.getInstance()?.clickEvents?.actionProceededPaymentMode(it)
                }
                handlePostpaidPayment(mPaymentResponse)
            }
            is Wallet -> {
                AnalyticsHelper.getInstance()?.clickEvents?.actionProceededPaymentMode(
                    mode.code
                )

                // A wallet whose code equals the PayTM code goes to PaytmService; every other
                // wallet goes through PayUBizService.
                if (mode.code == WalletCodes.PayTM.code) {
                    openPaytmPayment(mPaymentResponse)
                }
                else{
                    openWalletPayment(mPaymentResponse,mode)
                }
            }

            is BankItem -> {
                mode.code?.let {
                    AnalyticsHelper.getInstance()?.clickEvents?.actionProceededPaymentMode(it)
                }
                handleNetBankingPayment(mPaymentResponse, mode)
            }

            is UpiData -> {
                AnalyticsHelper.getInstance()?.clickEvents?.actionProceededPaymentMode("upi")
                handleUpiPayment(mPaymentResponse, mode)
            }
            else -> {
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_order_payment)
        init()
        addOrderPaymentObserver(true)
        findViewById<AppCompatTextView>(R.id.toolbar_title).text = "Payment"

        findViewById<RecyclerView>(R.id.payment_option_list).isNestedScrollingEnabled = false
        // Without a "cart" extra nothing is bound, so the layout keeps its defaults and no options
        // adapter is attached.
        getCartFromIntent()?.run {
            mPaymentResponse = this
            bindData()
        }
        SmartechEvents.screenView(this@OrderPaymentActivity, "OrderPayment")

    }

    /**
     * Rebuilds all views from mPaymentResponse and attaches a new adapter each time, so any change
     * to the response must be followed by this call to become visible.
     */
    private fun bindData() {
        findViewById<AppCompatTextView>(R.id.toolbar_price).apply {
            visibility = View.VISIBLE
            text = String.format(
                getString(R.string.text_payment_total),
                mPaymentResponse?.data?.payment_dto?.cart?.formattedTotal
            )
        }

        // This may overwrite the toolbar price set just above: when formattedOrderPayableAmount
        // exists, the text switches to the sub-total format with that amount.
        bindOrderSummary()
        initAvailableOffers()
        findViewById<RecyclerView>(R.id.payment_option_list).adapter =
            AdapterPaymentOptions(
                this, mPaymentResponse, mPaymentOptionClickListener, this
            )
        // The scroll runs after the adapter is replaced so that the new content is what ends up at
        // the top.
        if(isScollToTop)
        {
            isScollToTop = false
            scrollToTop()
        }

        AnalyticsHelper.getInstance()?.screenViewEvents?.paymentPickerScreen(
            mPaymentResponse
        )
        SmartechEvents.paymentPickerScreen(
            this@OrderPaymentActivity,
            mPaymentResponse
        )

    }
    private fun scrollToTop()
    {
        Log.d("orderpaymentactivity","scroll to top called")
        findViewById<NestedScrollView>(R.id.nested_scroll_view).scrollTo(
            0, 0
        )
    }


    /**
     * Each summary row hides its placeholder and shows a value only when its field exists; a
     * missing field leaves the placeholder visible.
     */
    private fun bindOrderSummary() {


        mPaymentResponse?.run {
            val flatPrice =
                mPaymentResponse?.data?.order_discount_info_dto?.formattedOrderPayableAmount

            if (flatPrice != null) {
                findViewById<AppCompatTextView>(R.id.toolbar_price).apply {
                    visibility = View.VISIBLE
                    text = String.format(getString(R.string.text_sub_total), flatPrice)
                }
            }


            mPaymentResponse?.data?.order_discount_info_dto?.formattedOriginalTaxInclusivePrice?.let {
                findViewById<MockPlaceHolder>(R.id.mock_subtotal_value).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.text_subtotal_value).text =
                    String.format(getString(R.string.price_text), it)
            }

            mPaymentResponse?.data?.payment_dto?.cart?.formattedShippingCharge?.let {
                findViewById<MockPlaceHolder>(R.id.mock_shipping_value).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.text_shipping_value).text =
                    String.format(getString(R.string.price_text), it)
            }

            mPaymentResponse?.data?.order_discount_info_dto?.formattedOrderPayableAmount?.let {
                findViewById<MockPlaceHolder>(R.id.mock_final_price_value).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.text_final_price_value).text =
                    String.format(getString(R.string.price_text), it)
            }

            // A discount above zero shows the row; for example, 50 is formatted through
            // minus_price_text. A zero, negative or null discount hides the row.
            mPaymentResponse?.data?.order_discount_info_dto?.cart_promo?.discount
                ?.let {
                    Log.d(TAG,"inside view.visible cartpromo")

                    if (it > 0) {
                        findViewById<ConstraintLayout>(R.id.clCouponDiscount).visibility = View.VISIBLE
                        findViewById<AppCompatTextView>(R.id.tvCouponDiscountValue).text =
                            String.format(getString(R.string.minus_price_text), it)
                    } else {
                        findViewById<ConstraintLayout>(R.id.clCouponDiscount).visibility = View.GONE
                    }
                } ?: run {
                findViewById<ConstraintLayout>(R.id.clCouponDiscount).visibility = View.GONE
            }
        }
    }

    /**
     * Rotates the dropdown icon to 270 degrees, wires the remove-coupon button and shows the
     * offers section only when active promos exist, then defers to setApplyPromoView.
     */
    private fun initAvailableOffers() {
        findViewById<View>(R.id.view_available_offers)
            .findViewById<AppCompatImageView>(R.id.btn_dropdown_offers).animate().rotation(270f)
            .start()
        // Wired whether or not a coupon is applied; its container's visibility is decided in
        // setApplyPromoView.
        findViewById<AppCompatImageButton>(R.id.btn_update_coupon_code).setOnClickListener {
            apiCallForRemovePromo()
        }

        mPaymentResponse?.data?.active_promos?.run {
            if (this.isNotEmpty()) {
                findViewById<View>(R.id.view_available_offers).visibility = View.VISIBLE
                findViewById<View>(R.id.view_available_offers)
                    .findViewById<AppCompatImageView>(R.id.btn_dropdown_offers)
                    .setOnClickListener {
                        // Both the dropdown and the button open the offers screen with the same
                        // list, cast to ArrayList<Offers>; the result comes back in
                        // onActivityResult under AVAILABLE_OFFER_CODE.
                        mPaymentResponse?.data?.active_promos.let {
                            openAvailableOffersActivityForIntent(
                                this@OrderPaymentActivity,
                                (it as ArrayList<Offers>?)!!,
                                AvailableOfferEnum.ORDER_PAYMENT
                            )
                        }
                    }
                findViewById<View>(R.id.view_available_offers)
                    .findViewById<AppCompatButton>(R.id.btn_available_offers)
                    .setOnClickListener {
                        mPaymentResponse?.data?.active_promos.let {
                            openAvailableOffersActivityForIntent(
                                this@OrderPaymentActivity,
                                (it as ArrayList<Offers>?)!!,
                                AvailableOfferEnum.ORDER_PAYMENT
                            )
                        }
                    }
            } else {
                findViewById<View>(R.id.view_available_offers).visibility = View.GONE
            }
        } ?: kotlin.run {
            findViewById<View>(R.id.view_available_offers).visibility = View.GONE
        }

        // Runs last, so an applied coupon hides the offers section even when active promos exist.
        setApplyPromoView()

    }

    /**
     * A null promo code means no coupon, so offers are shown when active promos exist. A non-null
     * code shows the applied view, but an empty code hides its text line.
     */
    private fun setApplyPromoView() {
        val applied_Coupon = mPaymentResponse?.data?.order_discount_info_dto?.cart_promo?.code
        if (applied_Coupon == null) {
            findViewById<ConstraintLayout>(R.id.view_coupon_applied).visibility = View.GONE
            findViewById<View>(R.id.view_available_offers).visibility =
                if ((mPaymentResponse?.data?.active_promos?.size ?: 0) > 0) View.VISIBLE else View.GONE
        } else {
            val applicable_promo_info: ApplicablePromo? =
                mPaymentResponse?.data?.order_discount_info_dto?.auto_promo_info?.applicable_promo
            findViewById<ConstraintLayout>(R.id.view_coupon_applied).visibility = View.VISIBLE
            findViewById<HtmlTextView>(R.id.text_coupon_applied).apply {
                visibility = if (applied_Coupon.isEmpty()) View.GONE else View.VISIBLE
                setHtml(String.format(this@OrderPaymentActivity.getString(R.string.text_coupon_applied), applied_Coupon))
            }
            // Falls back to a fixed congratulation message when the response carries no applicable
            // promo info.
            findViewById<AppCompatTextView>(R.id.text_discount_msg).text =
                applicable_promo_info?.let {
                    String.format(
                        getString(R.string.text_coupon_value),
                        it.message1,
                        it.message4,
                        it.message3,
                        it.min_cart_amount
                    )
                }
                    ?: "Congrats! coupon has been applied"

            findViewById<View>(R.id.view_available_offers).visibility = View.GONE

        }
    }

    /**
     * Removes the coupon from the stored cart. On success, the dialog stays open and the chain
     * continues into a cart review; on failure, the dialog is dismissed and the message is shown
     * as a toast.
     */
    private fun apiCallForRemovePromo(){

        mDialog = showLoading("Removing Coupon...")
        // The local copy lets the callback restore mDialog even if onPause cleared it while the
        // request was running.
        val dialog = mDialog
        mApiHelper.removeCouponOnCart(
            AppPreference.getInstance().cartID
        ) { success, data, message ->
            mDialog = dialog
            if (success) {
                findViewById<ConstraintLayout>(R.id.view_coupon_applied).visibility = View.GONE
                // Records the removal for the result sent back on back press, and the flag makes
                // the rebuilt page scroll to the top.
                updateCouponStateOnRemove()
                isScollToTop = true
                apiCallForReviewOrder()
                Log.d("Payment cart id","api call for removing data")
            } else {
                mDialog?.dismiss()
                AlertUtils.showToast(this, message)
            }
        }
    }

    /**
     * Requests the cart review for the stored cart id and keeps only its payment cart id; the full
     * response is refreshed afterwards by the forced mode reload. When the stored cart id is null,
     * no request is made.
     */
    private fun apiCallForReviewOrder(){
        if (mDialog == null)
            mDialog = showLoading("Loading Data...")
        val dialog = mDialog

        AppPreference.getInstance().cartID?.let {
            mApiHelper.getCartReviewDetails(cartId = it,null) { success, data, _ ->
                mDialog = dialog

                if (success) {
                    data?.run {

                        // Without a payment cart id the chain stops here and the dialog is
                        // dismissed; with one, the page reloads through reInitialisePaymentPage,
                        // which dismisses the dialog when it finishes.
                        if(data.data?.payment_dto?.cart_id != null) {
                            Log.d("Paymentcartid", data.data?.payment_dto?.cart_id + " inside review order api");
                            paymentCartIdUpdated = data.data?.payment_dto?.cart_id
                            reInitialisePaymentPage()
                        } else {
                            mDialog?.dismiss()
                        }
                    } ?: mDialog?.dismiss()
                }
                else {
                    mDialog?.dismiss()
                }
            }
        }
    }

    /**
     * Always force-reloads the first payment mode, so it needs at least one mode in the list; the
     * forced flag skips the collapse branch even when that mode is already selected.
     */
    private fun reInitialisePaymentPage(){

        val modeData =
            mPaymentResponse?.data?.payment_modes?.get(0)
        val modePosition = mPaymentResponse?.data?.payment_modes?.indexOf(modeData)
        modePosition?.let { selectPaymentMode(modeData, it, true) }

    }

    /**
     * Deselects every other mode, then either fetches details for the mode at index and rebinds,
     * or, if that mode is already selected and this is no forced reload, only collapses it.
     */
    private fun selectPaymentMode(paymentMode: PaymentMode?,index:Int,isFromReInitialise:Boolean) {

        // Example: after a coupon removal, paymentCartIdUpdated holds the review's id, so that id
        // is sent rather than the one from the original response.
        val cartId = (paymentCartIdUpdated ?: mPaymentResponse?.data?.payment_dto?.cart_id)


        Log.d("orderpaymentactivity","payment cart id on get payment mode call "+cartId)

            paymentMode?.code?.run {
                AnalyticsHelper.getInstance()?.clickEvents?.actionSelectedPaymentMode(
                    this
                )
            }
            mPaymentResponse?.data?.payment_modes?.forEach {
                if (paymentMode != it) {
                    it.isSelected = false
                }
            }

        // An unselected mode (or a forced reload) fetches its details; tapping a selected mode collapses it
        if (mPaymentResponse?.data?.payment_modes?.get(index)!!.isSelected == false || isFromReInitialise) {

            Log.d("orderpaymentactivity", "before calling the payment mode details api")
            // Both ids are needed for the request; otherwise nothing is fetched and the selection
            // state stays as changed above.
            if (cartId != null && paymentMode?.code != null) {
                if (mDialog == null)
                    mDialog = showLoading("Getting payment details for ${paymentMode?.name}...")
                val dialog = mDialog
                mApiHelper.getPaymentModeDetails(
                    AppPreference.getInstance().cartID,
                    cartId,
                    paymentMode?.code!!
                ) { success, data, message ->

                    mDialog = dialog
                    mDialog?.dismiss()
                    when {
                        success -> {
                            // The new response replaces the old one as a whole, so the selected
                            // flag is set again at the same index, which relies on the modes
                            // keeping their order.
                            mPaymentResponse = data

                            mPaymentResponse?.data?.payment_modes?.get(index).apply {
                                this?.isSelected = true
                            }

                            bindData()
                        }
                        else -> {
                            AlertUtils.showToast(this, message)
                        }
                    }
                }
            }
        } else {
            // Collapsing only clears the flag and notifies the existing adapter; no request is
            // made and bindData is not called.
            if (mPaymentResponse?.data?.payment_modes?.get(index)!!.isSelected) {
                mPaymentResponse?.data?.payment_modes?.get(index)!!.isSelected = false
                findViewById<RecyclerView>(R.id.payment_option_list).adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * The service is created even for a null cart, but a payment starts only when the cart is
     * present.
     */
    private fun openPaytmPayment(userCartResponse: UserCartResponse?) {
        PaytmService(this).apply {
            userCartResponse?.let {
                startPayment(it)
            }
        }
    }

    /**
     * Initiates a postpaid payment, then verifies it. Both verify outcomes open the confirmation
     * screen, with a null cart on failure, while an initiate failure shows a message dialog
     * instead.
     */
    private fun handlePostpaidPayment(userCartResponse: UserCartResponse?) {
        // A local dialog shadows the field, so this flow never shares or reuses the chained
        // loading dialog.
        val mDialog = showLoading("Processing your order...")
        val cartID = AppPreference.getInstance().cartID
        // Both the payment mode and the payment cart id are required here; a missing value throws
        // before any request starts.
        val paymentMode = userCartResponse?.data?.payment_dto?.payment_mode!!
        val paymentCartId = userCartResponse?.data?.payment_dto?.cart_id!!
        val paymentService =
            IBBasePaymentService(this)
        //Logs
        Log.d(TAG, cartID + "    " + paymentCartId + "    " + paymentMode)

        paymentService.initiatePostpaidPayment(
            cartID,
            paymentMode,
            false,
            paymentCartId
        ) { success, data, message ->
            if (success) {
                paymentService.verifyPostpaidPayment(
                    cartID,
                    paymentMode,
                    false,
                    paymentCartId
                ) { success, data, message ->
                    mDialog.dismiss()
                    if (success)
                        openOrderConfirmed(this, userCartResponse)
                    else
                        openOrderConfirmed(this, null)
                }
            } else {
                mDialog.dismiss()
                showMessageDialog(message)
            }
        }

    }

    private fun openWalletPayment(userCartResponse: UserCartResponse?, wallet: Wallet) {
        PayUBizService(this).apply {
            userCartResponse?.let {
                startPaymentFromWallet(it, wallet)
            }
        }
    }

    private fun handleNetBankingPayment(userCartResponse: UserCartResponse?, bank: BankItem) {
        PayUBizService(this).apply {
            userCartResponse?.let {
                startPaymentFromNetBanking(it, bank)
            }
        }

    }

    /**
     * The card number must pass CardValidator first; a number that fails stops the flow with a
     * toast before any service is created.
     */
    private fun handleCardPayment(
        userCartResponse: UserCartResponse?, modelPaymentCard: ModelPaymentCard
    ) {

        if (!CardValidator().isValid(modelPaymentCard.cardNumber)) {
            AlertUtils.showToast(this, "Invalid card")
            return
        }
        // The card type is derived from the number and stored on the model before it is handed to
        // the payment service.
        modelPaymentCard.cardType = CardValidator().getType(modelPaymentCard.cardNumber)
        PayUBizService(this).apply {
            userCartResponse?.let {
                startPaymentWithCard(it, modelPaymentCard)
            }
        }
    }

    private fun handleUpiPayment(userCartResponse: UserCartResponse?, upi: UpiData) {
        PayUBizService(this).apply {
            userCartResponse?.let {
                startPaymentWithUpi(it, upi)
            }
        }
    }

    /**
     * Reads the cart parcel stored under the "cart" key by whoever launched this screen.
     */
    private fun getCartFromIntent(): UserCartResponse? {
        return intent.getParcelableExtra("cart")
    }

    private fun addOrderPaymentObserver(isAdd: Boolean) {

        if (isAdd)
            IBObservers.instance.orderPaymentChangeObserver.addObserver(this)
        else
            IBObservers.instance.orderPaymentChangeObserver.deleteObserver(this)
    }

    /**
     * Unregistering here balances the registration made in onCreate, so the shared observable
     * drops its reference to this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        addOrderPaymentObserver(false)
    }

    /**
     * Only updates the values returned on back press; the views are refreshed by the review chain
     * that follows.
     */
    private fun updateCouponStateOnRemove() {
        couponCodeUpdated = null
        couponStateType = CouponState.REMOVED
        return
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.button_back -> {
                Log.d("orderpaymentactivity","onclick on button back")
                onBackPressed()
            }
        }
    }

    companion object {
        const val ORDER_PAYMENT_CODE = 101
    }

    /**
     * Handles only an OK result that carries data from the offers screen; a non-null coupon code
     * marks the coupon as applied and starts a fresh review chain that scrolls to the top.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            AvailableOffersActivity.AVAILABLE_OFFER_CODE -> if (resultCode == Activity.RESULT_OK && data != null) {
                val coupon = data.getStringExtra("coupon_code")
                Log.d("ORDERPAYMENT", " " + coupon)
                coupon?.run {
                    couponCodeUpdated = this
                    couponStateType = CouponState.APPLIED
                    // Cleared so apiCallForReviewOrder opens a new dialog instead of reusing one
                    // from before the offers screen opened.
                    mDialog = null
                    isScollToTop = true
                    apiCallForReviewOrder()
                }
            }
            else -> {
            }
        }

    }

    private val TAG: String = "OrderPaymentActivity"

    /**
     * Clearing the field makes later flows open a new dialog, while callbacks already in flight
     * restore their own captured copy.
     */
    override fun onPause() {
        super.onPause()
        mDialog = null
        Log.d("OrderPaymentActivity","onpause making mdialog null")
    }

    /**
     * Returns the coupon code and state as the result, so the caller sees the code applied in the
     * offers screen, null after a removal, or the initial values if nothing changed.
     */
    override fun onBackPressed() {
    val intent = Intent().apply {
        putExtra("coupon_code", couponCodeUpdated)
        putExtra("coupon_state", couponStateType)
    }
    setResult(RESULT_OK, intent)

        finish()
    }

    /**
     * Only sets the scroll flag; the scroll happens on the next bindData, after a mode details or
     * review call completes.
     */
    override fun onChoosePrepaidClick() {
        isScollToTop = true
        Log.d("orderpaymentactivity","choose prepaid function called")
    }

}
