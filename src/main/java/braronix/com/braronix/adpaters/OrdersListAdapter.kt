/*
 * Shows the items of one order in a RecyclerView, one row per item, using a compact or a detailed
 * row layout chosen once at construction. Binding fills each row from its item plus the order-wide
 * payment mode, and sends every click to the single mOnClick callback with the row position. A
 * nested list in each row shows the item's features through KeyValueListAdapter.
 */
package braronix.com.braronix.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.R
import braronix.com.braronix.extensions.setLinearLayoutManager
import braronix.com.braronix.network.deprecated.bean.OrderDetails.MyOrderBeanClass
import braronix.com.braronix.network.deprecated.bean.OrderDetails.MyOrderDetailBeansClass
import braronix.com.braronix.widgets.IBImageView

/**
 * mOnClick always gets 0 as its first argument. A row click sends null views, and a track-button
 * click sends a one-element list holding the button, which is how callers can tell the two apart.
 */
class OrdersListAdapter(
    private val mContext: Context,
    private val mOrderDetail: MyOrderDetailBeansClass,
    private val detailedView: Boolean = false,
    private var mOnClick: (Int, ArrayList<View>?, Any?) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = javaClass.simpleName
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // detailedView applies to every row, so all holders of one adapter share one layout.
        return if (detailedView) {
            ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.order_detail_child_row, parent, false)
            )
        } else
            ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.order_child_row, parent, false)
            )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val orderItem: MyOrderBeanClass? = mOrderDetail.items?.get(position)
            holder.run {
                itemIV?.setImage(orderItem?.image_mini, mContext.getString(R.string.url_product_not_found))
                titleNameTV?.text = orderItem?.title
                statusValueTV?.text = orderItem?.state
                // Only the exact text "Item Cancelled" turns red, and any other state, including
                // null, is green. Setting a colour on every bind keeps a recycled row from showing
                // an old colour.
                if (orderItem?.state == "Item Cancelled") {
                    statusValueTV?.setTextColor(ContextCompat.getColor(mContext, R.color.red))
                } else {
                    statusValueTV?.setTextColor(ContextCompat.getColor(mContext, R.color.green))
                }
                totalTV?.text = String.format(mContext.getString(R.string.price_text), orderItem?.total)
                // Underscores become spaces, so "a_b" shows as "a b", and a null payment mode
                // leaves the text null.
                paymentValueTV?.text = (mOrderDetail.payment_mode)?.replace("_", " ")

                // Listeners are set on every bind and capture this bind's position, so a recycled
                // holder reports its current row.
                parentView?.setOnClickListener {
                    mOnClick(0, null, position)
                }
                btnTrackItem?.setOnClickListener { mOnClick(0, arrayListOf(it), position) }
                detailsList?.setLinearLayoutManager(mContext)
                // With null features the nested adapter becomes null, which clears any list left
                // over from a recycled row.
                detailsList?.adapter = orderItem?.features?.let {
                    KeyValueListAdapter(mContext, ArrayList<Any>(it))
                }
            }
        }
    }

    /**
     * A null items list counts as empty.
     */
    override fun getItemCount(): Int = mOrderDetail.items?.size ?: 0

    /**
     * Each view is nullable and every use is a safe call, so a layout without one of these ids
     * leaves that field null and its binding is skipped.
     */
    private class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val titleNameTV: AppCompatTextView? = v.findViewById(R.id.text_title)
        val statusValueTV: AppCompatTextView? = v.findViewById(R.id.order_status)
        val paymentValueTV: AppCompatTextView? = v.findViewById(R.id.text_payment_value)
        val totalTV: AppCompatTextView? = v.findViewById(R.id.text_order_amount)
        val itemIV: IBImageView? = v.findViewById(R.id.product_image)
        val parentView: ConstraintLayout? = v.findViewById(R.id.parent_view)
        val btnTrackItem: AppCompatButton? = v.findViewById(R.id.btn_track_item)
        val detailsList: RecyclerView? = v.findViewById(R.id.details_list)

    }
}
