/*
 * Handles clicks on an address row of the order review screen, acting only when the bound item is
 * a UserAddressDetail. The first clicked view's id picks edit, delete or change. Delete shows a
 * loading dialog, calls the API, then dismisses the dialog and reloads via initDetails whatever
 * the callback reports.
 */
package braronix.com.braronix.activity

import android.view.View
import braronix.com.braronix.R
import braronix.com.braronix.extensions.showLoading
import braronix.com.braronix.network.deprecated.bean.UserAddressDetail

internal class AddressClickHandler(
    private val activity: ReviewOrderActivity,
) : (Int, ArrayList<View>?, Any?) -> Unit {
    override fun invoke(position: Int, views: ArrayList<View>?, item: Any?) {
        if (item is UserAddressDetail) {
            when (views?.first()?.id) {
                R.id.btn_edit -> {
                    activity.showUpdateAddress(item)
                }
                R.id.btn_delete -> {
                    val dialog = activity.showLoading("Deleting Address...")
                    activity.apiHelper.deleteAddress(
                        item.id!!
                    ) { _, _, _ ->
                        dialog.dismiss()
                        activity.initDetails()
                    }
                }
                R.id.btn_change -> {
                    // The picker opens only when the cart response holds at least one saved
                    // address; a broken null chain or an empty list does nothing.
                    if (!activity.mUserCartResponse?.data?.payment_dto?.user_addresses.isNullOrEmpty()) {
                        activity.showAddressPicker(activity.mUserCartResponse?.data?.payment_dto?.user_addresses)
                    }
                }
            }
        }
    }

}
