/*
 * Announces an applied coupon, showing its code and, when both context and price exist, the price
 * formatted through coupon_price_text. didDismissDialog receives true both when the dialog is
 * dismissed and when its root layout is tapped.
 */
package braronix.com.braronix.dialogs

import android.content.Context

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import braronix.com.braronix.IBBaseDialog
import braronix.com.braronix.R

import kotlin.math.roundToInt

class OfferSuccessDialog(context: Context?, theme: Int, gravity: Int? = null, val price: Double?, val coupon: String?):
        IBBaseDialog(context,theme,gravity) {

    private val mContext = context

    init {
        setContentView(R.layout.fragment_offer_success_dialog)
        initialiseView()
    }

    var didDismissDialog: ((Boolean) -> Unit)? = null


    private fun initialiseView() {
        setOnDismissListener {
            didDismissDialog?.invoke(true)
        }
        // A tap calls the callback without dismissing, so if the caller then dismisses, the
        // callback fires a second time.
        findViewById<ConstraintLayout>(R.id.dialog_layout).setOnClickListener{
            didDismissDialog?.invoke(true)
        }
        if (mContext != null) {
            if (price != null) {
                // roundToInt rounds before formatting; for example, 149.5 becomes 150.
                findViewById<AppCompatTextView>(R.id.tv_coupon_price).text = String.format(mContext!!.getString(R.string.coupon_price_text), price.roundToInt())
            }
        }
        // A null coupon appears as the word null inside the quotes.
        findViewById<AppCompatTextView>(R.id.tv_coupon_code_applied).text = "'${coupon}' Applied"
    }

}
