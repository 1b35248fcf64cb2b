/*
 * Handles the result of adding a product to a quotation, like AddItemInQuotationCallback, but on
 * success it also stores the returned quotation id in AppPreference. The loading dialog is closed
 * on either outcome. Success records the event for the sku and quantity and shows a snackbar whose
 * Show action opens the quotation screen.
 */
package braronix.com.braronix.activity

import com.google.android.material.snackbar.Snackbar
import braronix.com.braronix.BaseLoadingDialog
import braronix.com.braronix.extensions.getView
import braronix.com.braronix.network.deprecated.response.Quotation.AddQuotationResponse
import braronix.com.braronix.network.latest.db.AppPreference
import braronix.com.braronix.utils.AlertUtils

class AddToQuotationCallback(val activity: PDPActivity, private val loading: BaseLoadingDialog,
                             private val sku: String, private val qty: String) :
        Function3<Boolean, AddQuotationResponse?, String?, Unit> {

    override operator fun invoke(isSuccess: Boolean, response: AddQuotationResponse?, message: String?) {
        loading.dismiss()

        if (isSuccess) {
            activity.addToQuoteEvent(sku, qty)
            // A null response or null data stores null as the id.
            AppPreference.getInstance().quotationID=response?.data?.id
            val snackbar = Snackbar.make(activity.getView(), "Quotation Added Successfully", Snackbar.LENGTH_LONG)
            snackbar.setAction("Show", AddToQuotationSnackbarClickListener(this, snackbar))
            snackbar.show()
        } else {
            AlertUtils.showToast(activity, message)
        }
    }
}
