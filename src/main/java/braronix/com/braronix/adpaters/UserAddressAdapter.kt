/*
 * Shows a list of UserAddressDetail entries as address cards, where one AddressCardType chosen at
 * construction decides which action areas every card shows. onBindViewHolder fills the numbered
 * heading and the formatted address text, then wires the edit, delete, change and pick buttons.
 * Each button sends the optional onClick callback a position of -1, the view that counts as
 * clicked and the entry under that row at click time. So callers should identify the address from
 * the data argument, not the position. itemAt does the click-time lookup so that rows which have
 * moved or been removed report the right entry or nothing.
 */
package braronix.com.braronix.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import braronix.com.braronix.R
import braronix.com.braronix.enums.AddressCardType
import braronix.com.braronix.network.deprecated.bean.UserAddressDetail

class UserAddressAdapter(
    private val mList: ArrayList<UserAddressDetail>,
    private val mContext: Context,
    private val cardType: AddressCardType? = null,
    private val onClick: ((position: Int, componentList: ArrayList<View>, data: Any) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.my_address_adaptor_row, parent, false)
        )
    }

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is ViewHolder) {

            // Each branch sets all three areas, so no row keeps a layout from another mode.
            // INVISIBLE hides generalView but keeps its space, while GONE removes the pick button
            // or change area from the layout.
            when (cardType) {
                AddressCardType.REGULAR -> {
                    holder.btnPickAddress.visibility = View.GONE
                    holder.viewChange.visibility = View.GONE
                    holder.generalView.visibility = View.VISIBLE
                }
                AddressCardType.PICKER -> {
                    holder.btnPickAddress.visibility = View.VISIBLE
                    holder.viewChange.visibility = View.GONE
                    holder.generalView.visibility = View.INVISIBLE
                }
                AddressCardType.SWITCHER -> {
                    holder.btnPickAddress.visibility = View.GONE
                    holder.viewChange.visibility = View.VISIBLE
                    holder.generalView.visibility = View.INVISIBLE
                }
                AddressCardType.NO_ACTION -> {
                    holder.btnPickAddress.visibility = View.GONE
                    holder.viewChange.visibility = View.GONE
                    holder.generalView.visibility = View.INVISIBLE
                }

                else -> {
                    holder.btnPickAddress.visibility = View.GONE
                    holder.viewChange.visibility = View.GONE
                    holder.generalView.visibility = View.VISIBLE
                }
            }

            holder.textAddressCount?.let {
                val desc = mContext.getString(R.string.address_count)
                // The heading counts from one, so the row at position 0 shows 1 in the
                // address_count format.
                it.text = String.format(desc, position + 1)
            }
            holder.textAddress?.let {
                val desc = mContext.getString(R.string.text_address)
                // The text_address format string must take six arguments in this order: name,
                // address, city, state, pincode and phone.
                it.text = String.format(
                    desc,
                    mList[position]?.name,
                    mList[position]?.address,
                    mList[position]?.city,
                    mList[position]?.state,
                    mList[position]?.pincode,
                    mList[position]?.phone
                )
            }

            // Listeners are set again on every bind, replacing those from the holder's last row.
            // They look the entry up through itemAt when clicked instead of capturing the
            // position, so a recycled holder never reports its old row.
            holder.btnEdit.setOnClickListener {
                itemAt(holder)?.let { item -> onClick?.invoke(-1, arrayListOf(holder.btnEdit), item) }
            }
            holder.btnEditWithText.setOnClickListener {
                itemAt(holder)?.let { item -> onClick?.invoke(-1, arrayListOf(holder.btnEdit), item) }
            }
            holder.btnDelete.setOnClickListener {
                itemAt(holder)?.let { item -> onClick?.invoke(-1, arrayListOf(holder.btnDelete), item) }
            }
            // Here the clicked view itself is sent as the component.
            holder.btnChangeAddress.setOnClickListener {
                itemAt(holder)?.let { item -> onClick?.invoke(-1, arrayListOf(it), item) }
            }
            holder.btnPickAddress.setOnClickListener {
                itemAt(holder)?.let { item -> onClick?.invoke(-1, arrayListOf(it), item) }
            }
        }
    }

    /**
     * Returns the entry at the holder's current adapter position, or null when that position is
     * unknown or past the end. For example, a holder whose row was just removed gives NO_POSITION,
     * so the click is dropped. A stale index of 3 in a list that now has 3 entries also returns
     * null.
     */
    private fun itemAt(holder: RecyclerView.ViewHolder): UserAddressDetail? {
        val pos = holder.adapterPosition
        return if (pos == RecyclerView.NO_POSITION || pos >= mList.size) null else mList[pos]
    }

    /**
     * Looks up the row's views once per holder so that binding does not search the layout again.
     */
    private inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val textAddressCount = v.findViewById<AppCompatTextView>(R.id.text_address_count)
        val textAddress = v.findViewById<AppCompatTextView>(R.id.text_address)
        val btnEdit = v.findViewById<AppCompatImageButton>(R.id.btn_edit)
        val btnEditWithText = v.findViewById<AppCompatButton>(R.id.btn_edit_with_text)
        val btnDelete = v.findViewById<AppCompatImageButton>(R.id.btn_delete)
        val btnPickAddress = v.findViewById<AppCompatButton>(R.id.btn_pick_address)
        val btnChangeAddress = v.findViewById<AppCompatButton>(R.id.btn_change)
        val viewChange = v.findViewById<ConstraintLayout>(R.id.view_change)
        val generalView = v.findViewById<LinearLayout>(R.id.view_general)
    }
}
