/*
 * Shows every offer in a list and opens the terms of a tapped offer as HTML text in a long-text
 * screen. The adapter's callback passes the clicked views and, as data, an Int that indexes back
 * into the same offers list.
 */
package braronix.com.braronix.dialogs

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.IBBaseDialog
import braronix.com.braronix.R
import braronix.com.braronix.adpaters.AllOffersAdapter
import braronix.com.braronix.enums.IntentType
import braronix.com.braronix.network.deprecated.bean.beanProductDetail.Offers
import braronix.com.braronix.openLongTextActivity

class AllOffersDialog(context: Context?, themeResId: Int, offers: ArrayList<Offers>, gravity: Int? = null) : IBBaseDialog(context, themeResId, gravity) {
    init {
        setContentView(R.layout.dialog_all_offers)
        val offersList = findViewById<RecyclerView>(R.id.offers_list)
        // If context is null, no adapter is set and the list stays empty.
        offersList.adapter = context?.let {
            AllOffersAdapter(it, offers, false) { type, views, data ->
                if (views?.firstOrNull()?.id == R.id.coupon_tnc && data is Int) {
                    if (context is AppCompatActivity) {
                        openLongTextActivity(context, "Terms and Conditions", offers[data].terms_and_conditions, IntentType.HTML_TEXT)
                    }
                }
            }
        }

    }
}
