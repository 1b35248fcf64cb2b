/*
 * Shows a list of wallets and passes the tapped Wallet to didPickWallet without closing the
 * dialog. The list is copied into an ArrayList<Any> for the shared payment icon adapter, so the
 * handler checks the item type first.
 */
package braronix.com.braronix.dialogs

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.IBBaseDialog
import braronix.com.braronix.R
import braronix.com.braronix.adpaters.AdapterPaymentIcons
import braronix.com.braronix.network.latest.models.catalogs.Wallet

class PickWalletDialog(
    context: Context?,
    theme: Int,
    list: ArrayList<Wallet>,
    gravity: Int? = null
) : IBBaseDialog(context, theme, gravity) {
    var didPickWallet: ((Wallet) -> Unit)? = null

    init {
        setContentView(R.layout.dialog_pick_wallet)
        findViewById<RecyclerView>(R.id.wallet_list)
            .apply {
                // Uses the constructor's nullable context, and if it is null the list gets no
                // adapter and shows nothing.
                adapter = context?.let {
                    AdapterPaymentIcons(it, ArrayList<Any>(list), true) { _, _, item ->
                        if (item is Wallet) {
                            didPickWallet?.invoke(item)
                        }
                    }
                }
            }
    }
}
