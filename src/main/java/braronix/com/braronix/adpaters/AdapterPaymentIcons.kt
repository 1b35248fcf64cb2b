/*
 * Shows payment choices (wallets or net-banking banks) as rows, each with a name, a logo chosen by
 * code and a selection marker. Vertical mode inflates a text row and shows every entry; otherwise
 * a tile row is used and at most four entries appear. Binding checks each entry's runtime type,
 * maps its code to a logo URL string resource, and shows the marker from the entry's isSelected
 * flag. Taps on the card or the name pass the entry itself to the optional callback. The adapter
 * keeps no selection state of its own; the marker always follows the items' flags.
 */
package braronix.com.braronix.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.R
import braronix.com.braronix.enums.NBBankCodes
import braronix.com.braronix.enums.WalletCodes
import braronix.com.braronix.network.latest.models.catalogs.BankItem
import braronix.com.braronix.network.latest.models.catalogs.Wallet
import braronix.com.braronix.widgets.IBImageView

/**
 * A null iconsList counts as empty in getItemCount, so nothing is bound.
 */
class AdapterPaymentIcons(
    private val mContext: Context,
    private val iconsList: ArrayList<Any>?,
    private val isVertical: Boolean = false,
    private val onClick: ((pos: Int?, viewArray: ArrayList<View>, item: Any?) -> Unit)? = null
) : RecyclerView.Adapter<AdapterPaymentIcons.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Both branches build the same ViewHolder type. Any id missing from the inflated layout
        // leaves that field null, and binding then skips it through the ?. calls.
        return if (isVertical) {
            val v =
                LayoutInflater.from(parent.context).inflate(R.layout.row_text, parent, false)
            ViewHolder(v)
        } else {
            val v =
                LayoutInflater.from(parent.context).inflate(R.layout.row_payment_icon, parent, false)
            ViewHolder(v)
        }
    }

    override fun getItemCount(): Int {
        return if (isVertical) {
            iconsList?.size ?: 0
        } else {
            val size: Int = iconsList?.size ?: 0
            // Horizontal mode caps the count at four. A list of 6 shows positions 0 to 3; a list
            // of 3 shows all 3.
            if (size > 4) {
                4
            } else {
                size
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null list fails this is check, so inside the branch iconsList is smart-cast to
        // non-null and can be indexed directly.
        if (iconsList?.get(position) is Wallet) {
            val wallet = iconsList[position] as Wallet
            // Wallet codes not matched here hide the icon.
            holder.paymentIcon?.visibility = View.VISIBLE
            // Codes are compared in turn against the WalletCodes entries. The first match passes
            // that wallet's URL string resource to setImage.
            if (wallet.code == WalletCodes.PayTM.code) {
                holder.paymentIcon?.setImage(mContext.getString(R.string.url_paytm))
            } else if (wallet.code == WalletCodes.Mobikwik.code) {
                holder.paymentIcon?.setImage(mContext.getString(R.string.url_mobikwik))
            } else if (wallet.code == WalletCodes.PayUMoney.code) {
                holder.paymentIcon?.setImage(mContext.getString(R.string.url_payu))
            } else if (wallet.code == WalletCodes.Oxigen.code) {
                holder.paymentIcon?.setImage(mContext.getString(R.string.url_oxicash))
            } else if (wallet.code == WalletCodes.Airtel_Money.code) {
                holder.paymentIcon?.setImage(mContext.getString(R.string.url_airtel_money))
            } else if (wallet.code == WalletCodes.YPay_Cash.code) {
                holder.paymentIcon?.setImage(mContext.getString(R.string.url_ypay_cash))
            } else if (wallet.code == WalletCodes.PayZapp.code) {
                holder.paymentIcon?.setImage(mContext.getString(R.string.url_payzap))
            } else if (wallet.code == WalletCodes.PayCash.code) {
                holder.paymentIcon?.setImage(mContext.getString(R.string.url_paycash))
            } else if (wallet.code == WalletCodes.ItzCash.code) {
                holder.paymentIcon?.setImage(mContext.getString(R.string.url_itzcash))
            } else {
                holder.paymentIcon?.visibility = View.INVISIBLE
            }
            // Visibility is set both ways because a recycled holder keeps the previous row's
            // marker.
            if (wallet.isSelected) {
                holder.cardSelectedView?.visibility = View.VISIBLE
            } else {
                holder.cardSelectedView?.visibility = View.GONE
            }
            holder.textName?.text = wallet.name
            // The card and the name report the same Wallet object as item, with -1 as pos and only
            // the tapped view in the list.
            holder.cardView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onClick?.invoke(-1, arrayListOf(v!!), wallet)
                }
            })
            // Centred and stretched to match the parent on every bind, whichever row layout was
            // inflated.
            holder.textName?.textAlignment = View.TEXT_ALIGNMENT_CENTER
            holder.textName?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            holder.textName?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onClick?.invoke(-1, arrayListOf(v!!), wallet)
                }
            })
        } else {

            // Follows the same steps as the wallet branch, with NBBankCodes choosing the logo. An
            // entry of any other type is counted but gets nothing set here.
            if (iconsList?.get(position) is BankItem) {
                val bank = iconsList[position] as BankItem
                // Bank codes not matched here hide the icon.
                holder.paymentIcon?.visibility = View.VISIBLE
                if (bank.code == NBBankCodes.AXIS_BANK.code) {
                    holder.paymentIcon?.setImage(mContext.getString(R.string.url_axis_bank))
                } else if (bank.code == NBBankCodes.HDFC_BANK.code) {
                    holder.paymentIcon?.setImage(mContext.getString(R.string.url_hdfc_bank))
                } else if (bank.code == NBBankCodes.ICICI_BANK.code) {
                    holder.paymentIcon?.setImage(mContext.getString(R.string.url_icici_bank))
                } else if (bank.code == NBBankCodes.SBI_BANK.code) {
                    holder.paymentIcon?.setImage(mContext.getString(R.string.url_sbi_bank))
                } else {
                    holder.paymentIcon?.visibility = View.INVISIBLE
                }
                // Set both ways for the same reason as the wallet marker: holders are recycled.
                if (bank.isSelected) {
                    holder.cardSelectedView?.visibility = View.VISIBLE
                } else {
                    holder.cardSelectedView?.visibility = View.GONE
                }
                holder.textName?.text = bank.name
                // As with wallets, both tap targets pass the BankItem itself, -1 as pos and only
                // the tapped view.
                holder.cardView?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        onClick?.invoke(-1, arrayListOf(v!!), bank)
                    }
                })
                holder.textName?.textAlignment = View.TEXT_ALIGNMENT_CENTER
                holder.textName?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                holder.textName?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        onClick?.invoke(-1, arrayListOf(v!!), bank)
                    }
                })
            }
        }
    }

    /**
     * Resolves the four views once per inflated row; the fields are nullable because either layout
     * may lack some ids.
     */
    open inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val paymentIcon: IBImageView? = v.findViewById(R.id.payment_icon)
        val cardView: CardView? = v.findViewById(R.id.card)
        val cardSelectedView: View? = v.findViewById(R.id.view_card_selected)
        val textName: AppCompatTextView? = v.findViewById(R.id.title)
    }
}
