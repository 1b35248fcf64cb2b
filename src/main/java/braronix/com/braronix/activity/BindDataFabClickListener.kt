/*
 * Handles a tap in the product page's floating action menu. It closes the menu, then opens a
 * RequestCallbackDialog for the sku, styled full_dialog and animated from bottom to top.
 */
package braronix.com.braronix.activity

import android.view.View
import com.github.clans.fab.FloatingActionMenu
import braronix.com.braronix.R
import braronix.com.braronix.dialogs.RequestCallbackDialog
import braronix.com.braronix.enums.DialogAnimation
import braronix.com.braronix.utils.AlertUtils

class BindDataFabClickListener(val skuId: String, val activity: PDPActivity): View.OnClickListener {

    override fun onClick(view: View) {
        // Passing true animates the menu closed before the dialog is shown.
        activity.findViewById<FloatingActionMenu>(R.id.main_fab).close(true)
        RequestCallbackDialog(activity, skuId, R.style.full_dialog).apply {
            // The dialog's outcome shows as a toast: its confirmation, or the error message.
            callbackDidRequested = { isOK, confirmation, error -> AlertUtils.showToast(activity, if (isOK) confirmation?.second else error) }
        }.show(DialogAnimation.BOTTOM_TO_TOP)
    }
}
