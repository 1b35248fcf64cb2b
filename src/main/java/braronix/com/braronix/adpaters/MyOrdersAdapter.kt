/*
 * Binds a list of orders to a RecyclerView, one row per element of mList. Each row gets its own
 * nested OrdersListAdapter for that order's items, a header with the order number and pluralised
 * item count, and a booking date rebuilt from its leading "year-month-day" token. Clicks in a
 * nested list reach onClick with their first two arguments unchanged and the third replaced by the
 * row's position.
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

class MyOrdersAdapter(
    private val mContext: Context,
    private val mList: ArrayList<MyOrderDetailBeansClass>,
    private val onClick: (Int, ArrayList<View>?,Any?) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG: String = javaClass.simpleName

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.my_order_adapter,parent,false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is ViewHolder -> {
                val order = mList[position]
                val order_booked_date = order.order_booked_date
                holder.apply {
                    // The !! calls require my_order_adapter to contain every id looked up by
                    // ViewHolder, or binding throws NullPointerException. Nested scrolling is off
                    // so that the outer list handles scrolling.
                    orderItemList!!.setLinearLayoutManager(mContext)
                    orderItemList!!.isNestedScrollingEnabled=false
                    // position is captured at bind time, and the nested adapter's own third value
                    // is dropped.
                    orderItemList!!.adapter = OrdersListAdapter(mContext, order, mOnClick = {p1,p2:ArrayList<View>?,p3->
                        onClick.invoke(p1,p2,position)
                    })

                    // The plural form is picked from items.size, and that size is also formatted
                    // into the text.
                    val orderCount = order.items?.run { mContext.resources.getQuantityString(R.plurals.text_items_count,size,size) }
                    orderIdTV!!.text = "${order.order_no} ($orderCount)"

                    // The booking date starts with "year-month-day"
                    bookingDateTV!!.text = ""
                    // Clearing the label first matters because holders are recycled: a row whose
                    // date is null, empty or malformed would otherwise keep the date of an order
                    // bound earlier.
                    if (order_booked_date != null) {
                        if (order_booked_date.isNotEmpty()) {
                            // Text after the first space, such as a time, is ignored.
                            val orderBookedDate: Array<String> = order_booked_date.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            if (orderBookedDate.isNotEmpty()) {
                                val date = orderBookedDate[0];
                                val dates = date.split("-".toRegex()).dropLastWhile { it.isEmpty()}.toTypedArray()
                                // Fewer than three parts leave the label empty; otherwise the
                                // first three parts are read with toInt as year, month and day.
                                if (dates.size >= 3) {
                                    val year = dates[0].toInt()
                                    val month = dates[1].toInt()
                                    val day = dates[2].toInt()
                                    // The result is day, month name from Month, then year, and it
                                    // fills product_booking_date, which is parsed as HTML.
                                    val dateString = "$day ${Month.getInstance().getMonthName(month)}, $year"
                                    bookingDateTV!!.text = HtmlCompat.fromHtml(String.format(mContext.getString(R.string.product_booking_date),dateString), HtmlCompat.FROM_HTML_MODE_LEGACY)
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Finds the row's views once per inflated layout, so rebinding a recycled row does not repeat
     * the lookups.
     */
    private class ViewHolder (v: View) : RecyclerView.ViewHolder(v) {
        var orderTextTV: AppCompatTextView? = v.findViewById(R.id.orderTextTV)
        var orderIdTV: AppCompatTextView? = v.findViewById(R.id.orderIdTV)
        var bookingDateTV: AppCompatTextView? = v.findViewById(R.id.bookingDateTV)
        var orderItemList: RecyclerView? = v.findViewById(R.id.orders_item_list)
    }
}
