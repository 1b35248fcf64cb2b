/*
 * Runs the cart screen: it loads the cart for the stored cart ID, and bindData switches between
 * the loading, empty, error and content views and fills in prices, coupon, offers and the pincode
 * section. Item actions (typed quantity, increment, decrement, delete) and coupon removal call the
 * shared ApiHelper and then usually refetch the cart, so most screen redraws go through bindData.
 * The last successful response is kept in mUserCartResponse; item clicks index into it by adapter
 * position, and place-order passes it on to the review screen. The activity registers for
 * cart-change notifications in onCreate and unregisters in onDestroy, so a change signalled
 * elsewhere reloads the cart.
 */
package braronix.com.braronix.activity

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import braronix.com.braronix.IBBaseActivity
import braronix.com.braronix.IBObservers
import braronix.com.braronix.R
import braronix.com.braronix.adpaters.UserCartAdapter
import braronix.com.braronix.enums.AvailableOfferEnum
import braronix.com.braronix.extensions.optionalToFalse
import braronix.com.braronix.extensions.setLinearLayoutManager
import braronix.com.braronix.extensions.showLoading
import braronix.com.braronix.helpers.AnalyticsHelper
import braronix.com.braronix.helpers.ApiHelper
import braronix.com.braronix.helpers.SmartechEvents
import braronix.com.braronix.network.deprecated.bean.beanProductDetail.Offers
import braronix.com.braronix.network.deprecated.response.PinCodeDetailResponse
import braronix.com.braronix.network.latest.db.AppPreference
import braronix.com.braronix.network.latest.models.catalogs.CartItem
import braronix.com.braronix.network.latest.models.catalogs.UserCartResponse
import braronix.com.braronix.observables.CartChangeObserver
import braronix.com.braronix.openAvailableOffersActivity
import braronix.com.braronix.openPDPActivity
import braronix.com.braronix.openReviewOrderActivity
import braronix.com.braronix.utils.AlertUtils

import java.util.HashMap
import java.util.Observable
import java.util.Observer

import kotlin.math.roundToInt

import kotlinx.android.synthetic.main.activity_user_cart.*

class UserCartActivity : IBBaseActivity(), Observer {

    private val TAG: String = UserCartActivity::class.java.simpleName

    private var pincodeDetails: PinCodeDetailResponse? = null

    // Last successfully loaded cart, null until the first success. Click handlers read items from
    // it by position, so it must match what the adapter shows.
    private var mUserCartResponse: UserCartResponse? = null

    // One helper instance serves every cart, quantity, removal and coupon request on this screen.
    val apiHelper = ApiHelper()

    // Only notifications from the CartChangeObserver trigger a reload, and it is a plain reload
    // with no pincode.
    override fun update(o: Observable?, arg: Any?) {
        super.update(o, arg)
        if (o is CartChangeObserver)
            getCartDetails()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_cart)
        init()
        // Content stays hidden behind the progress bar until bindData handles the first response.
        scroll_view.visibility = View.GONE
        progress_bar.visibility = View.VISIBLE
        toolbar_price.text = ""
        cart_items_list.setLinearLayoutManager(this)
        cart_items_list.isNestedScrollingEnabled = false
        // The same reload is registered with the base class retry hook, and the screen's own retry
        // button also calls it.
        setRetry {
            getCartDetails()
        }
        // bindData only hides the progress bar and never shows it, so the retry button has to show
        // it itself before fetching.
        btn_retry.setOnClickListener {
            view_something_went_wrong.visibility = View.GONE
            progress_bar.visibility = View.VISIBLE
            getCartDetails()
        }
        getCartDetails()
        // Subscribes to cart changes. The matching unsubscribe happens in onDestroy.
        handleCartChange(true)
        // Taps do nothing until a cart has loaded. The pincode is passed as it appears in the
        // field.
        btn_place_order.setOnClickListener {
            if (mUserCartResponse != null) {
                AnalyticsHelper.instance?.clickEvents?.actionCartPlaceOrder(mUserCartResponse)
                openReviewOrderActivity(mUserCartResponse, edit_pincode.text.toString())
            }
        }
        SmartechEvents.screenView(this, "UserCart")
    }

    // handle available offers

    private fun initAvailableOffers() {

        // The arrow is rotated to 270 degrees on every bind, whether or not offers exist.
        view_available_offers.findViewById<AppCompatImageView>(R.id.btn_dropdown_offers).animate().rotation(270F).start()

        // A null or empty promo list hides the offers view. This overrides the VISIBLE that
        // bindData set just before calling here.
        if (mUserCartResponse?.data?.promo_list == null || mUserCartResponse?.data?.promo_list!!.isEmpty())
            view_available_offers.visibility = View.GONE
        else {

            // The button and the arrow both open the same offers screen, with the cart's promo
            // list and the CART source.
            view_available_offers.findViewById<AppCompatButton>(R.id.btn_available_offers).setOnClickListener {
                Log.d("USercartactivity", "clicked the available offers")
                openAvailableOffersActivity(mUserCartResponse?.data?.promo_list!! as ArrayList<Offers>,
                    AvailableOfferEnum.CART)
            }

            view_available_offers.findViewById<AppCompatImageView>(R.id.btn_dropdown_offers).setOnClickListener {
                Log.d("USercartactivity", "clicked the available offers arrow")
                openAvailableOffersActivity(mUserCartResponse?.data?.promo_list!! as ArrayList<Offers>,
                    AvailableOfferEnum.CART)
            }
        }
    }

    // Adds this activity to the shared cart-change observable when true, and removes it when
    // false.
    private fun handleCartChange(subscribe: Boolean) {
        if (subscribe) IBObservers.instance.cartChangeObserver.addObserver(this) else IBObservers.instance.cartChangeObserver.deleteObserver(
            this)
    }

    // With no pincode this is a silent reload. With a pincode it shows a blocking dialog while the
    // pincode is checked.
    private fun getCartDetails(pincode: String? = null) {
        var dialogMessage: Dialog? = null

        pincode?.let {
            dialogMessage = showLoading("Getting pincode details...")
        }

        // Analytics and Smartech cart-view events fire on every response, including failures,
        // where the response may be null.
        apiHelper.getCartDetails(AppPreference.instance.cartID, pincode) { success, response, error ->
            AnalyticsHelper.instance?.screenViewEvents?.cartView(response)
            SmartechEvents.cartView(this, response)

            // The dialog is null when no pincode was given, so the safe call skips the dismiss.
            dialogMessage?.dismiss()
            bindData(success, response, error)
        }
    }

    // Central renderer for every cart response. shouldUpdateOnly defaults to false, so each call
    // builds a new adapter instead of refreshing the existing one.
    private fun bindData(
        success: Boolean, response: UserCartResponse?,
        error: String?,
        shouldUpdateOnly: Boolean = false,
    ) {
        // Only a successful load replaces the field, so a failed reload keeps the last cart.
        if (success) mUserCartResponse = response

        if (success) {
            view_something_went_wrong.visibility = View.GONE
            view_no_items.visibility = View.GONE

            // An empty or missing item list shows the empty view and returns early. None of the
            // pricing, coupon or listener setup below runs in that case.
            if (mUserCartResponse?.data?.cart_info_dto?.cart_items.isNullOrEmpty()) {
                view_no_items.visibility = View.VISIBLE
                progress_bar.visibility = View.GONE
                scroll_view.visibility = View.GONE
                btn_place_order.visibility = View.GONE
                toolbar_price.visibility = View.GONE
                return
            }

            // A null promo code shows the offers view. Any non-null code, even an empty one, shows
            // the coupon view instead.
            if (mUserCartResponse?.data?.order_discount_info_dto?.cart_promo?.code == null) {
                view_coupon_applied.visibility = View.GONE
                view_available_offers.visibility = View.VISIBLE
            } else {
                view_available_offers.visibility = View.GONE

                val applicablePromo = mUserCartResponse?.data?.order_discount_info_dto?.auto_promo_info?.applicable_promo
                view_coupon_applied.visibility = View.VISIBLE
                // With a code of "", the coupon view is visible but its text line is hidden.
                text_coupon_applied.visibility =
                    if (mUserCartResponse?.data?.order_discount_info_dto?.cart_promo?.code.isNullOrEmpty()) View.GONE else View.VISIBLE
                text_coupon_applied.setHtml(String.format(getString(R.string.text_coupon_applied),
                    mUserCartResponse?.data?.order_discount_info_dto?.cart_promo?.code))
                // The format arguments are filled in the order message1, message4, message3 and
                // then min_cart_amount. If there is no applicable promo, a fixed message is shown.
                text_discount_msg.text = if (applicablePromo != null) {
                    String.format(getString(R.string.text_coupon_value),
                        applicablePromo.message1,
                        applicablePromo.message4,
                        applicablePromo.message3,
                        applicablePromo.min_cart_amount)
                } else {
                    "Congrats! coupon has been applied"
                }
            }
            initAvailableOffers()
            handleEditCouponClick()
            // This first setting is overridden below. In the end the pricing container is visible
            // only when is_valid resolves to true.
            if (mUserCartResponse?.data?.pincode_info?.pincode.isNullOrEmpty()) {
                pricing_container.visibility = View.GONE
            } else {
                pricing_container.visibility = View.VISIBLE
            }

            val pincodeIsValid = mUserCartResponse?.data?.pincode_info?.is_valid.optionalToFalse()

            // Pincode present but not valid: the error shows and pricing is hidden. No pincode:
            // the error is hidden and pricing follows validity alone.
            if (!mUserCartResponse?.data?.pincode_info?.pincode.isNullOrEmpty() && !pincodeIsValid) {
                text_pincode_error.visibility = View.VISIBLE
                pricing_container.visibility = View.GONE
            } else {
                text_pincode_error.visibility = View.GONE
                pricing_container.visibility = if (pincodeIsValid) View.VISIBLE else View.GONE
            }

            btn_place_order.visibility = View.VISIBLE
            toolbar_price.visibility = View.VISIBLE
            scroll_view.visibility = View.VISIBLE
            progress_bar.visibility = View.GONE
            // This reads the response parameter rather than the field. On this success path both
            // hold the same object.
            toolbar_price.text = String.format(getString(R.string.text_sub_total),
                response?.data?.cart_info_dto?.cart?.formattedTaxInclusivePrice)

            // The adapter keeps the response object it was given, so notifyDataSetChanged only
            // helps when that object itself changed.
            if (shouldUpdateOnly)
                cart_items_list.adapter?.notifyDataSetChanged()
            else
                cart_items_list.adapter =
                    UserCartAdapter(false, mUserCartResponse, this, mItemClickHandler)

            text_cart_terms.setHtml(getString(R.string.text_cart_terms_message))

            // Every bind overwrites the pincode field with the cart's stored pincode, which
            // replaces anything the user typed.
            edit_pincode.setText(response?.data?.cart_info_dto?.cart?.pincode)
            // The header subtotal and the final price both show the payable amount. The subtotal
            // row shows the original tax-inclusive price.
            text_cart_subtotal.text = String.format(getString(R.string.price_text),
                response?.data?.order_discount_info_dto?.formattedOrderPayableAmount)
            text_subtotal_value.text = String.format(getString(R.string.price_text),
                response?.data?.order_discount_info_dto?.formattedOriginalTaxInclusivePrice)
            text_shipping_value.text = String.format(getString(R.string.price_text),
                response?.data?.cart_info_dto?.cart?.formattedShippingCharge)
            text_final_price_value.text = String.format(getString(R.string.price_text),
                response?.data?.order_discount_info_dto?.formattedOrderPayableAmount)

            // A null discount skips this block, which leaves clCouponDiscount hidden.
            clCouponDiscount.visibility = View.GONE
            response?.data?.order_discount_info_dto?.cart_promo?.discount?.let {
                // A discount above zero shows the coupon row. Zero or a negative value hides it.
                if (it > 0) {
                    clCouponDiscount.visibility = View.VISIBLE
                    tvCouponDiscountValue.text = String.format(getString(R.string.minus_price_text), it)
                } else {
                    clCouponDiscount.visibility = View.GONE
                }
            }

            val list: List<CartItem>? = response?.data?.cart_info_dto?.cart_items
            // The listeners are set again on each bind. setOnClickListener replaces the previous
            // listener, so handlers do not stack up.
            togglePlaceOrderButton(list)
            handleSubTotalClick()
            handlePincodeCheck(AppPreference.instance.cartID)
        } else {
            // On failure the content views keep their last state. The error view and a toast both
            // show the error text.
            view_something_went_wrong.visibility = View.VISIBLE
            progress_bar.visibility = View.GONE
            text_error_message.text = error
            AlertUtils.showToast(this, error)
        }
    }

    // If any item has a non-empty not_available_reason list, ordering is blocked. For example,
    // three items with one unavailable reason give a disabled, divider-coloured button. A null or
    // empty list leaves the button enabled.
    private fun togglePlaceOrderButton(list: List<CartItem>?) {
        var enableButton = true
        list?.forEach {
            if (it.not_available_reason is List<*> && it.not_available_reason.isNotEmpty()) {
                enableButton = false
            }
        }

        if (enableButton) {
            btn_place_order.isEnabled = true
            btn_place_order.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_color))
        } else {
            btn_place_order.isEnabled = false
            btn_place_order.setBackgroundColor(ContextCompat.getColor(this, R.color.divider))
        }
    }

    // Builds the Smartech removal payload. Each field is added only when present, except cartId,
    // which is always parsed as an Integer.
    private fun removeFromCartEvent(cartItem: CartItem){
        val data: HashMap<String, Any> =HashMap()
        cartItem.product?.sku?.let { data.put("prid", it) }
        // The quantity is negated to mark a removal, so a quantity of 2 is sent as -2.
        cartItem.quantity?.let { data.put("prqt", it*-1) }
        // The price is rounded to the nearest whole number, so 499.5 becomes 500.
        cartItem.tax_inclusive_price?.let { data.put("price", it.roundToInt()) }
        data.put("cartId", Integer.valueOf(AppPreference.instance.cartID))
        cartItem.product?.brand_name?.let { data.put("brand", it) }
        SmartechEvents.removeFromCart(this,data)
    }

    // on cart item quantity & delete updated listener
    private val mItemClickHandler =
        { quantity: Int, views: ArrayList<View>?, extra: Any? ->


            if (!views.isNullOrEmpty()) {
                // A typed quantity arrives as a Pair of a String quantity and an Int position. Any
                // other types are ignored.
                if (views.first().id == R.id.text_product_qty && extra is Pair<*, *>) {
                    val qty = extra.first
                    val position = extra.second

                    if (qty is String && position is Int) {
                        // The cart item id is looked up by position in the current response, and
                        // the string quantity is passed on unchanged.
                        mUserCartResponse?.data?.cart_info_dto?.cart_items?.get(position)?.id?.let { cartItemId ->
                            updateCartQty(
                                qty,
                                cartItemId)
                        }
                    }
                }

                // increment qty of the item
                if (views.first().id == R.id.btn_inc_qty) {
                    if (extra is Int) {
                        // The new quantity is one more than the current value, so 3 is sent as
                        // "4".
                        val quantityToBeAdded = mUserCartResponse?.data?.cart_info_dto?.cart_items?.get(extra)?.quantity?.plus(1)

                        mUserCartResponse?.data?.cart_info_dto?.cart_items?.get(extra)?.id?.let { cartItemId ->

                            updateCartQty(
                                quantityToBeAdded.toString(),
                                cartItemId)
                        }
                    }
                }
                // reduce qty of the item
                 else if (views.first().id == R.id.btn_dec_qty) {
                    if (extra is Int) {
                        // The new quantity is one less than the current value, so 1 is sent as
                        // "0".
                        val quantityToBeReduced = mUserCartResponse?.data?.cart_info_dto?.cart_items?.get(extra)?.quantity?.minus(1)

                        mUserCartResponse?.data?.cart_info_dto?.cart_items?.get(extra)?.id?.let { cartItemId ->
                            updateCartQty(
                                quantityToBeReduced.toString(),
                                cartItemId)
                        }
                    }
                }
                // delete an item from the cart
                else if (views.first().id == R.id.btn_delete) {
                    if (extra is Int) {
                        val item = mUserCartResponse?.data?.cart_info_dto?.cart_items?.get(extra)
                        // The removal request and the analytics event both use the item at this
                        // position in the response that is current before any refetch.
                        if (item != null) {
                            mUserCartResponse?.data?.cart_info_dto?.cart_items?.get(extra)?.id?.let { cartItemId ->
                                removeItemFromCart(cartItemId)
                            }
                            mUserCartResponse?.data?.cart_info_dto?.cart_items?.get(extra)?.let { removeFromCartEvent(it) }
                        }
                    }
                } else if (views.firstOrNull()?.id == R.id.product_container) {
                    // The product page opens with the sku and title taken from the CartItem passed
                    // as extra.
                    if (extra is CartItem) openPDPActivity(extra.src?.sku, extra.item_title)
                }
            }
        }

    //remove item from cart
    private fun removeItemFromCart(itemId: String) {
        // After the removal call the cart is refetched whatever the result, without a pincode. The
        // inner callback's parameters shadow the outer ones.
        val dialogMessage = showLoading("Removing Item..")
        apiHelper.removeItemFromCart(AppPreference.instance.cartID,
            null,
            itemId,
            null,
            "") { _, response, error ->
            apiHelper.getCartDetails(AppPreference.instance.cartID) { success, response, error ->
                dialogMessage?.dismiss()
                bindData(success, response, error)
            }
        }
    }

    // update cart quantity of items
    private fun updateCartQty(qty: String, itemId: String) {
        // On success the cart is refetched. On failure only a toast is shown, and the old cart
        // stays on screen.
        val dialogMessage = showLoading("Updating Quantity")
        apiHelper.updateCartQty(AppPreference.instance.cartID,
            null,
            itemId,
            null,
            qty,
            "") { updated, response, _ ->
            if (updated) {
                // A non-empty pincode field is reused so that the refetched cart keeps its pincode
                // pricing. An empty field sends null.
                val pinCode = if (edit_pincode.text.isNullOrEmpty()) null else edit_pincode.text.toString()
                apiHelper.getCartDetails(AppPreference.instance.cartID, pinCode) { success, response, error ->
                    dialogMessage?.dismiss()
                    bindData(success, response, error)
                }
            } else {
                dialogMessage?.dismiss()

                AlertUtils.showToast(this, "failed to update quantity")
            }
        }
    }

    // on coupon edit clicked
    private fun handleEditCouponClick() {
        // This button does not edit the coupon. It removes the applied promo.
        btn_update_coupon_code.setOnClickListener {
            // call removePromo
            apiCallForRemovePromo()
        }
    }

    // on sub total clicked
    private fun handleSubTotalClick() {
        view_subtotal.setOnClickListener {

            // The panel opens or closes based on the current visibility of view_pincode_check. The
            // arrow turns to 180 degrees when open and back to 0 when closed.
            if (view_pincode_check.visibility == View.GONE) {

                view_cart_subtotal.findViewById<AppCompatImageView>(R.id.img_drop_arrow).animate()
                    .rotation(180F).start()
                // Pricing is shown only when a pincode has been entered. The check view always
                // opens.
                if (!edit_pincode.text.isNullOrEmpty()) view_cart_subtotal.findViewById<ConstraintLayout>(R.id.pricing_container).visibility = View.VISIBLE
                view_cart_subtotal.findViewById<View>(R.id.view_pincode_check).visibility = View.VISIBLE
            } else {
                view_cart_subtotal.findViewById<AppCompatImageView>(R.id.img_drop_arrow).animate()
                    .rotation(0F).start()
                view_cart_subtotal.findViewById<ConstraintLayout>(R.id.pricing_container).visibility =
                    View.GONE
                view_cart_subtotal.findViewById<View>(R.id.view_pincode_check).visibility =
                    View.GONE
            }
        }
    }

    // handle pincode check
    private fun handlePincodeCheck(cartId: String) {
        // The check button and the keyboard Done action both reload the cart with the typed
        // pincode. An empty field only shows a toast.
        btn_check_pincode.setOnClickListener {
            if (edit_pincode.text.isNullOrEmpty()) {
                AlertUtils.showToast(this, "Enter your Pincode")
                return@setOnClickListener
            }

            getCartDetails(edit_pincode.text.toString())
        }

        edit_pincode.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (edit_pincode.text.isNullOrEmpty()) {
                    AlertUtils.showToast(this, "Enter your Pincode")
                    return@setOnEditorActionListener false
                }

                getCartDetails(edit_pincode.text.toString())
            }
            // Returning false leaves the editor action unconsumed, so the default handling for the
            // action still runs.
            return@setOnEditorActionListener false
        }
    }

    // removePromo on cart
    private fun apiCallForRemovePromo() {
        val progressDialog = showLoading("Removing Coupon...")

        // The coupon is removed from the cart stored in preferences.
        val cartID: String = AppPreference.instance.cartID


        // The dialog is dismissed as soon as the removal responds, before any refetch. The
        // invalid-promo message is always cleared.
        apiHelper.removeCouponOnCart(cartID) { removed, response, error ->
            progressDialog?.dismiss()
            text_invalid_promocode.visibility = View.GONE
            // Only a success clears the coupon field, hides the coupon view and refetches the
            // cart.
            if (removed) {
                edit_coupon_code.setText("")
                view_coupon_applied.visibility = View.GONE
                view_available_offers.visibility = View.VISIBLE
                // The entered pincode is kept for the refetch, as in updateCartQty.
                val pinCode = if (edit_pincode.text.isNullOrEmpty()) null else edit_pincode.text.toString()
                apiHelper.getCartDetails(AppPreference.instance.cartID, pinCode) { success, response, error ->
                    progressDialog?.dismiss()
                    bindData(success, response, error)
                }
            } else {
                // On failure the coupon view stays as it was and the error text is shown as a
                // toast.
                AlertUtils.showToast(this, error)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters so that cart-change notifications stop reaching this activity after it is
        // destroyed.
        handleCartChange(false)
    }
}
