/*
 * Robolectric tests of the review-order screen and the gates between the cart and the payment
 * screen. They cover the guest's ask-email dialog, adding, editing and picking shipping addresses,
 * the GST declaration dialog, and the single-field dialogs that ask a logged-in user for a missing
 * email, name or phone. The companion object holds the shared route: reviewFrom adds a product,
 * opens the cart and taps Place order, and openReview, openPayment and other test classes reuse
 * it. Each step takes the newest dialog from ShadowDialog.getLatestDialog, so the order of taps
 * decides which dialog a handle points to. Asynchronous results are awaited by polling conditions
 * with StandInBackend.waitFor.
 */
package braronix.com.braronix

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.activity.OrderPaymentActivity
import braronix.com.braronix.activity.ReviewOrderActivity
import braronix.com.braronix.activity.UserCartActivity
import braronix.com.braronix.dialogs.SingleFieldAddDialog
import braronix.com.braronix.network.latest.db.AppPreference
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Review order with the shipping address, the checkout gates. */
@RunWith(RobolectricTestRunner::class)
class CheckoutJobsTest {

    /**
     * Runs AppRunner.releaseEarlierRuns after every test of this class.
     */
    @After
    fun tearDown() = AppRunner.releaseEarlierRuns()

    @Test
    fun guestAddsPicksAndEditsShippingAddressThenProceedIsEnabled() {
        val review = openReview()
        // For a guest, the ask-email dialog is the newest dialog as soon as the review screen
        // opens.
        val ask = ShadowDialog.getLatestDialog()
        // Check with the field still empty is refused with a toast before any answer is given.
        ask.findViewById<View>(R.id.btn_check_email).performClick()
        assertEquals("Please Enter a valid email...", ShadowToast.getTextOfLatestToast())
        answerAskEmail(ask)
        StandInBackend.waitFor { review.findViewById<View>(R.id.btn_add_address).isShown }
        // With no shipping address yet, Proceed to pay stays disabled.
        assertFalse(review.findViewById<View>(R.id.btn_proceed_to_pay).isEnabled)

        review.findViewById<View>(R.id.btn_add_address).performClick()
        val add = ShadowDialog.getLatestDialog()
        // Saving the blank form is refused first for the pincode, as the toast shows.
        add.findViewById<View>(R.id.btn_save).performClick()
        assertEquals(review.getString(R.string.please_enter_a_valid_pincode), ShadowToast.getTextOfLatestToast())
        fillAddress(add, "Plot 7, Okhla Phase 2")
        add.findViewById<View>(R.id.btn_save).performClick()
        // Saving a complete address enables Proceed to pay and shows its address line on the
        // review screen.
        StandInBackend.waitFor { review.findViewById<View>(R.id.btn_proceed_to_pay).isEnabled }
        StandInBackend.waitFor { shownAddress(review).contains("Plot 7, Okhla Phase 2") }

        // Edit opens the same form prefilled; only the address line is changed before saving.
        review.findViewById<View>(R.id.btn_edit).performClick()
        val edit = ShadowDialog.getLatestDialog()
        edit.findViewById<EditText>(R.id.edit_address).setText("Plot 9, Okhla Phase 3")
        edit.findViewById<View>(R.id.btn_save).performClick()
        StandInBackend.waitFor { shownAddress(review).contains("Plot 9, Okhla Phase 3") }

        // Change opens the picker dialog, and the picker's own add button opens a second add form
        // on top of it.
        review.findViewById<View>(R.id.btn_change).performClick()
        val pick = ShadowDialog.getLatestDialog()
        pick.findViewById<View>(R.id.btn_add_address).performClick()
        val second = ShadowDialog.getLatestDialog()
        fillAddress(second, "Shop 3, Lajpat Nagar")
        // The current adapter is kept, so a reload after saving can be seen as a different adapter
        // instance, compared by identity.
        val card = review.findViewById<RecyclerView>(R.id.user_address_list).adapter
        second.findViewById<View>(R.id.btn_save).performClick()
        StandInBackend.waitFor { review.findViewById<RecyclerView>(R.id.user_address_list).adapter !== card }
        review.findViewById<View>(R.id.btn_change).performClick()
        val rows = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.address_list)
        // Recomputed on every poll: the row whose subtree has a TextView containing the new
        // address's locality, or null while the list holds none.
        fun row() = (0 until rows.childCount).map { rows.getChildAt(it) }
            .firstOrNull { AppRunner.find(it) { t -> t is TextView && t.text.contains("Lajpat") } != null }
        StandInBackend.waitFor { row() != null }
        // Picking that row makes it the address the review screen shows.
        row()!!.findViewById<View>(R.id.btn_pick_address).performClick()
        StandInBackend.waitFor { shownAddress(review).contains("Shop 3, Lajpat Nagar") }
    }

    /**
     * Searches the review screen's address list for the address text. It gives an empty string
     * when none is shown, so the contains checks keep polling.
     */
    private fun shownAddress(review: ReviewOrderActivity): String =
        (AppRunner.find(review.findViewById(R.id.user_address_list)) { it.id == R.id.text_address } as TextView?)?.text?.toString() ?: ""

    @Test
    fun gstDeclarationChecksThenGuestGoesToPayment() {
        val review = openReview()
        answerAskEmail(ShadowDialog.getLatestDialog())
        addAddress(review)
        review.findViewById<View>(R.id.btn_proceed_to_pay).performClick()
        val gst = ShadowDialog.getLatestDialog()
        val input = gst.findViewById<TextInputLayout>(R.id.text_input)
        // The declaration comes ticked, so this first tap unticks it, and Submit is refused with
        // the terms error on the input layout.
        gst.findViewById<View>(R.id.view_no_gst_declaration).performClick()
        gst.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals("Please accept the T&C before proceeding.", input.error.toString())
        // Ticking it again moves the check on to the GST number: a four-character value is
        // refused, and a fifteen-character one lets payment open.
        gst.findViewById<View>(R.id.view_no_gst_declaration).performClick()
        gst.findViewById<EditText>(R.id.edit_text).setText("12AB")
        gst.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals(review.getString(R.string.please_enter_gst), input.error.toString())
        gst.findViewById<EditText>(R.id.edit_text).setText("07AAACB1234C1Z5")
        gst.findViewById<View>(R.id.btn_submit).performClick()
        AppRunner.runUntil { it is OrderPaymentActivity }
    }

    /** A user without email or name: both dialogs check their input, then payment opens. */
    @Test
    fun userWithoutEmailAndNameIsAskedForThemBeforePayment() {
        // A logged-in home is passed to reviewFrom, so no ask-email dialog comes up before the
        // address.
        val review = reviewFrom(AccountSteps.login("9700000001"))
        val email = proceedToProfileDialog(review)
        assertEquals("Add/Update Email", email.findViewById<TextView>(R.id.dialog_title).text.toString())
        // An empty email and one without @ are both refused with the same error.
        assertEquals("Please Enter a valid Email Address", submit(email, ""))
        assertEquals("Please Enter a valid Email Address", submit(email, "meena.example.com"))
        submit(email, "meena@example.com")
        // After a valid email the name dialog follows, and a value of only spaces is refused.
        val name = nextProfileDialog(email)
        assertEquals("Add/Update Name", name.findViewById<TextView>(R.id.dialog_title).text.toString())
        assertEquals("Enter you name", submit(name, "  "))
        submit(name, "Meena")
        AppRunner.runUntil { it is OrderPaymentActivity }
        // The email typed in the dialog ends up in the stored user's data.
        assertEquals("meena@example.com", AppPreference.getInstance().user!!.data!!.email)
    }

    /** A user without phone: the phone dialog wants 10 digits, then payment opens. */
    @Test
    fun userWithoutPhoneIsAskedForItBeforePayment() {
        val review = reviewFrom(AccountSteps.login("nophone@example.com"))
        val phone = proceedToProfileDialog(review)
        assertEquals("Add/Update Phone", phone.findViewById<TextView>(R.id.dialog_title).text.toString())
        // Five digits are refused; ten digits let payment open.
        assertEquals("Please Enter Valid Phone Number", submit(phone, "98123"))
        submit(phone, "9700000002")
        AppRunner.runUntil { it is OrderPaymentActivity }
    }

    /** A new address, then "Proceed to pay" and the GST declaration: the first profile dialog. */
    private fun proceedToProfileDialog(review: ReviewOrderActivity): Dialog {
        addAddress(review)
        review.findViewById<View>(R.id.btn_proceed_to_pay).performClick()
        val gst = ShadowDialog.getLatestDialog()
        // Submits the declaration as it comes, unchanged.
        gst.findViewById<View>(R.id.btn_submit).performClick()
        return nextProfileDialog(gst)
    }

    private fun nextProfileDialog(before: Dialog): Dialog {
        // The newest dialog stays the earlier one until the next opens, and the email and name
        // dialogs share a class. So the wait needs the identity check as well as the type and
        // showing state.
        StandInBackend.waitFor { ShadowDialog.getLatestDialog().let { it !== before && it is SingleFieldAddDialog && it.isShowing } }
        return ShadowDialog.getLatestDialog()
    }

    /** Types [text] into a profile dialog and submits it; returns the error shown, if any. */
    private fun submit(dialog: Dialog, text: String): String? {
        dialog.findViewById<EditText>(R.id.edit_text).setText(text)
        dialog.findViewById<View>(R.id.btn_submit).performClick()
        // Null when the input was accepted.
        return dialog.findViewById<TextInputLayout>(R.id.text_input).error?.toString()
    }

    /**
     * Kept in the companion so other test classes can call openReview, reviewFrom and openPayment
     * without an instance.
     */
    companion object {
        private fun fillAddress(dialog: Dialog, address: String) {
            // Every field but the address line is fixed, so the shown address line tells entries
            // apart.
            dialog.findViewById<EditText>(R.id.edit_pincode).setText("110020")
            dialog.findViewById<EditText>(R.id.edit_mobile).setText("9876500000")
            dialog.findViewById<EditText>(R.id.edit_receipt_name).setText("Ravi Kumar")
            dialog.findViewById<EditText>(R.id.edit_address).setText(address)
            dialog.findViewById<EditText>(R.id.edit_city).setText("New Delhi")
        }

        private fun answerAskEmail(ask: Dialog, email: String = "new.buyer@example.com") {
            ask.findViewById<EditText>(R.id.edit_email).setText(email)
            ask.findViewById<View>(R.id.btn_check_email).performClick()
            // Waits for the dialog to close, which marks the email as accepted.
            StandInBackend.waitFor { !ask.isShowing }
        }

        private fun addAddress(review: ReviewOrderActivity) {
            // The add button appears only once the review screen has loaded.
            StandInBackend.waitFor { review.findViewById<View>(R.id.btn_add_address).isShown }
            review.findViewById<View>(R.id.btn_add_address).performClick()
            val add = ShadowDialog.getLatestDialog()
            fillAddress(add, "Plot 7, Okhla Phase 2")
            add.findViewById<View>(R.id.btn_save).performClick()
            StandInBackend.waitFor { review.findViewById<View>(R.id.btn_proceed_to_pay).isEnabled }
        }

        /** A guest's way to payment: new email, one address, the GST declaration as it comes ticked. */
        fun openPayment(): OrderPaymentActivity {
            val review = openReview()
            answerAskEmail(ShadowDialog.getLatestDialog())
            addAddress(review)
            review.findViewById<View>(R.id.btn_proceed_to_pay).performClick()
            // The GST dialog is submitted as it comes.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_submit).performClick()
            return AppRunner.runUntil { it is OrderPaymentActivity } as OrderPaymentActivity
        }

        /** From the app's start: one product in the cart (the PDP's add-to-cart call), cart, "Place order". */
        fun openReview(): ReviewOrderActivity = reviewFrom(AppRunner.home())

        fun reviewFrom(home: Activity): ReviewOrderActivity {
            ProductPageSteps.addToCart("PT1001")
            home.findViewById<View>(R.id.btn_cart).performClick()
            val cart = AppRunner.runUntil { it is UserCartActivity }
            // Place order must be both shown and enabled before the tap, since the cart loads its
            // state asynchronously.
            StandInBackend.waitFor { cart.findViewById<View>(R.id.btn_place_order).let { it.isShown && it.isEnabled } }
            cart.findViewById<View>(R.id.btn_place_order).performClick()
            return AppRunner.runUntil { it is ReviewOrderActivity } as ReviewOrderActivity
        }
    }
}
