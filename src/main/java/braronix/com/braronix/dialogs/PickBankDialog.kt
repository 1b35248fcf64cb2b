/*
 * Shows a list of banks and passes the tapped BankItem to didPickWallet without closing the
 * dialog. The list is copied into an ArrayList<Any> for the shared payment icon adapter, so the
 * handler checks the item type before calling back.
 */
package braronix.com.braronix.dialogs

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.IBBaseDialog
import braronix.com.braronix.R
import braronix.com.braronix.adpaters.AdapterPaymentIcons
import braronix.com.braronix.network.latest.models.catalogs.BankItem

class PickBankDialog(
    context: Context?,
    theme: Int,
    list: ArrayList<BankItem>,
    gravity: Int? = null
) : IBBaseDialog(context, theme, gravity) {
    var didPickWallet: ((BankItem) -> Unit)? = null

    init {
        setContentView(R.layout.dialog_bank_list)
        findViewById<RecyclerView>(R.id.bank_list)
            .apply {
                // This is the constructor's nullable context, and if it is null the list gets no
                // adapter and stays empty.
                adapter = context?.let {
                    AdapterPaymentIcons(it, ArrayList<Any>(list), true) { _, _, item ->
                        if (item is BankItem) {
                            didPickWallet?.invoke(item)
                        }
                    }
                }
            }
    }
}
