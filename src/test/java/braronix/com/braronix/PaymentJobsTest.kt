/*
 * Runs each payment mode from the payment screen that CheckoutJobsTest.openPayment opens, then
 * checks what follows: OrderConfirmedActivity's confirmed or failed view, toasts and field errors.
 * openMode finds a mode's row by its shown name, opens its header and waits for the list to be
 * rebound. The card and net banking flows go on to PaymentsActivity, and returnFromPayU feeds its
 * result back into OrderPaymentActivity. The COD test also covers the OTP check and the PO number.
 * The card test rebuilds the post's SHA-512 hash to compare it.
 */
package braronix.com.braronix

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.AppRunner.shown
import braronix.com.braronix.AppRunner.started
import braronix.com.braronix.activity.IBHomeActivity
import braronix.com.braronix.activity.MyOrderActivity
import braronix.com.braronix.activity.OrderConfirmedActivity
import braronix.com.braronix.activity.OrderPaymentActivity
import braronix.com.braronix.activity.UserCartActivity
import com.payu.india.Model.PayuConfig
import com.payu.payuui.Activity.PaymentsActivity
import java.net.URLDecoder
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** PayU, Paytm, offline order, confirmation and PO number. */
@RunWith(RobolectricTestRunner::class)
class PaymentJobsTest {

    @Test
    fun codOrderIsConfirmedByOtpAndTakesPoNumber() {
        // The call comes before the order is placed, so the OTP for that order is among the codes
        // that AccountSteps.code can look up below.
        AccountSteps.toast() // from here on the stand-in's printed codes are kept
        val pay = CheckoutJobsTest.openPayment()
        openMode(pay, "Cash on Delivery").findViewById<View>(R.id.btn_pay).performClick()
        val done = AppRunner.runUntil { it is OrderConfirmedActivity }
        StandInBackend.waitFor { done.findViewById<View>(R.id.view_order_confirmed).isShown }
        assertEquals("(Payment Pending)", done.findViewById<TextView>(R.id.text_payment_status).text.toString())

        assertTrue(done.findViewById<View>(R.id.view_cod_otp).isShown)
        // The order number is cut out of the surrounding text as "ORD" followed by digits; it keys
        // the OTP lookup below.
        val orderNo = Regex("ORD\\d+").find(done.findViewById<TextView>(R.id.text_order_number).text)!!.value
        // A wrong code is tried first and refused, then a resend is asked for, and only then is
        // the real OTP typed.
        AccountSteps.type(R.id.edit_cod_otp, "1234567")
        assertEquals("Invalid OTP", AccountSteps.tapForToast(R.id.btn_verify_otp))
        assertEquals("OTP sent", AccountSteps.tapForToast(R.id.text_resend_otp))
        // The OTP is looked up by the kind "OTP" and the text "order " plus the number found
        // above, for example "order ORD12" for an order number ORD12.
        AccountSteps.type(R.id.edit_cod_otp, AccountSteps.code("OTP", "order $orderNo"))
        assertEquals("Your COD order is confirmed", AccountSteps.tapForToast(R.id.btn_verify_otp))
        // Once the OTP is accepted, the OTP panel is hidden.
        assertFalse(done.findViewById<View>(R.id.view_cod_otp).isShown)

        // Saving with the PO field empty is refused with "Invalid PO". "PO-4411" is then saved,
        // and text_po_saved shows only after the server answers, hence the wait.
        done.findViewById<View>(R.id.btn_save_po).performClick()
        assertEquals("Invalid PO", ShadowToast.getTextOfLatestToast())
        done.findViewById<EditText>(R.id.edit_po_input).setText("PO-4411")
        done.findViewById<View>(R.id.btn_save_po).performClick()
        StandInBackend.waitFor { done.findViewById<View>(R.id.text_po_saved).isShown }

        done.findViewById<View>(R.id.text_track_order).performClick()
        // Track order is checked by the class name in the component of the started intent.
        assertEquals(MyOrderActivity::class.java.name, started().component!!.className)
    }

    /** NEFT takes the COD path: the order is booked, payment pending, no OTP step. */
    @Test
    fun neftOrderIsBookedWithoutOtpStep() {
        val pay = CheckoutJobsTest.openPayment()
        openMode(pay, "NEFT / RTGS").findViewById<View>(R.id.btn_pay).performClick()
        val done = AppRunner.runUntil { it is OrderConfirmedActivity }
        StandInBackend.waitFor { done.findViewById<View>(R.id.view_order_confirmed).isShown }
        assertEquals("NEFT / RTGS", done.findViewById<TextView>(R.id.text_payment_mode).text.toString())
        assertEquals("(Payment Pending)", done.findViewById<TextView>(R.id.text_payment_status).text.toString())
        assertFalse(done.findViewById<View>(R.id.view_cod_otp).isShown)
    }

    @Test
    fun cardPaymentIsNotTakenAndShowsFailedView() {
        val pay = CheckoutJobsTest.openPayment()
        val row = openMode(pay, "Credit Card")
        // A four-digit number is refused by the app with "Invalid card"; the 16-digit number then
        // passes that check and the flow moves on to PayU.
        row.findViewById<EditText>(R.id.edit_card_number).setText("1234")
        row.findViewById<View>(R.id.btn_pay_with_card).performClick()
        assertEquals("Invalid card", ShadowToast.getTextOfLatestToast())
        row.findViewById<EditText>(R.id.edit_card_number).setText("4111111111111111")
        // payu.salt is set before the second tap, and the hash check below reads back the same
        // property.
        System.setProperty("payu.salt", "merchant salt kept by the backend")
        row.findViewById<View>(R.id.btn_pay_with_card).performClick()
        // The post carries the backend's signature of its fields, made with the salt only the backend holds.
        val post = returnFromPayU(pay).split("&").associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        // The signed text is the six named fields in this order, with a missing field as "", then
        // ten empty parts, then the salt. That makes 17 parts joined by 16 "|" characters.
        val signed = listOf("key", "txnid", "amount", "productinfo", "firstname", "email").map { post[it] ?: "" } +
                List(10) { "" } + System.getProperty("payu.salt")
        val digest = MessageDigest.getInstance("SHA-512").digest(signed.joinToString("|").toByteArray())
        // Each digest byte becomes two lowercase hex digits, so the 64-byte SHA-512 result is
        // compared as a 128-character string.
        assertEquals(digest.joinToString("") { "%02x".format(it) }, post["hash"])
        // pg "CC" together with the full card number shows that the card branch built this post.
        assertTrue(post["pg"] == "CC" && post["ccnum"] == "4111111111111111")
        // PaymentsActivity comes back without payment, so the payment screen shows the error toast
        // and moves on to the failed view; from there, Retry leads back to the cart.
        assertEquals("Error Processing Payment", ShadowToast.getTextOfLatestToast())
        val done = AppRunner.runUntil { it is OrderConfirmedActivity }
        assertTrue(done.findViewById<View>(R.id.view_order_failed).isShown)
        AppRunner.withText("Retry")!!.performClick()
        AppRunner.runUntil { it is UserCartActivity }
    }

    @Test
    fun netbankingAndUpiCheckTheirInputsBeforePayU() {
        val pay = CheckoutJobsTest.openPayment()
        val bank = openMode(pay, "Net Banking")
        // With no bank chosen, the tap stops at a toast; the bank is then picked from the dialog
        // that edit_bank opens.
        bank.findViewById<View>(R.id.btn_pay_with_net_banking).performClick()
        assertEquals("Please select a bank", ShadowToast.getTextOfLatestToast())
        bank.findViewById<View>(R.id.edit_bank).performClick()
        tapInDialog("Axis Bank")
        bank.findViewById<View>(R.id.btn_pay_with_net_banking).performClick()
        // The returned post is not used here; handing back the result is what moves the flow on to
        // OrderConfirmedActivity.
        returnFromPayU(pay)
        AppRunner.runUntil { it is OrderConfirmedActivity }

        // UPI is opened on the same OrderPaymentActivity instance that was used for net banking.
        val upi = openMode(pay, "UPI")
        val vpa = upi.findViewById<EditText>(R.id.et_virtual_address)
        upi.findViewById<View>(R.id.btn_pay_with_upi).performClick()
        // UPI problems are shown as the field's error, not as a toast: an empty field gives
        // "Please fill VPA", and "buyer.upi" gives "Invalid VPA".
        assertEquals("Please fill VPA", vpa.error.toString())
        vpa.setText("buyer.upi")
        upi.findViewById<View>(R.id.btn_pay_with_upi).performClick()
        assertEquals("Invalid VPA", vpa.error.toString())
    }

    @Test
    fun paytmWalletIsCancelledAndShowsFailedView() {
        val pay = CheckoutJobsTest.openPayment()
        val row = openMode(pay, "Wallets")
        // The wallet flow does not use returnFromPayU. Choosing Paytm and tapping pay leads to the
        // failed view with a "Transaction cancelled" toast, and its Cancel button leads to the
        // home activity.
        row.findViewById<View>(R.id.btn_pay_with_wallet).performClick()
        assertEquals("Please select a wallet", ShadowToast.getTextOfLatestToast())
        row.findViewById<View>(R.id.edit_wallet).performClick()
        tapInDialog("Paytm")
        row.findViewById<View>(R.id.btn_pay_with_wallet).performClick()
        val done = AppRunner.runUntil { it is OrderConfirmedActivity }
        assertTrue(done.findViewById<View>(R.id.view_order_failed).isShown)
        assertEquals("Transaction cancelled", ShadowToast.getTextOfLatestToast())
        AppRunner.withText("Cancel")!!.performClick()
        AppRunner.runUntil { it is IBHomeActivity }
    }

    private fun tapInDialog(text: String) {
        // shown() is called on the latest dialog's window root first; the tap then finds the same
        // text within that same root.
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        shown(text, root)
        AppRunner.withText(text, root)!!.performClick()
    }

    /** The PayU screen (stand-in) finishes unpaid; its result goes back to the payment screen. Returns the post data it was given. */
    private fun returnFromPayU(pay: OrderPaymentActivity): String {
        val payu = AppRunner.runUntil { it is PaymentsActivity }
        // receiveResult gives pay the result code and data that PaymentsActivity set, with
        // PaymentsActivity's start intent as the request.
        shadowOf(pay).receiveResult(payu.intent, shadowOf(payu).resultCode, shadowOf(payu).resultIntent)
        // The post data travels in the payuConfig extra; PayuConfig.data holds it as a single
        // string.
        return (payu.intent.getSerializableExtra("payuConfig") as PayuConfig).data
    }

    /** Taps a payment mode's header and returns its row once the mode's details are bound. */
    private fun openMode(pay: OrderPaymentActivity, name: String): View {
        // row() looks only at the RecyclerView's attached children, so a mode that is not
        // currently laid out is not found.
        fun row(): View? {
            val list = pay.findViewById<RecyclerView>(R.id.payment_option_list)
            return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull {
                it.findViewById<TextView>(R.id.text_payment_name)?.text?.toString() == name
            }
        }
        StandInBackend.waitFor { row() != null }
        // The wait below takes a new adapter instance as the sign that the mode's details are
        // bound, so the old adapter is kept for the !== check. Without it, the row could be
        // returned before its fields exist.
        val before = pay.findViewById<RecyclerView>(R.id.payment_option_list).adapter
        row()!!.findViewById<View>(R.id.details_header).performClick()
        StandInBackend.waitFor { pay.findViewById<RecyclerView>(R.id.payment_option_list).adapter !== before && row() != null }
        return row()!!
    }
}
