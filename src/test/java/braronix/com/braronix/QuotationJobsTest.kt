/*
 * Both tests open a product page through ProductPageSteps.openFromHome and add the product to a
 * quotation from the toolbar. They then work in AddToQuotationActivity: the first edits and
 * deletes the line, and the second submits the contact fields. Each check reads the toast from
 * toastAfter, which resets ShadowToast first, so a toast left from an earlier action cannot
 * satisfy a later assertion.
 */
package braronix.com.braronix

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.AppRunner.shown
import braronix.com.braronix.ProductPageSteps.openFromHome
import braronix.com.braronix.ProductPageSteps.toastAfter
import braronix.com.braronix.activity.AddToQuotationActivity
import braronix.com.braronix.network.latest.db.AppPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The quotation made from a product page, opened from the toolbar. */
@RunWith(RobolectricTestRunner::class)
class QuotationJobsTest {

    @Test
    fun secondAddThenShowOpensQuotationWhereQtyIsCheckedChangedAndLineDeleted() {
        val pdp = openFromHome("Nitrile Coated Work Gloves")
        repeat(2) {
            pdp.findViewById<View>(R.id.menu_add_to_quotation).performClick()
            // Each add shows a dialog; waiting for it to close keeps the second add from starting
            // while the first is still in progress.
            StandInBackend.waitFor { !ShadowDialog.getLatestDialog().isShowing }
        }
        AppRunner.tap("Show") // once the snackbar shows
        val quote = AppRunner.runUntil { it is AddToQuotationActivity }
        fun row(id: Int) = quote.findViewById<RecyclerView>(R.id.list_view).getChildAt(0)?.findViewById<View>(id)
        StandInBackend.waitFor { row(R.id.edit_product_qty) != null }
        val qty = row(R.id.edit_product_qty) as EditText
        // Two adds give 20, twice the minimum of 10 that the toasts below name.
        assertEquals("20", qty.text.toString())
        val done = { qty.onEditorAction(EditorInfo.IME_ACTION_DONE); Unit }
        // 5 is below the minimum, 15 is not a multiple of 10, and 1234567890 is refused as
        // invalid; each is confirmed with the keyboard's Done action.
        assertEquals("Minimum orderable quantity is 10", toastAfter(qty, "5", done))
        assertEquals("Please enter quantity in multiple of 10", toastAfter(qty, "15", done))
        assertEquals("Please enter valid quantity", toastAfter(qty, "1234567890", done))
        // The field is emptied first, so the increment step works from an empty quantity and gets
        // the minimum toast.
        assertEquals("Minimum orderable quantity is 10", toastAfter(qty, "") { row(R.id.btn_inc_qty)!!.performClick() })
        qty.setText("30")
        done()
        // 30 passes every rule, so the total is recomputed from the server reply; the wait ends
        // only when the shown total matches.
        StandInBackend.waitFor { ProductPageSteps.text(R.id.text_total_amount, quote) == "You pay ₹ 2,301" }
        row(R.id.btn_delete)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.okBTN).performClick()
        // Deleting the only line leaves the list empty, so the no-data view appears.
        StandInBackend.waitFor { quote.findViewById<View>(R.id.view_no_data).isShown }
    }

    @Test
    fun quotationLoadsThenGenerateChecks() {
        val pdp = openFromHome("Safety Helmet with Ratchet (Yellow)")
        pdp.findViewById<View>(R.id.menu_add_to_quotation).performClick()
        shown("Quotation Added Successfully")
        // The first add stores a quotation id in AppPreference.
        assertTrue(!AppPreference.getInstance().quotationID.isNullOrEmpty())
        pdp.findViewById<View>(R.id.btn_quotation).performClick()
        val quote = AppRunner.runUntil { it is AddToQuotationActivity }
        StandInBackend.waitFor { (quote.findViewById<RecyclerView>(R.id.list_view).adapter?.itemCount ?: 0) > 0 }
        val generate = { quote.findViewById<View>(R.id.btn_generate_quotation).performClick(); Unit }
        // "buyer@" has no domain, so the email check fails; it runs before the phone check, which
        // is why the email is set to a valid address next.
        assertEquals("Please enter valid email...", toastAfter(quote.findViewById(R.id.edit_email), "buyer@", generate))
        quote.findViewById<EditText>(R.id.edit_email).setText("buyer@example.com")
        assertEquals("Please enter valid phone number...", toastAfter(quote.findViewById(R.id.edit_phone), "98765", generate))
        assertEquals("Quotation has been successfully generated...", toastAfter(quote.findViewById(R.id.edit_phone), "9876543210", generate))
        // A successful generate clears the stored id, so the next add starts a new quotation.
        assertTrue(AppPreference.getInstance().quotationID.isNullOrEmpty())
    }
}
