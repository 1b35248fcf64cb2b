/*
 * Binds a fixed seven-row timeline of delivery stages for one item of a TrackOrderResponse, the
 * item picked by mItemPosition. orderStates gives the row count and the labels, and the
 * companion's index constants pick the branch each row takes in onBindViewHolder. Each bind reads
 * the item's quantity, its state and the timestamp for that row's stage. A stage with a timestamp
 * shows its date, time and the normal indicator; one without shows a red or faded indicator.
 * Across binds, isCancelledShownToUi and cancelledLabelPosition together decide which single row
 * of a cancelled item carries the cancelled label.
 */
package braronix.com.braronix.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.R
import braronix.com.braronix.network.deprecated.bean.TrackOrderResponse
import braronix.com.braronix.network.deprecated.utils.Constants
import braronix.com.braronix.network.deprecated.utils.DateUtils
import braronix.com.braronix.widgets.DividerView

/**
 * Takes the whole response plus the index of the item to track. mContext is read only to load the
 * quantity string resource.
 */
class TrackOrderAdapter(
    private val mData: TrackOrderResponse?,
    private val mItemPosition: Int = 0,
    private val mContext: Context,
    onClick: ((viewId: Int, arrayList: ArrayList<View>, objPairsArayly: Any?) -> Unit)? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Adapter-wide rather than per row, so the cancelled label goes on only the first row bound
     * with a missing timestamp while the item is cancelled. The shown code only ever sets it to
     * true, so later binds show the label again only on the row that first claimed it.
     */
    private var isCancelledShownToUi: Boolean = false
    /**
     * Row index that first showed the cancelled label. It starts at NO_POSITION, so the check in
     * onBindViewHolder before the when matches no row until a branch claims the label; it is then
     * recorded at the end of the bind.
     */
    private var cancelledLabelPosition: Int = RecyclerView.NO_POSITION
    /**
     * Gives both the row count and each row's title. Index i pairs with the companion constant
     * whose value is i, so reordering this list changes which when branch draws each label.
     */
    private val orderStates = listOf(
        "Order Booked",
        "Order Confirmed",
        "Item Processing",
        "Item Shipped",
        "In Transit",
        "Out for Delivery",
        "Delivery"
    )

    /**
     * Looks up the row's views once per inflated row. Each field is nullable, so a view missing
     * from row_order_state is null and every use through ?. is skipped for it.
     */
    private inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val stateLineTop: DividerView? = v.findViewById<DividerView>(R.id.state_line_top)
        val stateLineBottom: DividerView? = v.findViewById<DividerView>(R.id.state_line_bottom)
        val textOrderQty: AppCompatTextView? = v.findViewById<AppCompatTextView>(R.id.text_order_qty)
        val textTrackingNumber: AppCompatTextView? = v.findViewById<AppCompatTextView>(R.id.text_order_tracking_number)
        val textCourierName: AppCompatTextView? = v.findViewById<AppCompatTextView>(R.id.text_order_courier_name)
        val textStateDate: AppCompatTextView? = v.findViewById<AppCompatTextView>(R.id.text_state_date)
        val textStateTime: AppCompatTextView? = v.findViewById<AppCompatTextView>(R.id.text_state_time)
        val textOrderState: AppCompatTextView? = v.findViewById<AppCompatTextView>(R.id.text_order_state)
        val imgOrderState: AppCompatImageView? = v.findViewById<AppCompatImageView>(R.id.image_order_state)
        val textItemDelivered: AppCompatTextView? = v.findViewById<AppCompatTextView>(R.id.text_item_delivered)
        val viewStateIndicator: View? = v.findViewById<View>(R.id.view_state_indicator)
        val textOrderCancelled: AppCompatTextView? = v.findViewById<AppCompatTextView>(R.id.text_order_cancelled)
    }

    /**
     * Every row inflates the same layout whatever the viewType. attachToRoot is false because
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.row_order_state, parent, false)
        return ViewHolder(view)
    }


    /**
     * Always seven rows, even when mData is null or holds no items, since the count does not
     * depend on the response.
     */
    override fun getItemCount(): Int = orderStates.size

    /**
     * Fills one timeline row. Rows are recycled, so each branch sets the visibility of the views
     * it relies on rather than trusting what a previous position left behind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns this inner ViewHolder, so the check passes for this
        // adapter's holders and smart-casts holder for the body.
        if (holder is ViewHolder) {
            // Inside run the bare view names refer to the holder's fields; writes to the adapter's
            // flag are qualified with this@TrackOrderAdapter so they reach the adapter rather than
            // the holder.
            holder.run {
                // The item's quantity is formatted into the qty_amount resource, and the result is
                // parsed as HTML in legacy mode so any markup in the resource is rendered.
                holder.textOrderQty?.text = HtmlCompat.fromHtml(
                    String.format(
                        mContext.getString(R.string.qty_amount),
                        mData?.response?.data?.orderItems?.get(mItemPosition)?.quantity
                    ), HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                holder.textOrderState?.text = orderStates[position]
                // Read again on every bind from the tracked item's state, so a new response object
                // means a new adapter rather than a changed flag.
                val isCancelled : Boolean = mData?.response?.data?.orderItems?.get(mItemPosition)?.state == Constants.ITEM_CANCELLED
                // Reset before the when so a recycled row does not keep a label from another
                // position. Only the row recorded in cancelledLabelPosition gets it back here; the
                // branches below may turn it on for the first claim.
                textOrderCancelled?.visibility = if (isCancelled && position == cancelledLabelPosition) View.VISIBLE else View.GONE
                // A state without a timestamp is shown as not reached yet
                when (position) {
                    // First row, so the line above the icon is hidden. This branch reads no
                    // timestamp and always sets the reached indicator.
                    ORDER_BOOKED -> {
                        stateLineTop?.visibility = View.GONE
                        stateLineBottom?.visibility = View.VISIBLE
                        textTrackingNumber?.visibility = View.GONE
                        textCourierName?.visibility = View.GONE
                        textOrderQty?.visibility = View.VISIBLE
                        textItemDelivered?.visibility = View.GONE
                        textStateDate?.visibility = View.VISIBLE
                        textStateTime?.visibility = View.VISIBLE
                        imgOrderState?.setImageResource(R.drawable.ic_package)
                        textStateDate?.text = ""
                        textStateTime?.text = ""
                        viewStateIndicator?.setBackgroundResource(R.drawable.ic_order_state_indicator)
                    }
                    // Unlike the later stages, a missing confirmation timestamp gives the red
                    // indicator rather than the faded one.
                    ORDER_CONFIRMED -> {
                        stateLineTop?.visibility = View.VISIBLE
                        stateLineBottom?.visibility = View.VISIBLE
                        textTrackingNumber?.visibility = View.GONE
                        textCourierName?.visibility = View.GONE
                        textOrderQty?.visibility = View.VISIBLE
                        textItemDelivered?.visibility = View.GONE
                        textStateDate?.visibility = View.VISIBLE
                        textStateTime?.visibility = View.VISIBLE
                        imgOrderState?.setImageResource(R.drawable.ic_order_confirmed)
                        // let runs only with a non-null timestamp; if any link in the chain is
                        // null, the run block after ?: handles the not-reached case.
                        mData?.response?.data?.orderItems?.get(mItemPosition)?.confirmed?.timestamp?.let { timestamp ->
                            textStateDate?.text = DateUtils.getDate(timestamp)
                            textStateTime?.text = DateUtils.getTime(timestamp)
                            viewStateIndicator?.setBackgroundResource(R.drawable.ic_order_state_indicator)
                        } ?: run {
                            viewStateIndicator?.setBackgroundResource(R.drawable.ic_order_state_indicator_red)
                            // Example: a cancelled item with confirmed and processing timestamps
                            // but no shipped one. Rows 0 to 2 bind normally, row 3 finds the flag
                            // false, shows the label and sets the flag, and rows 4 to 6 leave the
                            // label hidden.
                            if(isCancelled && !this@TrackOrderAdapter.isCancelledShownToUi){
                                textOrderCancelled?.visibility = View.VISIBLE
                                this@TrackOrderAdapter.isCancelledShownToUi = true
                            }
                        }
                    }
                    // When this stage has not been reached, the quantity, date and time are all
                    // hidden, so only the title, icon and faded indicator remain.
                    ITEM_PROCESSING -> {
                        stateLineTop?.visibility = View.VISIBLE
                        stateLineBottom?.visibility = View.VISIBLE
                        textTrackingNumber?.visibility = View.GONE
                        textCourierName?.visibility = View.GONE
                        textItemDelivered?.visibility = View.GONE
                        textStateDate?.visibility = View.VISIBLE
                        textStateTime?.visibility = View.VISIBLE
                        mData?.response?.data?.orderItems?.get(mItemPosition)?.processing?.timestamp?.let { timestamp ->
                            textOrderQty?.visibility = View.VISIBLE
                            textStateDate?.visibility = View.VISIBLE
                            textStateTime?.visibility = View.VISIBLE
                            textStateDate?.text = DateUtils.getDate(timestamp)
                            textStateTime?.text = DateUtils.getTime(timestamp)
                            viewStateIndicator?.setBackgroundResource(R.drawable.ic_order_state_indicator)
                        } ?: run {
                            textOrderQty?.visibility = View.GONE
                            textStateDate?.visibility = View.GONE
                            textStateTime?.visibility = View.GONE
                            viewStateIndicator?.setBackgroundResource(R.drawable.ic_order_state_indicator_faded)
                            if(isCancelled && !this@TrackOrderAdapter.isCancelledShownToUi){
                                textOrderCancelled?.visibility = View.VISIBLE
                                this@TrackOrderAdapter.isCancelledShownToUi = true
                            }
                        }
                        // The icon is set after either branch, so it shows whether or not the
                        // stage has been reached.
                        imgOrderState?.setImageResource(R.drawable.ic_trolley)
                    }
                    // Tracking number and courier name are hidden in both outcomes, so this row
                    // never shows them.
                    ITEM_SHIPPED -> {
                        stateLineTop?.visibility = View.VISIBLE
                        stateLineBottom?.visibility = View.VISIBLE
                        textItemDelivered?.visibility = View.GONE
                        mData?.response?.data?.orderItems?.get(mItemPosition)?.itemShipped?.timestamp?.let { timestamp ->
                            textTrackingNumber?.visibility = View.GONE
                            textOrderQty?.visibility = View.VISIBLE
                            textCourierName?.visibility = View.GONE
                            textStateDate?.visibility = View.VISIBLE
                            textStateTime?.visibility = View.VISIBLE
                            textStateDate?.text = DateUtils.getDate(timestamp)
                            textStateTime?.text = DateUtils.getTime(timestamp)
                            viewStateIndicator?.setBackgroundResource(R.drawable.ic_order_state_indicator)
                        } ?: run {
                            textTrackingNumber?.visibility = View.GONE
                            textOrderQty?.visibility = View.GONE
                            textCourierName?.visibility = View.GONE
                            textStateDate?.visibility = View.GONE
                            textStateTime?.visibility = View.GONE
                            viewStateIndicator?.setBackgroundResource(R.drawable.ic_order_state_indicator_faded)
                            if(isCancelled && !this@TrackOrderAdapter.isCancelledShownToUi){
                                textOrderCancelled?.visibility = View.VISIBLE
                                this@TrackOrderAdapter.isCancelledShownToUi = true
                            }
                        }
                        imgOrderState?.setImageResource(R.drawable.ic_document_tick)
                    }
                    // Date and time start hidden and are shown again only inside let, so a row
                    // without a transit timestamp keeps them hidden.
                    ITEM_IN_TRANSIT -> {
                        stateLineTop?.visibility = View.VISIBLE
                        stateLineBottom?.visibility = View.VISIBLE
                        textCourierName?.visibility = View.GONE
                        textItemDelivered?.visibility = View.GONE
                        textStateDate?.visibility = View.GONE
                        textStateTime?.visibility = View.GONE
                        mData?.response?.data?.orderItems?.get(mItemPosition)?.inTransit?.timestamp?.let { timestamp ->
                            textTrackingNumber?.visibility = View.GONE
                            textOrderQty?.visibility = View.VISIBLE
                            textStateDate?.visibility = View.VISIBLE
                            textStateTime?.visibility = View.VISIBLE
                            textStateDate?.text = DateUtils.getDate(timestamp)
                            textStateTime?.text = DateUtils.getTime(timestamp)
                            viewStateIndicator?.setBackgroundResource(R.drawable.ic_order_state_indicator)
                        } ?: run {
                            textTrackingNumber?.visibility = View.GONE
                            textOrderQty?.visibility = View.GONE
                            viewStateIndicator?.setBackgroundResource(R.drawable.ic_order_state_indicator_faded)
                            if(isCancelled && !this@TrackOrderAdapter.isCancelledShownToUi){
                                textOrderCancelled?.visibility = View.VISIBLE
                                this@TrackOrderAdapter.isCancelledShownToUi = true
                            }
                        }
                        imgOrderState?.setImageResource(R.drawable.ic_transit)
                    }
                    // Same shape as the in-transit row: date and time appear only when an
                    // out-for-delivery timestamp exists.
                    ITEM_OUT_FOR_DELIVERY -> {
                        stateLineTop?.visibility = View.VISIBLE
                        stateLineBottom?.visibility = View.VISIBLE
                        textCourierName?.visibility = View.GONE
                        textItemDelivered?.visibility = View.GONE
                        textStateDate?.visibility = View.GONE
                        textStateTime?.visibility = View.GONE
                        mData?.response?.data?.orderItems?.get(mItemPosition)?.itemOutForDelivery?.timestamp?.let { timestamp ->
                            textTrackingNumber?.visibility = View.GONE
                            textOrderQty?.visibility = View.VISIBLE
                            textStateDate?.visibility = View.VISIBLE
                            textStateTime?.visibility = View.VISIBLE
                            textStateDate?.text = DateUtils.getDate(timestamp)
                            textStateTime?.text = DateUtils.getTime(timestamp)
                            viewStateIndicator?.setBackgroundResource(R.drawable.ic_order_state_indicator)
                        } ?: run {
                            textTrackingNumber?.visibility = View.GONE
                            textOrderQty?.visibility = View.GONE
                            viewStateIndicator?.setBackgroundResource(R.drawable.ic_order_state_indicator_faded)
                            if(isCancelled && !this@TrackOrderAdapter.isCancelledShownToUi){
                                textOrderCancelled?.visibility = View.VISIBLE
                                this@TrackOrderAdapter.isCancelledShownToUi = true
                            }
                        }
                        imgOrderState?.setImageResource(R.drawable.ic_box_sent)
                    }
                    // Last row, so the line below the icon is hidden. The delivered text appears
                    // only alongside a delivery timestamp, and the quantity is hidden in both
                    // outcomes.
                    ITEM_DELIVERY -> {
                        stateLineTop?.visibility = View.VISIBLE
                        stateLineBottom?.visibility = View.GONE
                        textTrackingNumber?.visibility = View.GONE
                        textCourierName?.visibility = View.GONE
                        textOrderQty?.visibility = View.GONE
                        textStateDate?.visibility = View.GONE
                        textStateTime?.visibility = View.GONE
                        mData?.response?.data?.orderItems?.get(mItemPosition)?.itemDelivered?.timestamp?.let { timestamp ->
                            textItemDelivered?.visibility = View.VISIBLE
                            textStateDate?.visibility = View.VISIBLE
                            textStateTime?.visibility = View.VISIBLE
                            textStateDate?.text = DateUtils.getDate(timestamp)
                            textStateTime?.text = DateUtils.getTime(timestamp)
                            viewStateIndicator?.setBackgroundResource(R.drawable.ic_order_state_indicator)
                        } ?: run {
                            textItemDelivered?.visibility = View.GONE
                            viewStateIndicator?.setBackgroundResource(R.drawable.ic_order_state_indicator_faded)
                            if(isCancelled && !this@TrackOrderAdapter.isCancelledShownToUi){
                                textOrderCancelled?.visibility = View.VISIBLE
                                this@TrackOrderAdapter.isCancelledShownToUi = true
                            }
                        }
                        imgOrderState?.setImageResource(R.drawable.ic_delivery)
                    }
                }
                if (textOrderCancelled?.visibility == View.VISIBLE) cancelledLabelPosition = position
            }
        }
    }

    /**
     * Row indexes for the when in onBindViewHolder. Each value must equal the index of its title
     * in orderStates, from 0 for booked to 6 for delivery.
     */
    companion object {
        private const val ORDER_BOOKED = 0
        private const val ORDER_CONFIRMED = 1
        private const val ITEM_PROCESSING = 2
        private const val ITEM_SHIPPED = 3
        private const val ITEM_IN_TRANSIT = 4
        private const val ITEM_OUT_FOR_DELIVERY = 5
        private const val ITEM_DELIVERY = 6
    }

}
