/*
 * Handles a click that looks up an order number typed into the etOrderNo field. It calls
 * TrackOrderActivity's order-number overload and shows the result in that activity's list.
 */
package braronix.com.braronix.activity

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.R
import braronix.com.braronix.adpaters.TrackOrderAdapter
import braronix.com.braronix.extensions.setLinearLayoutManager

class TrackOrderClickListener(private val activity: TrackOrderActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val etOrderNo = activity.findViewById<AppCompatEditText>(R.id.etOrderNo)
        // An empty or missing entry ends the click without a request.
        if(etOrderNo.text.isNullOrEmpty()) return
        // A failed lookup returns a null response, so the list is left as it was.
        activity.getTrackingDetails(etOrderNo.text.toString()) { success, trackOrderResponse ->
            trackOrderResponse?.let {
                activity.findViewById<RecyclerView>(R.id.list_order_state).setLinearLayoutManager(activity)
                activity.findViewById<RecyclerView>(R.id.list_order_state).adapter = TrackOrderAdapter(it, activity.mItemPosition, activity, null)
            }
        }
    }
}
