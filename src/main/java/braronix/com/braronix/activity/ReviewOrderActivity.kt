/*
 * Shows the cart for review before payment: the items, the chosen shipping address, an order
 * summary and the coupon state, all drawn from a UserCartResponse. It also lets the user change
 * quantities, delete items, pick or edit an address, and apply or remove coupons. A cart passed in
 * the intent is drawn first, then initDetails fetches fresh review details and passes them to
 * bindAddressData and bindCartItemsData; each successful change on the server ends in that same
 * rebinding. mUserCartResponse keeps the last successful response and mMainCartItemIds keeps the
 * item ids in list order, and the click handlers read both. Proceeding to pay runs a chain of
 * checks, some of which show dialogs that resume or restart the chain when they complete.
 */
package braronix.com.braronix.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.BaseLoadingDialog
import braronix.com.braronix.IBBaseActivity
import braronix.com.braronix.IBObservers
import braronix.com.braronix.R
import braronix.com.braronix.adpaters.UserAddressAdapter
import braronix.com.braronix.adpaters.UserCartAdapter
import braronix.com.braronix.commons.DynamicChecks
import braronix.com.braronix.dialogs.AddAddressDialog
import braronix.com.braronix.dialogs.AskEmailDialog
import braronix.com.braronix.dialogs.PickAddressDialog
import braronix.com.braronix.dialogs.SingleFieldAddDialog
import braronix.com.braronix.enums.AddressCardType
import braronix.com.braronix.enums.AvailableOfferEnum
import braronix.com.braronix.enums.CouponState
import braronix.com.braronix.enums.DialogAnimation
import braronix.com.braronix.enums.IntentType
import braronix.com.braronix.extensions.showLoading
import braronix.com.braronix.helpers.AnalyticsHelper
import braronix.com.braronix.helpers.ApiHelper
import braronix.com.braronix.helpers.SmartechEvents
import braronix.com.braronix.models.user.ModelUserProfile
import braronix.com.braronix.network.deprecated.bean.UserAddressDetail
import braronix.com.braronix.network.deprecated.bean.beanProductDetail.Offers
import braronix.com.braronix.network.latest.db.AppPreference
import braronix.com.braronix.network.latest.models.catalogs.ApplicablePromo
import braronix.com.braronix.network.latest.models.catalogs.CartItem
import braronix.com.braronix.network.latest.models.catalogs.UserCartResponse
import braronix.com.braronix.observables.ReviewCartChangeObserver
import braronix.com.braronix.openAvailableOffersActivity
import braronix.com.braronix.openLoginActivity
import braronix.com.braronix.openOrderPaymentActivityForIntent
import braronix.com.braronix.openPDPActivity
import braronix.com.braronix.utils.AlertUtils
import braronix.com.braronix.widgets.MockPlaceHolder
import org.sufficientlysecure.htmltextview.HtmlTextView
import java.io.Serializable
import java.util.Observable
import java.util.Observer
import kotlin.math.roundToInt

/**
 * Implements Observer so that update can refetch the review when the review-cart observable fires;
 * the subscription lasts from onCreate to onDestroy.
 */
class ReviewOrderActivity : IBBaseActivity(), Observer {

    /**
     * Every cart request on this screen goes through this one helper.
     */
    internal val apiHelper: ApiHelper = ApiHelper()
    /**
     * Last successful cart response. It is null until the intent cart is bound or a fetch
     * succeeds, and the click handlers, order summary, coupon views and payment launch all read
     * it.
     */
    internal var mUserCartResponse: UserCartResponse? = null
    /**
     * Cart item ids, indexed by the same positions the adapter reports. mapItemsId rebuilds the
     * list after every bind, and a delete removes its entry at once, before the server answers.
     */
    private val mMainCartItemIds: ArrayList<String?> = arrayListOf()
    private val ORDER_DETAIL_FRAGMENT_TAG = "orderDetail"
    /**
     * Becomes true once the GST dialog completes. While it is false and the shipping address has
     * no tin_number, each tap on proceed shows the GST dialog again.
     */
    internal var mGstDeclarationAccepted: Boolean = false

    /**
     * Only a UserAddressDetail payload opens the edit dialog; the position and views arguments are
     * ignored.
     */
    private val mAddressClickHandler = { _: Int, _: ArrayList<View>?, address: Any? ->
        if (address is UserAddressDetail) {
            showUpdateAddress(address)
        }
    }
    /**
     * Dispatches on the id of the first view in views. The quantity text sends Pair(newQty string,
     * position); increment, decrement and delete send the position as an Int; the product
     * container sends the CartItem. The item id comes from mMainCartItemIds and the payment item
     * id from payment_dto cart_items at the same position, so both lists must stay in the same
     * order.
     */
    private val mItemClickHandler = { id: Int, views: ArrayList<View>?, item: Any? ->

        if (views != null && views.isNotEmpty()) {
            // This check is a separate if, not part of the chain below. For example, Pair("3", 1)
            // sends "3" for the item id and payment id at position 1.
            if (views.first().id == R.id.text_product_qty && item is Pair<*, *>) {
                val first = item.first
                val second = item.second
                if (first is String && second is Int) {
                    val newQty = first
                    // getOrNull returns null for a position outside the id list, and the null
                    // check below then skips the update.
                    val itemId = mMainCartItemIds.getOrNull(second)
                    val paymentItemId =
                        mUserCartResponse?.data?.payment_dto?.cart_items?.get(second)?.id

                    if (itemId != null && paymentItemId != null) {
                        updateCartQty(newQty, itemId, paymentItemId)
                    }
                }
            }

            // Example: quantity 2 at position 0 sends "3" as the new quantity.
            if (views.first().id == R.id.btn_inc_qty && item is Int) {
                // Requiring size > item keeps the index inside the id list.
                if (mMainCartItemIds.size > item) {
                    val qty =
                        mUserCartResponse?.data?.payment_dto?.cart_items?.get(item)?.quantity?.plus(1)
                    val itemId = mMainCartItemIds[item]
                    val paymentItemId =
                        mUserCartResponse?.data?.payment_dto?.cart_items?.get(item)?.id
                    if (itemId != null && paymentItemId != null) {
                        updateCartQty(qty.toString(), itemId, paymentItemId)
                    }
                }

            } else if (views.first().id == R.id.btn_dec_qty && item is Int) {
                // No lower bound is applied here: quantity 1 sends "0".
                if (mMainCartItemIds.size > item) {
                    val qty =
                        mUserCartResponse?.data?.payment_dto?.cart_items?.get(item)?.quantity?.minus(
                            1
                        )
                    val itemId = mMainCartItemIds[item]
                    val paymentItemId =
                        mUserCartResponse?.data?.payment_dto?.cart_items?.get(item)?.id

                    if (itemId != null && paymentItemId != null) {
                        updateCartQty(qty.toString(), itemId, paymentItemId)
                    }
                }
            } else if (views.first().id == R.id.btn_delete && item is Int) {
                // The analytics event below still reads the cart_info_dto list at the original
                // position, because the cached response is replaced only when the removal response
                // is bound.
                if (mMainCartItemIds.size > item) {
                    val itemId = mMainCartItemIds[item]
                    val paymentItemId =
                        mUserCartResponse?.data?.payment_dto?.cart_items?.get(item)?.id

                    if (itemId != null && paymentItemId != null) {
                        // Removing the id first shifts every later position down by one. If the
                        // request fails, bindCartItemsData rebuilds the list from the cached
                        // response.
                        mMainCartItemIds.removeAt(item)
                        removeItemFromCart(itemId, paymentItemId)
                    }
                    mUserCartResponse?.data?.cart_info_dto?.cart_items?.get(item)
                        ?.apply {
                            removeFromCartEvent(this)
                        }
                }
            } else if (views.firstOrNull()?.id == R.id.product_container && item is CartItem) {
                // Opens the product page using the item's source sku and title.
                openPDPActivity(this, item.src?.sku, item.item_title)
            }
        }
    }

    /**
     * Notifications from any other observable are passed to the base class only; they do not
     * refetch.
     */
    override fun update(o: Observable?, arg: Any?) {
        super.update(o, arg)
        if (o is ReviewCartChangeObserver) {
            initDetails()
        }
    }

    /**
     * The intent cart is bound before the network fetch, so the list appears at once and is then
     * replaced by the fresh review.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_review_order)

        findViewById<AppCompatTextView>(R.id.toolbar_title).text = "Review Order"
        init()
        // Subscribed here and removed in onDestroy.
        addReviewCartChangeObserver(true)

        // Nested scrolling is turned off for both lists.
        findViewById<RecyclerView>(R.id.cart_items_list).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.user_address_list).isNestedScrollingEnabled = false

        val cartResponse = getCartDetailsFromIntent()
        if (cartResponse != null) {

            // This maps ids from cart_info_dto, but bindCartItemsData with success true maps them
            // again from payment_dto, which the click handlers index into.
            mapItemsId(cartResponse.data?.cart_info_dto?.cart_items)
            bindCartItemsData(true, cartResponse, null)
        }
        initDetails()

        findViewById<AppCompatButton>(R.id.btn_add_address).setOnClickListener {
            showAddAddressDialog()
        }

        findViewById<AppCompatButton>(R.id.btn_proceed_to_pay).setOnClickListener {
            // The click is logged before any check runs, so it is recorded even when a dialog or
            // the login screen interrupts checkout.
            AnalyticsHelper.instance?.clickEvents?.actionReviewCartProceedToPay(mUserCartResponse)
            handleProceedToPay()
        }

        // Runs after the first fetch starts, so a guest sees the email prompt over the review.
        checkForGuestUser()
        SmartechEvents.screenView(this, "ReviewOrder")
    }

    /**
     * Clears the list and refills it in item order. A null or empty list leaves it empty, so every
     * position-based click branch does nothing, because size > item fails.
     */
    private fun mapItemsId(items: List<CartItem>?) {
        mMainCartItemIds.clear()
        if (!items.isNullOrEmpty()) {
            for (item in items) {
                mMainCartItemIds.add(item.id)
            }
        }
    }

    /**
     * Only a stored user with is_guest == 1 gets the bottom email dialog. Completing it notifies
     * cart listeners and refetches the review.
     */
    private fun checkForGuestUser() {
        AppPreference.instance.user?.apply {
            if (data?.is_guest == 1) {
                val askEmailDialog =
                    AskEmailDialog(this@ReviewOrderActivity, R.style.full_dialog, Gravity.BOTTOM)
                askEmailDialog.didCompleteLogin = {
                    notifyCartChange()
                    initDetails()
                }
                // The listener consumes only the back key. Back dismisses the dialog and also
                // leaves this screen.
                askEmailDialog.setOnKeyListener { _, keyCode, _ ->
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        askEmailDialog.dismiss()
                        onBackPressed()
                    }
                    return@setOnKeyListener keyCode == KeyEvent.KEYCODE_BACK
                }
                askEmailDialog.show(DialogAnimation.BOTTOM_TO_TOP)
            }
        }
    }

    /**
     * Rotates the dropdown icon to 270 degrees and shows the offers view only when active_promos
     * is non-empty. Both the icon and the button open the offers screen with the promos and
     * REVIEW_CART. bindCartItemsData sets this view's visibility again afterwards, based on
     * whether a coupon is applied.
     */
    private fun initAvailableOffers() {
        val availableOfferView: View? = findViewById(R.id.view_available_offers)
        availableOfferView?.apply {
            findViewById<AppCompatImageView>(R.id.btn_dropdown_offers).animate().rotation(270f)
                .start()
        }

        if (mUserCartResponse?.data?.active_promos != null && mUserCartResponse?.data?.active_promos?.size!! > 0) {
            findViewById<View>(R.id.view_available_offers).visibility = View.VISIBLE
            findViewById<View>(R.id.view_available_offers)
                .findViewById<AppCompatImageView>(R.id.btn_dropdown_offers).setOnClickListener {
                    openAvailableOffersActivity(
                        this@ReviewOrderActivity,
                        mUserCartResponse?.data?.active_promos!! as ArrayList<Offers>,
                        AvailableOfferEnum.REVIEW_CART
                    );
                }
            findViewById<View>(R.id.view_available_offers)
                .findViewById<AppCompatButton>(R.id.btn_available_offers).setOnClickListener {
                    openAvailableOffersActivity(
                        this@ReviewOrderActivity,
                        mUserCartResponse?.data?.active_promos!! as ArrayList<Offers>,
                        AvailableOfferEnum.REVIEW_CART
                    );
                }
        } else {
            // An absent or empty promo list hides the whole offers view.
            findViewById<View>(R.id.view_available_offers).visibility = View.GONE
        }
    }

    /**
     * Check order: GST declaration, then guest, then email, then phone, then name, then the
     * payment screen. With no stored user it opens login instead. Every check after GST reads the
     * same user object that was loaded at the start.
     */
    private fun handleProceedToPay() {
        // Opens the payment screen for a result, which onActivityResult handles, then logs the
        // review-cart event.
        fun proceedForCheckout() {
            openOrderPaymentActivityForIntent(this, mUserCartResponse)
            checkout()
        }

        fun checkForNameRequired(user: ModelUserProfile?) {
            if (DynamicChecks.IS_NAME_REQUIRED && user?.data?.name.isNullOrEmpty()) {
                val singleFieldAddDialog = SingleFieldAddDialog(
                    this,
                    R.style.full_dialog,
                    IntentType.NAME_UPDATE,
                    getString(R.string.text_name_required_for_order)
                )
                // Completing the dialog restarts the whole chain, so the checks run again from the
                // GST step.
                singleFieldAddDialog.setDidUpdateValues { handleProceedToPay() }
                singleFieldAddDialog.show(DialogAnimation.BOTTOM_TO_TOP)
            } else {
                proceedForCheckout()
            }
        }
        // When a phone is required and missing, shows the phone dialog, whose completion restarts
        // the chain. Otherwise the chain moves on to the name check.
        fun checkForPhoneRequired(user: ModelUserProfile?) {
            if (DynamicChecks.IS_PHONE_REQUIRED && user?.data?.phone.isNullOrEmpty()) {
                SingleFieldAddDialog(
                    this,
                    R.style.full_dialog,
                    IntentType.PHONE_UPDATE,
                    getString(R.string.text_phone_required_for_order)
                ).apply {
                    setDidUpdateValues {
                        handleProceedToPay()
                    }
                    show(DialogAnimation.BOTTOM_TO_TOP)
                }
            } else {
                checkForNameRequired(user)
            }
        }
        // When an email is required and missing, shows the email dialog, whose completion restarts
        // the chain. Otherwise the chain moves on to the phone check.
        fun checkForEmailRequired(user: ModelUserProfile?) {
            if (DynamicChecks.IS_EMAIL_REQUIRED && user?.data?.email.isNullOrEmpty()) {
                SingleFieldAddDialog(
                    this,
                    R.style.full_dialog,
                    IntentType.EMAIL_UPDATE,
                    getString(R.string.text_email_required_for_order)
                ).apply {
                    setDidUpdateValues {
                        handleProceedToPay()
                    }
                    show(DialogAnimation.BOTTOM_TO_TOP)
                }
            } else {
                checkForPhoneRequired(user)
            }
        }
        // Guests go straight to payment and skip the email, phone and name checks.
        fun checkForGuestUser(user: ModelUserProfile?) {
            if (user?.data?.is_guest == 1) {
                openOrderPaymentActivityForIntent(this, mUserCartResponse)
                checkout()
            } else {
                checkForEmailRequired(user)
            }
        }

        // The user is read again on each call, so a restart after a dialog sees the profile as it
        // is stored at that moment.
        val user = AppPreference.instance.user
        if (user != null) {
            // ask for GST details while the shipping address has none
            if (!mGstDeclarationAccepted &&
                mUserCartResponse?.data?.payment_dto?.shipping_address?.tin_number.isNullOrEmpty()
            ) {
                // Captured before the dialog opens, so the completion re-sends this same address.
                val shippingAddress = mUserCartResponse?.data?.payment_dto?.shipping_address
                val singleFieldAddDialog = SingleFieldAddDialog(
                    this,
                    R.style.full_dialog,
                    IntentType.GST_UPDATE,
                    null,
                    shippingAddress
                )
                singleFieldAddDialog.setDidUpdateValues {
                    // Setting the flag means the next run skips GST. With an addressbook id, the
                    // address is sent to the server again and the checks continue only if that
                    // call succeeds; without an id, the checks continue at once.
                    mGstDeclarationAccepted = true
                    shippingAddress?.addressbook?.let { addressId ->
                        setShippingAddress(addressId) {
                            checkForGuestUser(user)
                        }
                    } ?: checkForGuestUser(user)
                }
                singleFieldAddDialog.show(DialogAnimation.BOTTOM_TO_TOP)
            } else {
                checkForGuestUser(user)
            }
        } else {
            openLoginActivity()
        }
    }

    /**
     * Only logs the review-cart event with the current response.
     */
    fun checkout() {
        SmartechEvents.reviewCartView(this, mUserCartResponse);
    }

    /**
     * Does nothing when no cart id is stored. The pincode is passed only when it is non-empty.
     * bindAddressData runs first, so any summary it draws still uses the previous
     * mUserCartResponse. bindCartItemsData then stores the new response and redraws the summary.
     */
    fun initDetails() {
        AppPreference.instance.cartID?.let { cartID ->
            apiHelper.getCartReviewDetails(
                cartID,
                if (getPincodeFromIntent().isNullOrEmpty()) null else getPincodeFromIntent()
            ) { success, response, error ->

                AnalyticsHelper.instance?.screenViewEvents?.reviewCartView(response)
                bindAddressData(success, response, error)
                bindCartItemsData(success, response, error)
            }
        }
    }

    /**
     * Opens the dialog with no address, so it creates a new one. On success it closes the dialog
     * and refetches, which redraws the address card.
     */
    private fun showAddAddressDialog() {
        val addAddressDialog = AddAddressDialog(this, R.style.full_dialog, null, true)
        addAddressDialog.setDidAddAddress { success ->
            if (success) {
                addAddressDialog.dismiss()
                initDetails()
            }
        }
        addAddressDialog.show(DialogAnimation.BOTTOM_TO_TOP)
    }

    /**
     * A success whose payment_dto is null returns without changing any view. A failure only shows
     * the error toast.
     */
    private fun bindAddressData(success: Boolean, response: UserCartResponse?, err: String?) {
        if (success) {
            val paymentDto = response?.data?.payment_dto ?: return
            val userAddressDetails = paymentDto.user_addresses
            // The list has at most one card, the current shipping address; the full address book
            // is reached through the picker.
            val defaultAddress = getDefaultAddress(response)
            val temp = ArrayList<UserAddressDetail?>()
            temp.add(defaultAddress)

            // The pick button shows only when the user has saved addresses but none is chosen for
            // shipping.
            findViewById<AppCompatButton>(R.id.btn_pick_address).visibility =
                if (!userAddressDetails.isNullOrEmpty() && defaultAddress == null) View.VISIBLE else View.GONE
            findViewById<AppCompatButton>(R.id.btn_pick_address).setOnClickListener {
                showAddressPicker(mUserCartResponse?.data?.payment_dto?.user_addresses)
            }

            // Payment is enabled and the summary drawn only when there are saved addresses and a
            // shipping address with an addressbook id.
            if (!userAddressDetails.isNullOrEmpty() && defaultAddress != null) {
                findViewById<AppCompatButton>(R.id.btn_proceed_to_pay).isEnabled = true
                findViewById<AppCompatButton>(R.id.btn_proceed_to_pay).setBackgroundColor(
                    ContextCompat.getColor(this, R.color.theme_color)
                )
                bindOrderSummary()

                findViewById<AppCompatButton>(R.id.btn_add_address).visibility = View.GONE
                findViewById<MockPlaceHolder>(R.id.address_progress_bar).visibility = View.GONE
                findViewById<RecyclerView>(R.id.user_address_list).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.user_address_list).adapter =
                    UserAddressAdapter(ArrayList(temp.filterNotNull()), this, AddressCardType.SWITCHER, AddressClickHandler(this))
            } else {
                // With no usable address, only the add button is shown.
                findViewById<AppCompatButton>(R.id.btn_add_address).visibility = View.VISIBLE
                findViewById<MockPlaceHolder>(R.id.address_progress_bar).visibility = View.GONE
                findViewById<RecyclerView>(R.id.user_address_list).visibility = View.GONE
            }
        } else {
            AlertUtils.showToast(this, err)

        }
    }

    /**
     * Returns the shipping address only when its addressbook id is non-empty. For example,
     * addressbook "" returns null, which hides the card and shows the pick or add button.
     */
    private fun getDefaultAddress(userCartResponse: UserCartResponse?): UserAddressDetail? {
        val addressBookId = userCartResponse?.data?.payment_dto?.shipping_address?.addressbook
        return if (addressBookId.isNullOrEmpty()) {
            null
        } else {
            userCartResponse?.data?.payment_dto?.shipping_address
        }
    }

    /**
     * Each field is filled only when its formatted value is non-null, and filling it hides that
     * field's placeholder. The payable amount fills both the toolbar price and the final price.
     */
    private fun bindOrderSummary() {
        mUserCartResponse?.apply {
            this.data?.order_discount_info_dto?.formattedOrderPayableAmount?.apply {
                findViewById<AppCompatTextView>(R.id.toolbar_price).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.toolbar_price).text = String.format(
                    getString(R.string.text_sub_total),
                    this
                )
            }
            this.data?.order_discount_info_dto?.formattedOriginalTaxInclusivePrice?.apply {
                findViewById<MockPlaceHolder>(R.id.mock_subtotal_value).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.text_subtotal_value).text = String.format(
                    getString(R.string.price_text),
                    this
                )
            }
            this.data?.payment_dto?.cart?.formattedShippingCharge?.apply {
                findViewById<MockPlaceHolder>(R.id.mock_shipping_value).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.text_shipping_value).text = String.format(
                    getString(R.string.price_text),
                    this
                )
            }
            this.data?.order_discount_info_dto?.formattedOrderPayableAmount?.apply {
                findViewById<MockPlaceHolder>(R.id.mock_final_price_value).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.text_final_price_value).text = String.format(
                    getString(R.string.price_text),
                    this
                )
            }
            // The coupon row shows only for a discount above zero. For example, 50 is formatted
            // with minus_price_text, while 0 or null hides the row.
            if (this.data?.order_discount_info_dto?.cart_promo?.discount != null) {
                if (this.data?.order_discount_info_dto?.cart_promo?.discount!! > 0) {
                    findViewById<ConstraintLayout>(R.id.clCouponDiscount).visibility = View.VISIBLE
                    findViewById<AppCompatTextView>(R.id.tvCouponDiscountValue).text =
                        String.format(
                            getString(R.string.minus_price_text),
                            this.data?.order_discount_info_dto?.cart_promo?.discount
                        )
                } else {
                    findViewById<ConstraintLayout>(R.id.clCouponDiscount).visibility = View.GONE

                }
            } else {
                findViewById<ConstraintLayout>(R.id.clCouponDiscount).visibility = View.GONE

            }
        }
    }

    /**
     * Opens the dialog preloaded with this address. On success it shows the address loader, hides
     * the card and sends the address's addressbook id as the shipping address. That call's success
     * refetches and redraws the card.
     */
    fun showUpdateAddress(address: UserAddressDetail?) {
        val editAddress = AddAddressDialog(this, R.style.full_dialog, address, true)
        editAddress.setDidAddAddress { success ->
            if (success) {
                editAddress.dismiss()
                findViewById<MockPlaceHolder>(R.id.address_progress_bar).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.user_address_list).visibility = View.GONE
                address?.addressbook?.apply {
                    setShippingAddress(this)
                }
            }
        }
        editAddress.show(DialogAnimation.BOTTOM_TO_TOP)
    }

    /**
     * Sends the stored cart session id and the payment cart id. On success it stores the response,
     * starts a refetch and then calls completion right away, without waiting for the refetch. On
     * failure it shows a toast and never calls completion.
     */
    fun setShippingAddress(addressId: String, completion: (() -> Unit)? = null) {
        val cartSessionId = AppPreference.instance.cartID
        val cartId = mUserCartResponse?.data?.payment_dto?.cart_id
        apiHelper.setShippingAddress(
            cartSessionId,
            addressId,
            cartId
        ) { success: Boolean, response: UserCartResponse?, err: String? ->
            if (success) {
                mUserCartResponse = response
                initDetails()
                completion?.invoke()
            } else {
                AlertUtils.showToast(this, err)
            }
        }
    }

    /**
     * Tapping add opens the add dialog on top of the picker, without closing it. Picking closes
     * the picker and sends the chosen address's id, not its addressbook id.
     */
    fun showAddressPicker(addresses: ArrayList<UserAddressDetail>?) {
        val pickAddressDialog =
            PickAddressDialog(this, R.style.full_dialog, addresses, Gravity.BOTTOM)
        pickAddressDialog.didTapAddAddress = {
            showAddAddressDialog()
        }

        pickAddressDialog.didPickAddress = { addressDetail ->
            pickAddressDialog.dismiss()
            findViewById<MockPlaceHolder>(R.id.address_progress_bar).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.user_address_list).visibility = View.GONE
            addressDetail.id?.apply {
                setShippingAddress(this)
            }
        }
        pickAddressDialog.show(DialogAnimation.BOTTOM_TO_TOP)
    }

    /**
     * The loader is hidden and the list shown whether or not the call succeeded.
     */
    private fun bindCartItemsData(
        success: Boolean,
        response: UserCartResponse?,
        err: String?
    ) {
        // The response is stored only on success, so a failed call keeps the cached cart.
        if (success) mUserCartResponse = response
        findViewById<MockPlaceHolder>(R.id.orders_progress_bar).visibility = View.GONE
        findViewById<RecyclerView>(R.id.cart_items_list).visibility = View.VISIBLE
        findViewById<AppCompatTextView>(R.id.text_item_details).visibility = View.VISIBLE
        if (success) {

            // Rebuilds the ids from payment_dto, the list the click handlers read payment ids
            // from.
            mapItemsId(response?.data?.payment_dto?.cart_items)

            // Uses the payment list size and falls back to cart_items_count when that list is
            // empty. For example, an empty list with a count of 0 or null leaves the screen.
            val itemsCount = if (response?.data?.payment_dto?.cart_items.isNullOrEmpty())
                response?.data?.cart_items_count
            else response?.data?.payment_dto?.cart_items?.size

            if (itemsCount == null || itemsCount == 0) {
                // No return follows, so the rest of the binding still runs while the screen closes
                // without a transition.
                onBackPressed()
                overridePendingTransition(0, 0)
            }
            findViewById<View>(R.id.view_apply_coupon).visibility = View.VISIBLE

            initAvailableOffers()
            bindOrderSummary()
            // A null promo code means no coupon is applied, so the offers view is shown instead of
            // the applied card when active promos exist.
            if (mUserCartResponse?.data?.order_discount_info_dto?.cart_promo?.code == null) {
                findViewById<ConstraintLayout>(R.id.view_coupon_applied).visibility = View.GONE
                findViewById<View>(R.id.view_available_offers).visibility =
                    if ((mUserCartResponse?.data?.active_promos?.size ?: 0) > 0) View.VISIBLE else View.GONE
            } else {
                // The auto-promo details supply the discount message; they may be null even when a
                // code is applied.
                val applicablePromo: ApplicablePromo? =
                    mUserCartResponse?.data?.order_discount_info_dto?.auto_promo_info?.applicable_promo
                findViewById<ConstraintLayout>(R.id.view_coupon_applied).visibility = View.VISIBLE
                findViewById<HtmlTextView>(R.id.text_coupon_applied).visibility =
                    if (mUserCartResponse?.data?.order_discount_info_dto?.cart_promo?.code.isNullOrEmpty()) View.GONE
                    else View.VISIBLE
                var couponMsg = String.format(
                    getString(R.string.text_coupon_applied),
                    mUserCartResponse?.data?.order_discount_info_dto?.cart_promo?.code
                )
                findViewById<HtmlTextView>(R.id.text_coupon_applied)?.setHtml(couponMsg)

                // Formats message1, message4, message3 and min_cart_amount in that order. With no
                // applicable promo, a fixed congratulation message is used instead.
                val discountCoupon = applicablePromo?.run {
                    String.format(
                        getString(R.string.text_coupon_value),
                        applicablePromo.message1,
                        applicablePromo.message4,
                        applicablePromo.message3,
                        applicablePromo.min_cart_amount
                    )
                } ?: "Congrats! coupon has been applied"

                findViewById<AppCompatTextView>(R.id.text_discount_msg)?.text = discountCoupon
                findViewById<View>(R.id.view_available_offers).visibility = View.GONE
            }
            // The listener is set again on each bind; it always points to the same removal call.
            handleEditCouponClick()
            findViewById<AppCompatTextView>(R.id.text_item_details).text =
                String.format(getString(R.string.text_cart_review_item_details), "$itemsCount")
            // A new adapter is built on each bind from the stored response, with the item click
            // handler wired in.
            findViewById<RecyclerView>(R.id.cart_items_list).adapter =
                UserCartAdapter(true, mUserCartResponse, this, mItemClickHandler)

        } else {
            // Rebuilds the ids from the cached cart, which restores an entry a failed delete
            // removed ahead of time.
            mapItemsId(mUserCartResponse?.data?.payment_dto?.cart_items)
            AlertUtils.showToast(this, err)
        }
    }

    /**
     * Builds the remove-from-cart event. The quantity is negated (2 becomes -2) and the price is
     * rounded with roundToInt (199.5 becomes 200). The stored cart id must parse as an integer for
     * Integer.valueOf to succeed.
     */
    private fun removeFromCartEvent(item: CartItem) {
        val data = HashMap<String, Any>()
        item.product?.sku?.let { data["prid"] = it }
        item.quantity?.let { data["prqt"] = it * -1 }
        item.tax_inclusive_price?.let { data["price"] = it.roundToInt() }
        data["cartId"] = Integer.valueOf(AppPreference.instance.cartID)
        item.product?.brand_name?.let { data["brand"] = it }
        SmartechEvents.removeFromCart(this, data)
    }

    /**
     * The button next to an applied coupon removes that coupon; it offers no editing.
     */
    private fun handleEditCouponClick() {
        val v = findViewById<AppCompatImageButton>(R.id.btn_update_coupon_code)
        v.setOnClickListener {
            apiCallForRemovePromo()

        }
    }

    /**
     * Shows a loader while the removal runs and dismisses it as soon as the response arrives. On
     * success it clears the entered code, notifies cart listeners, refetches and hides the applied
     * card; on failure it shows the error.
     */
    private fun apiCallForRemovePromo() {
        var dialog: BaseLoadingDialog = showLoading("Removing Coupon...")
        apiHelper.removeCouponOnCart(
            AppPreference.instance.cartID
        ) { success, _, error ->
            dialog.dismiss()
            // The error text is hidden whether or not the removal succeeds; the applied-coupon card
            // only when it succeeds.
            findViewById<AppCompatTextView>(R.id.text_invalid_promocode).visibility = View.GONE
            if (success) {
                findViewById<AppCompatEditText>(R.id.edit_coupon_code).setText("")
                notifyCartChange()
                initDetails()
                findViewById<ConstraintLayout>(R.id.view_coupon_applied).visibility = View.GONE
            } else {
                AlertUtils.showToast(this, error)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results for ORDER_PAYMENT_CODE that carry data are handled. APPLIED needs a
        // non-null code; REMOVED does not.
        if (requestCode == OrderPaymentActivity.ORDER_PAYMENT_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // Both extras come back in the payment screen's result.
            val couponsCodeT = data.getStringExtra("coupon_code")
            val couponStateT: Serializable? = data.getSerializableExtra("coupon_state")
            Log.d("ReviewOrder", " $couponsCodeT   $couponStateT")
            if (couponStateT != null) {
                if (couponsCodeT != null && couponStateT == CouponState.APPLIED) {
                    apiCallForApplyPromo(couponsCodeT)
                    Log.d("ReviewOrder", " Apply promno api call")
                } else if (couponStateT == CouponState.REMOVED) {
                    Log.d("ReviewOrder", " Remove promno api call")
                    apiCallForRemovePromo()
                }
            }
        }
    }

    /**
     * The loader is dismissed after either outcome. On success it notifies cart listeners and
     * refetches, and the refetch draws the applied-coupon card.
     */
    private fun apiCallForApplyPromo(couponCode: String) {
        val cartID = AppPreference.instance.cartID
        var dialog = showLoading("Loading Data...")
        apiHelper.applyCouponOnCart(
            cartID,
            couponCode
        ) { success, _, error ->
            if (success) {
                notifyCartChange()
                initDetails()
            } else {
                AlertUtils.showToast(this, error)
            }
            dialog.dismiss()
        }
    }

    /**
     * Returns null when the intent has no "cart" extra, and onCreate then skips the immediate
     * bind.
     */
    private fun getCartDetailsFromIntent(): UserCartResponse? {
        return intent.getParcelableExtra("cart")
    }

    /**
     * A missing or empty "pincode" makes initDetails send null.
     */
    private fun getPincodeFromIntent(): String? {
        return intent.getStringExtra("pincode")
    }

    /**
     * The response goes to bindCartItemsData, which on failure restores the id list trimmed by the
     * click handler. The "review_cart" tag is sent with the request.
     */
    private fun removeItemFromCart(itemId: String, paymentCartItemId: String) {
        val dialog = showLoading("Removing Item..")
        Log.d(
            "review cart delete",
            AppPreference.toString() + ".instance.cartID" + "    " + mUserCartResponse + "?.data?.payment_dto?.cart_id" + "  " + itemId
        )
        apiHelper.removeItemFromCart(
            AppPreference.instance.cartID,
            mUserCartResponse?.data?.payment_dto?.cart_id,
            itemId,
            paymentCartItemId,
            "review_cart"
        ) { success, response, error ->
            dialog.dismiss()
            bindCartItemsData(
                success,
                response,
                error
            )
        }
    }

    /**
     * The quantity is sent as a string, exactly as the click handler built it. Its response is
     * bound the same way as a removal.
     */
    private fun updateCartQty(qty: String, itemId: String, paymentCartItemId: String) {
        val dialog = showLoading("Updating Quantity")
        apiHelper.updateCartQty(
            AppPreference.instance.cartID,
            mUserCartResponse?.data?.payment_dto?.cart_id,
            itemId,
            paymentCartItemId,
            qty,
            "review_cart"
        ) { success, response, error ->
            dialog.dismiss()
            bindCartItemsData(success, response, error)
        }
    }

    /**
     * True adds this activity to the review-cart observable and false removes it.
     */
    private fun addReviewCartChangeObserver(subscribeIt: Boolean) {
        if (subscribeIt) {
            IBObservers.instance.getReviewCartChangeObserver().addObserver(this)
        } else {
            IBObservers.instance.getReviewCartChangeObserver().deleteObserver(this)
        }
    }

    /**
     * Unsubscribing here keeps the observable from calling update on a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        addReviewCartChangeObserver(false)
    }

    /**
     * Callers pair this with initDetails to refresh this screen as well.
     */
    private fun notifyCartChange() {
        IBObservers.instance.getCartChangeObserver().notifyChanges()
    }
}
