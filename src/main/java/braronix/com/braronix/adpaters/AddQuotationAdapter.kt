/*
 * Binds each item of a quotation bean into a row that shows the title, supplier name, image, total
 * and quantity, plus a nested feature list that the user can expand or collapse. Quantity changes
 * from the plus and minus buttons or from the keyboard's Done action all pass through
 * updateItemQty. That method checks the minimum quantity and the buy-in-multiple rule before it
 * asks the hosting AddToQuotationActivity to update the quotation. Image taps and confirmed
 * deletes both go to mOnClick with code -1, the tapped view and the item, so the receiver must
 * tell them apart by the view.
 */
package braronix.com.braronix.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.activity.AddToQuotationActivity
import braronix.com.braronix.dialogs.ConfirmationDialog
import braronix.com.braronix.enums.DialogAnimation
import braronix.com.braronix.network.deprecated.bean.AddQuotationBean
import braronix.com.braronix.network.deprecated.bean.Items
import braronix.com.braronix.utils.AlertUtils
import braronix.com.braronix.widgets.IBImageView
import braronix.com.braronix.R

class AddQuotationAdapter(
    private val mContext: Context,
    private var addQuotationBean: AddQuotationBean?,
    private val mOnClick: ((Int, ArrayList<View?>?, Any?) -> Unit)? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = javaClass.simpleName
    /**
     * Labels for the toggle button: TEXT_MORE while the features are collapsed and TEXT_LESS while
     * they are shown.
     */
    private val TEXT_MORE = "+ More"
    private val TEXT_LESS = "- Less"

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflates against the parent without attaching it, so the parent's layout params apply
        // and RecyclerView adds the view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.quotation_adaptor, parent, false)
        return ViewHolder(view)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            // Keeps the inner feature list from scrolling on its own inside the outer list.
            holder.featuresRecyclerView?.isNestedScrollingEnabled = false
            // The feature adapter is set only when the item has features, and cleared otherwise.
            if (!addQuotationBean?.items?.get(position)?.features.isNullOrEmpty())
                // The features are copied into a new ArrayList for the inner adapter.
                holder.featuresRecyclerView?.adapter =
                    KeyValueListAdapter(
                        mContext,
                        ArrayList(addQuotationBean?.items?.get(position)?.features!!)
                    )
            else
                holder.featuresRecyclerView?.adapter = null

            // Holders are recycled, so each bind resets the row to collapsed with "+ More".
            // Expansion is not stored per item, so an item scrolled away and back comes back
            // collapsed.
            holder.featuresRecyclerView?.visibility = View.GONE
            holder.btnToggleFeatures.text = TEXT_MORE

            // register toggle listener
            holder.btnToggleFeatures.setOnClickListener {
                // The button acts on the list's current visibility, so each tap flips between
                // shown and hidden.
                if (holder.featuresRecyclerView?.visibility == View.VISIBLE) {
                    holder.featuresRecyclerView?.visibility = View.GONE
                    holder.btnToggleFeatures.text = TEXT_MORE
                } else {
                    holder.featuresRecyclerView?.visibility = View.VISIBLE
                    holder.btnToggleFeatures.text = TEXT_LESS
                }

            }

            holder.editQuantity.setText(addQuotationBean?.items?.get(position)?.quantity)

            holder.textTotalAmount?.text =
                String.format(mContext.getString(R.string.price_text), addQuotationBean?.items?.get(position)?.getFormattedTotal())

            holder.titleTV?.text = addQuotationBean?.items?.get(position)?.title
            // The supplier name is lowercased and then only its first letter is raised, for
            // example "BLUE STEEL" becomes "Blue steel".
            holder.textSubTitle?.text = addQuotationBean?.items?.get(position)?.supplier?.name?.lowercase()?.capitalize()

            holder.productImage.setImage(
                addQuotationBean?.items?.get(position)?.image_mini,
                mContext.getString(R.string.url_product_not_found)
            )

            // The listener uses the position captured at bind time to pick the item it reports.
            holder.productImage.setOnClickListener {
                mOnClick?.invoke(
                    -1,
                    arrayListOf(it),
                    addQuotationBean?.items?.get(position)
                )

            }
            holder.btnDelete.setOnClickListener {
                // Deletion is not done here; the item reaches mOnClick only after the user
                // confirms in the dialog.
                openDeleteQuotationDialog(addQuotationBean?.items?.get(position), it)
            }
            holder.btnDecreaseQty.setOnClickListener { if (mContext is AddToQuotationActivity) {
                    // Text that does not parse counts as 0, so "abc" becomes -1. updateItemQty
                    // then finds that value below the minimum and resets the field to the minimum.
                    val value = (holder.editQuantity.text.toString().toIntOrNull() ?: 0) - 1
                    holder.editQuantity.setText(value.toString())
                    updateItemQty(holder, position)
            } }
            holder.btnIncreaseQty.setOnClickListener {
                if (mContext is AddToQuotationActivity) {
                    val value = (holder.editQuantity.text.toString().toIntOrNull() ?: 0) + 1
                    holder.editQuantity.setText(value.toString())
                    updateItemQty(holder, position)
                }
            }
            // Returning false leaves the action unconsumed, so the platform's default handling of
            // Done still runs after the check.
            holder.editQuantity.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE)
                    updateItemQty(holder, position)
                false
            }
        }
    }

    private fun updateItemQty(holder: ViewHolder, position: Int) {
        if (mContext is AddToQuotationActivity) {
            val inputQty = holder.editQuantity.text
            // If min_qty or buy_in_multiple_of is missing, the rule checks below are skipped and
            // the user gets the "valid quantity" toast.
            val minOrderQty = addQuotationBean?.items?.get(position)?.min_qty?.toInt()
            // Allowing at most nine characters keeps the parsed number within Int range:
            // 999,999,999 is below 2,147,483,647.
            if (holder.editQuantity.text?.length!! < 10) {
                val qtyRatioFactor = addQuotationBean?.items?.get(position)?.buy_in_multiple_of?.toInt()
                if (!inputQty.isNullOrEmpty() && minOrderQty != null && qtyRatioFactor != null) {
                    val quantity = inputQty.toString().toInt()
                    // With a minimum of 10 and a multiple of 5, an entry of 7 shows a toast and
                    // resets the field to 10 without sending an update. An entry of 15 is sent to
                    // updateQuotation, and 12 triggers the multiple-of toast.
                    if (quantity < minOrderQty) {
                        AlertUtils.showToast(mContext, "Minimum orderable quantity is ${addQuotationBean?.items?.get(position)?.min_qty}")
                        holder.editQuantity.setText(minOrderQty.toString())
                    } else if (quantity % qtyRatioFactor == 0)
                        (mContext as AddToQuotationActivity).updateQuotation(
                            addQuotationBean?.id,
                            addQuotationBean?.items?.get(position)?.id,
                            quantity.toString(),
                            addQuotationBean?.items?.get(position)?.title,
                            null)
                    else
                        AlertUtils.showToast(
                            mContext,
                            "Please enter quantity in multiple of ${addQuotationBean?.items?.get(position)?.buy_in_multiple_of}"
                        )
                } else {
                    AlertUtils.showToast(mContext, "Please enter valid quantity")
                    // For empty input the field falls back to the minimum when one is known;
                    // otherwise the text is left as it is.
                    minOrderQty?.let { holder.editQuantity.setText(it.toString()) }
                }
            } else
                AlertUtils.showToast(mContext, "Please enter valid quantity")
        }
    }

    private fun openDeleteQuotationDialog(item: Items?, v: View) {
        // Builds the confirmation dialog with a full-screen style and shows it sliding up from the
        // bottom.
        ConfirmationDialog(mContext,
            "Delete",
            mContext.getString(R.string.remove_quotation_item_warning),
            null,
            R.style.full_dialog).apply {
            setDidConfirm {
                // The dialog is dismissed before the callback runs, so the receiver can change the
                // list without the dialog still showing.
                dismiss()
                mOnClick?.invoke(-1, arrayListOf(v), item)
            }
        }.show(DialogAnimation.BOTTOM_TO_TOP)
    }


    /**
     * Returns 0 when the bean or its item list is null or empty.
     */
    override fun getItemCount(): Int = if (addQuotationBean?.items.isNullOrEmpty()) 0 else addQuotationBean?.items?.size!!

    /**
     * Each row's views are looked up once when its holder is created. Views typed non-null must
     * exist in quotation_adaptor, because a missing id fails when the holder is built.
     */
    private inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        internal var titleTV: TextView? = v.findViewById(braronix.com.braronix.R.id.text_title)
        internal var textSubTitle: AppCompatTextView? = v.findViewById(braronix.com.braronix.R.id.sub_title)
        internal val btnToggleFeatures: AppCompatButton = v.findViewById(braronix.com.braronix.R.id.btn_toggle_features)
        internal var productImage: IBImageView = v.findViewById(braronix.com.braronix.R.id.product_image)
        internal var textTotalAmount: AppCompatTextView? = v.findViewById(braronix.com.braronix.R.id.text_item_price)
        internal var editQuantity: AppCompatEditText = v.findViewById(braronix.com.braronix.R.id.edit_product_qty)
        internal var btnDelete: AppCompatImageView = v.findViewById(braronix.com.braronix.R.id.btn_delete)
        internal var btnIncreaseQty: AppCompatImageButton = v.findViewById(braronix.com.braronix.R.id.btn_inc_qty)
        internal var btnDecreaseQty: AppCompatImageButton = v.findViewById(braronix.com.braronix.R.id.btn_dec_qty)
        internal var featuresRecyclerView: RecyclerView? = v.findViewById(braronix.com.braronix.R.id.features_list)

    }

}
