/*
 * Robolectric tests that drive the cart screen and check its toasts, rows, dialogs and buttons.
 * The cart is reached either from the home toolbar's cart button or through a product page's Buy
 * now. cartWith builds the usual starting state of one item, itemView reaches into that item's
 * row, and checkPincode retypes and retaps until the screen reaches the wanted state. Asynchronous
 * answers are awaited by polling conditions through StandInBackend.waitFor, and one test stops and
 * restarts StandInBackend so the cart's load fails and then recovers.
 */
package braronix.com.braronix

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.AppRunner.shown
import braronix.com.braronix.ProductPageSteps.addToCart
import braronix.com.braronix.ProductPageSteps.openFromHome
import braronix.com.braronix.ProductPageSteps.tapWithQty
import braronix.com.braronix.ProductPageSteps.toastAfter
import braronix.com.braronix.activity.AvailableOffersActivity
import braronix.com.braronix.activity.PDPActivity
import braronix.com.braronix.activity.UserCartActivity
import braronix.com.braronix.dialogs.OfferSuccessDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The cart, reached from the toolbar or through Buy now. */
@RunWith(RobolectricTestRunner::class)
class CartJobsTest {

    /** Buy now on the home product [title]: the cart with that one item. */
    private fun cartWith(title: String): UserCartActivity {
        val pdp = openFromHome(title)
        tapWithQty(pdp, "1", R.id.btn_buy_now)
        // runUntil is given only a predicate, so its result is cast to the activity type that the
        // predicate accepted.
        val cart = AppRunner.runUntil { it is UserCartActivity } as UserCartActivity
        shown(title)
        return cart
    }

    /**
     * Types [pin] and taps Check until [checked] holds, typing and tapping again after a second as
     * a user would: the screen's own reload on its first connectivity event may answer after a
     * check, and that reload puts the cart's pincode back in the field.
     */
    private fun checkPincode(cart: UserCartActivity, pin: String, checked: () -> Boolean) {
        // Starting at 0 makes the first pass type and tap at once, since the current time minus 0
        // is far over 1000. After that a retry happens only once more than 1000 ms have passed, so
        // a tap at 5000 ms is repeated no sooner than 6001 ms.
        var tapped = 0L
        StandInBackend.waitFor {
            if (!checked() && System.currentTimeMillis() - tapped > 1000) {
                cart.findViewById<EditText>(R.id.edit_pincode).setText(pin)
                cart.findViewById<View>(R.id.btn_check_pincode).performClick()
                tapped = System.currentTimeMillis()
            }
            // The condition is evaluated again after the tap, so a check answered synchronously
            // ends the wait in the same pass.
            checked()
        }
    }

    /**
     * Reads only the first laid-out row, which is enough because each caller's cart holds a single
     * item; it assumes that row already exists.
     */
    private fun itemView(cart: UserCartActivity, id: Int) =
            cart.findViewById<RecyclerView>(R.id.cart_items_list).getChildAt(0).findViewById<View>(id)

    @Test
    fun emptyCartFromToolbar() {
        AppRunner.home().findViewById<View>(R.id.btn_cart).performClick()
        val cart = AppRunner.runUntil { it is UserCartActivity }
        // An empty cart shows the no-items view, and the Place order button must stay hidden with
        // it.
        StandInBackend.waitFor { cart.findViewById<View>(R.id.view_no_items).isShown }
        assertFalse(cart.findViewById<View>(R.id.btn_place_order).isShown)
    }

    @Test
    fun changeQuantityAndRemoveItem() {
        val cart = cartWith("Cordless Drill Driver 12V")
        val qty = itemView(cart, R.id.text_product_qty) as EditText
        // An empty quantity confirmed with Done is refused with a toast. A quantity of 41 is
        // refused too, with the update-failed message instead.
        assertEquals("Invalid Quantity", toastAfter(qty, "") { qty.onEditorAction(EditorInfo.IME_ACTION_DONE) })
        assertEquals("failed to update quantity", toastAfter(qty, "41") { qty.onEditorAction(EditorInfo.IME_ACTION_DONE) })
        itemView(cart, R.id.btn_inc_qty).performClick()
        // The row view is looked up anew on every poll, since the list may rebind it after the
        // quantity changes from 1 to 2.
        StandInBackend.waitFor { (itemView(cart, R.id.text_product_qty) as EditText).text.toString() == "2" }
        itemView(cart, R.id.btn_delete).performClick()
        // Delete asks for confirmation in a dialog; only its OK button removes the item and leaves
        // the cart empty.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.okBTN).performClick()
        StandInBackend.waitFor { cart.findViewById<View>(R.id.view_no_items).isShown }
    }

    @Test
    fun errorViewRetriesThenUnavailableItemBlocksPlaceOrder() {
        val home = AppRunner.home()
        // The item is added while the backend runs; stopping the backend afterwards makes the
        // cart's own load fail, so the error view appears.
        addToCart("EL4024")
        StandInBackend.stop()
        home.findViewById<View>(R.id.btn_cart).performClick()
        val cart = AppRunner.runUntil { it is UserCartActivity } as UserCartActivity
        StandInBackend.waitFor { cart.findViewById<View>(R.id.view_something_went_wrong).isShown }
        StandInBackend.start()
        // With the backend started again, Retry reloads the cart, which now lists the item as no
        // longer sold and keeps Place order disabled.
        cart.findViewById<View>(R.id.btn_retry).performClick()
        shown("MCB 16A Single Pole (old model)")
        // The expected text keeps its leading space.
        assertEquals(" No longer sold", (itemView(cart, R.id.availability_msg) as TextView).text.toString())
        assertFalse(cart.findViewById<View>(R.id.btn_place_order).isEnabled)
    }

    @Test
    fun reviewRowChangesQuantity() {
        val review = CheckoutJobsTest.openReview()
        fun row(id: Int) = review.findViewById<RecyclerView>(R.id.cart_items_list).getChildAt(0)?.findViewById<View>(id)
        // The review list may still be empty, so the row lookup is null-safe and the test waits
        // for the increment button before tapping it.
        StandInBackend.waitFor { row(R.id.btn_inc_qty) != null }
        row(R.id.btn_inc_qty)!!.performClick()
        StandInBackend.waitFor { (row(R.id.text_product_qty) as EditText?)?.text.toString() == "2" }
    }

    @Test
    fun deliveryPincodeChecksThenItemOpensItsPage() {
        val cart = cartWith("Cordless Drill Driver 12V")
        val pincode = cart.findViewById<EditText>(R.id.edit_pincode)
        // Check with an empty field answers with a toast; the six-digit pincode that follows has
        // to bring up the error view.
        assertEquals("Enter your Pincode", toastAfter(pincode, "") { cart.findViewById<View>(R.id.btn_check_pincode).performClick() })
        checkPincode(cart, "999999") { cart.findViewById<View>(R.id.text_pincode_error).visibility == View.VISIBLE }
        // A valid pincode hides the error and shows the screen's own price section.
        val prices = cart.findViewById<View>(R.id.view_cart_subtotal).findViewById<View>(R.id.pricing_container)
        checkPincode(cart, "400072") { prices.visibility == View.VISIBLE && cart.findViewById<View>(R.id.text_pincode_error).visibility == View.GONE }
        // Tapping the item row opens its product page.
        itemView(cart, R.id.product_container).performClick()
        AppRunner.runUntil { it is PDPActivity }
    }

    @Test
    fun applyAndRemovePromoCode() {
        val cart = cartWith("Cordless Drill Driver 12V")
        cart.findViewById<View>(R.id.btn_available_offers).performClick()
        val offers = AppRunner.runUntil { it is AvailableOffersActivity }
        val code = offers.findViewById<EditText>(R.id.et_search)
        // Wrapped as a Unit lambda so it can be handed to toastAfter and also called directly.
        val apply = { offers.findViewById<View>(R.id.btn_apply_search).performClick(); Unit }
        assertEquals("Enter valid coupon code", toastAfter(code, "", apply))
        // An empty code and an inactive one are each refused with a toast while the offers screen
        // stays open.
        assertEquals("This coupon is not active", toastAfter(code, "OLD50", apply))
        code.setText("SAVE10")
        apply()
        // An accepted code opens the success dialog naming it. Tapping the dialog's layout closes
        // it and returns to the cart, which then shows the applied-coupon view.
        StandInBackend.waitFor { ShadowDialog.getLatestDialog() is OfferSuccessDialog }
        assertEquals("'SAVE10' Applied", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_coupon_code_applied).text.toString())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_layout).performClick()
        StandInBackend.waitFor { cart.findViewById<View>(R.id.view_coupon_applied).visibility == View.VISIBLE }
        // The update button removes the coupon, hiding that view again.
        cart.findViewById<View>(R.id.btn_update_coupon_code).performClick()
        StandInBackend.waitFor { cart.findViewById<View>(R.id.view_coupon_applied).visibility == View.GONE }
    }
}
