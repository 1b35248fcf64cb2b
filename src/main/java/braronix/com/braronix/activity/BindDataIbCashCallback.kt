/*
 * Puts IB cash text, fetched through PDPActivity for BindDataOffersClickListener, into
 * text_ib_cash as HTML; a null text leaves the view unchanged.
 */
package braronix.com.braronix.activity

import braronix.com.braronix.R
import org.sufficientlysecure.htmltextview.HtmlTextView

class BindDataIbCashCallback(val parent: BindDataOffersClickListener): Function2<Boolean, String?, Unit> {

    override fun invoke(p1: Boolean, p2: String?) {

        p2?.let {
            parent.activity.findViewById<HtmlTextView>(R.id.text_ib_cash).setHtml(it)
        }
    }
}
