/*
 * Shows the tracking states of one order in a list. The order number and the tracking token come
 * from the launching intent. TrackOrderHandler fetches the tracking data, whose JSON reply is
 * parsed into a TrackOrderResponse and displayed through TrackOrderAdapter. A public overload
 * takes only an order number and no token; TrackOrderClickListener uses it for numbers the user
 * types in. Both paths need a stored user.
 */
package braronix.com.braronix.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.IBBaseActivity
import braronix.com.braronix.R
import braronix.com.braronix.adpaters.TrackOrderAdapter
import braronix.com.braronix.extensions.print
import braronix.com.braronix.extensions.setLinearLayoutManager
import braronix.com.braronix.network.deprecated.bean.TrackOrderResponse
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.db.AppPreference
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback
import braronix.com.braronix.network.latest.handlers.orderHandlers.TrackOrderHandler

class TrackOrderActivity : IBBaseActivity() {

    val TAG = javaClass.simpleName
    /**
     * The intent is re-read on every access. A missing extra or a null intent gives 0.
     */
    val mItemPosition: Int get() = intent?.getIntExtra("item_position", 0) ?: 0

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_track_order)
        findViewById<AppCompatTextView>(R.id.toolbar_title).text = "Track Order"

        init()
        // The debug layout is hidden in every case.
        findViewById<ConstraintLayout>(R.id.clDebugLayout).visibility = View.GONE
        // The success flag is ignored. Only a parsed response fills the list; on failure the list
        // keeps whatever it showed before.
        getTrackingDetails { success, trackOrderResponse ->
            trackOrderResponse?.let {
                findViewById<RecyclerView>(R.id.list_order_state).setLinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.list_order_state).adapter = TrackOrderAdapter(it, mItemPosition, this, null)
            }
        }
    }

    private fun getTrackingDetails(completion: (Boolean, TrackOrderResponse?) -> Unit){
        val orderNumber = intent?.getStringExtra("orderNumber")
        val awb = intent?.getStringExtra("tracking_token")
        // If either extra is missing, no request is made and the completion is never called.
        if (orderNumber != null && awb!= null) {
            // Throws a NullPointerException when no user is stored.
            val userObj = AppPreference.getInstance().user!!
            val handler = TrackOrderHandler(orderNumber, userObj.data?.email, awb, object : NetworkCallback {
                override fun handleOnSuccess(response: Any?) {
                    // The raw response is converted with toString() before JSON parsing.
                    val trackOrderResponse = JsonUtils.fromJson(response.toString(), TrackOrderResponse::class.java)
                    completion(true, trackOrderResponse)
                }

                override fun handleOnFailure(ibException: IBBaseException?, message: Any?) {
                    // On failure only the message is logged, and the callers receive null.
                    print(TAG, message.toString())
                    completion(false, null)
                }
            })
            handler.execute()
        }
    }

    /**
     * Called with a null order number, this does nothing and never invokes the completion.
     * Otherwise it sends a null tracking token.
     */
    fun getTrackingDetails(orderNumber : String?, completion: (Boolean, TrackOrderResponse?) -> Unit){
        orderNumber?.let {
            val userObj = AppPreference.getInstance().user!!
            val handler = TrackOrderHandler(orderNumber, userObj.data?.email, null, object : NetworkCallback {
                override fun handleOnSuccess(response: Any?) {
                    val trackOrderResponse = JsonUtils.fromJson(response.toString(), TrackOrderResponse::class.java)
                    completion(true, trackOrderResponse)
                }

                override fun handleOnFailure(ibException: IBBaseException?, message: Any?) {
                    print(TAG, message.toString())
                    completion(false, null)
                }
            })
            handler.execute()
        }
    }
}
