/*
 * Switches the product page's offers area to its IB cash view. The IB cash button turns white and
 * the offers button takes the divider colour. The coupon view and offer text are hidden and the IB
 * cash text is shown.
 */
package braronix.com.braronix.activity

import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import braronix.com.braronix.R
import org.sufficientlysecure.htmltextview.HtmlTextView

class BindDataOffersClickListener(val activity: PDPActivity): View.OnClickListener {

    override fun onClick(p0: View?) {
        activity.findViewById<AppCompatButton>(R.id.btn_ib_cash).setBackgroundColor(Color.WHITE)
        activity.findViewById<AppCompatButton>(R.id.btn_offers).setBackgroundColor(ContextCompat.getColor(activity, R.color.divider))

        activity.findViewById<ConstraintLayout>(R.id.view_coupon).visibility = View.GONE
        activity.findViewById<AppCompatTextView>(R.id.text_view_offer).visibility = View.GONE

        val ibCash = activity.findViewById<HtmlTextView>(R.id.text_ib_cash)
        ibCash.visibility = View.VISIBLE
        // Info is fetched only while the view is empty, so later taps reuse the text that
        // BindDataIbCashCallback has already set.
        if (ibCash.text.isEmpty()) {
            activity.getIBCashInfo(BindDataIbCashCallback(this))
        }
    }
}
