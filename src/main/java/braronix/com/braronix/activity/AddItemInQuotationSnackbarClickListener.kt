/*
 * Action for the success snackbar of AddItemInQuotationCallback: a tap closes the snackbar, then
 * opens the quotation screen through the callback's activity.
 */
package braronix.com.braronix.activity

import android.view.View
import com.google.android.material.snackbar.Snackbar
import braronix.com.braronix.openQuotationActivity

class AddItemInQuotationSnackbarClickListener(val parent: AddItemInQuotationCallback,
                                              val snackbar: Snackbar) : View.OnClickListener {

    override fun onClick(p0: View?) {
        snackbar.dismiss()
        parent.activity.openQuotationActivity()
    }
}
