/*
 * Shows one order's details in a RecyclerView that holds at most one row. Binding that row builds
 * a nested OrdersListAdapter in detailed mode for the order's items. It also writes a header with
 * the order number and item count, and a booking date rebuilt from its leading "year-month-day"
 * token. Clicks from the nested list go to the optional onClick unchanged, and nothing happens if
 * onClick is null.
 */
package braronix.com.braronix.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.R
import braronix.com.braronix.extensions.setLinearLayoutManager
import braronix.com.braronix.network.deprecated.bean.OrderDetails.MyOrderDetailBeansClass
import braronix.com.braronix.utils.Month

class MyOrderDetailAdapter(
    private val mContext: Context,
    private val order: MyOrderDetailBeansClass?,
    private val onClick : ((Int,ArrayList<View>?,Any?) -> Unit)?=null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG: String = javaClass.simpleName

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.my_order_detail_adapter,parent,false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is ViewHolder -> {
                val order_booked_date = order?.order_booked_date


                holder.apply {
                    orderItemList?.setLinearLayoutManager(mContext)
                    orderItemList?.isNestedScrollingEnabled=false
                    // A null order leaves the nested list with no adapter; otherwise all three
                    // click arguments are forwarded as received.
                    orderItemList?.adapter = order?.let {
                        OrdersListAdapter(mContext,
                            it, detailedView = true,mOnClick = {p1,p2:ArrayList<View>?,p3->
                                onClick?.invoke(p1,p2,p3)
                            })
                    }

                    // The plural form is chosen by items.size, which is also formatted into the
                    // text; a null items list skips run and gives null.
                    val num_of_items = order?.items?.run { mContext.resources.getQuantityString(R.plurals.text_items_count,size,size) }
                    orderIdTV?.text = "${order?.order_no} (${num_of_items})"

                    // The booking date starts with "year-month-day"
                    if (order_booked_date != null) {
                        if (order_booked_date.isNotEmpty()) {
                            // Only the text before the first space is parsed, so any trailing time
                            // is ignored; dropLastWhile discards trailing empty pieces.
                            val orderBookedDate: Array<String> = order_booked_date.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            if (orderBookedDate.isNotEmpty()) {
                                val date = orderBookedDate[0]
                                val dates = date.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                // With fewer than three dash-separated parts the label is left as
                                // it was; otherwise the first three parts are read with toInt and
                                // any extra parts are ignored.
                                if (dates.size >= 3) {
                                    val year = dates[0].toInt()
                                    val month = dates[1].toInt()
                                    val day = dates[2].toInt()
                                    // The parts are reordered as day, the name Month gives for the
                                    // month number, then year, and inserted into
                                    // product_booking_date before HTML parsing.
                                    val dateString = "$day ${Month.getInstance().getMonthName(month)}, $year"
                                    bookingDateTV?.text = HtmlCompat.fromHtml(String.format(mContext.getString(R.string.product_booking_date),dateString), HtmlCompat.FROM_HTML_MODE_LEGACY)
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    override fun getItemCount(): Int {
        // One row exists only when an order does, so binding only ever happens at position 0.
        return (if (order!=null) 1 else 0)
    }

    /**
     * Finds the row's views once per inflated layout; the fields are nullable and used through ?.,
     * so an id missing from the layout just skips that update.
     */
    private class ViewHolder (v: View) : RecyclerView.ViewHolder(v) {
        var orderTextTV: AppCompatTextView? = v.findViewById(R.id.orderTextTV)
        var orderIdTV: AppCompatTextView? = v.findViewById(R.id.orderIdTV)
        var bookingDateTV: AppCompatTextView? = v.findViewById(R.id.bookingDateTV)
        var orderItemList: RecyclerView? = v.findViewById(R.id.orders_item_list)
    }
}
