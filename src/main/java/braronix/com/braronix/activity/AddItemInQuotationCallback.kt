/*
 * Handles the result of adding a product to a quotation from PDPActivity. The loading dialog is
 * closed first on either outcome. On success it records the add-to-quote event for the sku and
 * quantity, then shows a long snackbar whose Show action opens the quotation screen. On failure
 * the returned message is shown as a toast.
 */
package braronix.com.braronix.activity

import com.google.android.material.snackbar.Snackbar
import braronix.com.braronix.BaseLoadingDialog
import braronix.com.braronix.extensions.getView
import braronix.com.braronix.network.deprecated.response.Quotation.AddQuotationResponse
import braronix.com.braronix.utils.AlertUtils

class AddItemInQuotationCallback(val activity: PDPActivity, private val loading: BaseLoadingDialog,
                                 private val sku: String, private val qty: String) :
        Function3<Boolean, AddQuotationResponse?, String?, Unit> {

    override operator fun invoke(isSuccess: Boolean, response: AddQuotationResponse?, message: String?) {
        loading.dismiss()

        if (isSuccess) {
            activity.addToQuoteEvent(sku, qty)
            val snackbar = Snackbar.make(activity.getView(), "Quotation Added Successfully", Snackbar.LENGTH_LONG)
            // The listener holds this callback so that its click can reach the activity.
            snackbar.setAction("Show", AddItemInQuotationSnackbarClickListener(this, snackbar))
            snackbar.show()
        } else {
            AlertUtils.showToast(activity, message)
        }
    }
}
