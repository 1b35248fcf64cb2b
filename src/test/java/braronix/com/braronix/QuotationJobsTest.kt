package braronix.com.braronix

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.Issue8Steps.openFromHome
import braronix.com.braronix.Issue8Steps.toastAfter
import braronix.com.braronix.activity.AddToQuotationActivity
import braronix.com.braronix.network.latest.db.AppPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J42: the quotation made from a product page, opened from the toolbar. */
@RunWith(RobolectricTestRunner::class)
class QuotationJobsTest {

    @Test
    fun quotationLoadsThenGenerateChecks() {
        val pdp = openFromHome("Safety Helmet with Ratchet (Yellow)")
        pdp.findViewById<View>(R.id.menu_add_to_quotation).performClick()
        StandInBackend.waitFor { AppRunner.find { it is android.widget.TextView && it.text.toString() == "Quotation Added Successfully" } != null }
        pdp.findViewById<View>(R.id.btn_quotation).performClick()
        val quote = AppRunner.runUntil { it is AddToQuotationActivity }
        StandInBackend.waitFor { (quote.findViewById<RecyclerView>(R.id.list_view).adapter?.itemCount ?: 0) > 0 }
        val generate = { quote.findViewById<View>(R.id.btn_generate_quotation).performClick(); Unit }
        assertEquals("Please enter valid email...", toastAfter(quote.findViewById(R.id.edit_email), "buyer@", generate))
        quote.findViewById<EditText>(R.id.edit_email).setText("buyer@example.com")
        assertEquals("Please enter valid phone number...", toastAfter(quote.findViewById(R.id.edit_phone), "98765", generate))
        assertEquals("Quotation has been successfully generated...", toastAfter(quote.findViewById(R.id.edit_phone), "9876543210", generate))
        assertTrue(AppPreference.getInstance().quotationID.isNullOrEmpty())
    }
}
