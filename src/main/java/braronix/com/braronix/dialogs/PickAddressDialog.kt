/*
 * Shows the user's saved addresses in a list, with a button for adding a new one, and reports what
 * the user does through two callback properties. The add button calls didTapAddAddress and then
 * closes the dialog. A pick from the list calls didPickAddress. Both properties are read when the
 * tap happens, so setting them after construction is enough.
 */
package braronix.com.braronix.dialogs

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.IBBaseDialog
import braronix.com.braronix.R
import braronix.com.braronix.adpaters.UserAddressAdapter
import braronix.com.braronix.enums.AddressCardType
import braronix.com.braronix.helpers.ApiHelper
import braronix.com.braronix.network.deprecated.bean.UserAddressDetail

class PickAddressDialog(
    context: Context?,
    theme: Int,
    addressList: ArrayList<UserAddressDetail>? = null,
    gravity: Int? = null
) : IBBaseDialog(context, theme, gravity) {
    /**
     * Receives the chosen address. It stays null until the caller sets it, and while it is null a
     * pick does nothing.
     */
    var didPickAddress: ((UserAddressDetail) -> Unit)? = null
    var didTapAddAddress: (() -> Unit)? = null
    private val apiHelper = ApiHelper()

    init {
        setContentView(R.layout.dialog_pick_address)
        findViewById<AppCompatButton>(R.id.btn_add_address)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    didTapAddAddress?.invoke()
                    dismiss()
                }
            })

        // With a null addressList the RecyclerView gets no adapter, so only the add button is
        // usable.
        addressList?.let {
            findViewById<RecyclerView>(R.id.address_list)
                .apply {
                    adapter = UserAddressAdapter(
                        it,
                        context!!,
                        AddressCardType.PICKER
                    ) { _, ll, item ->
                        if (item is UserAddressDetail
                            && ll?.first()?.id == R.id.btn_pick_address
                        ) {
                            // Only taps whose first reported view is btn_pick_address count as a pick,
                            // and a pick leaves the dialog open.
                            didPickAddress?.invoke(item)
                        }
                    }
                }
        }
    }
}
