/*
 * Loads the user's orders and shows them as a list, or shows an empty or error view instead.
 * `onCreateView` inflates the layout, gives the list a layout manager and calls `getMyOrder`,
 * which the retry button also calls. `getMyOrder` starts an `OrdersHandler` request and, on
 * success, parses the result into `myOrderResponseClass`. The click handler reads that same field
 * to turn a tapped position into an order id, so clicks resolve against the most recent successful
 * load.
 */
package braronix.com.braronix.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.IBBaseFragment
import braronix.com.braronix.R
import braronix.com.braronix.adpaters.MyOrdersAdapter
import braronix.com.braronix.extensions.setLinearLayoutManager
import braronix.com.braronix.helpers.AnalyticsHelper
import braronix.com.braronix.network.deprecated.bean.OrderDetails.MyOrderResponseClass
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback
import braronix.com.braronix.network.latest.handlers.orderHandlers.OrdersHandler
import braronix.com.braronix.openOrderDetailActivity
import braronix.com.braronix.widgets.MockPlaceHolder

class MyOrderFragment : IBBaseFragment() {
    /**
     * Null until the first successful load; each success replaces it, and the adapter and click
     * handler index into its data list.
     */
    internal var myOrderResponseClass: MyOrderResponseClass? = null
    /**
     * Acts only when the third argument is an Int, used as a position into the stored data; if the
     * response or entry is missing, a null id is passed on to the detail screen.
     */
    private val mItemClickHandler: (Int, ArrayList<View>?, Any?) -> Unit = { _, _, any ->
        if (any is Int) {
            Log.d("Order_id---", "order_id---" + myOrderResponseClass?.data?.get(any)?.id)
            (activity as AppCompatActivity).openOrderDetailActivity(myOrderResponseClass?.data?.get(any)?.id)

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.my_order_fragment, container, false)
        // The layout manager is set before the request so the success callback only has to attach
        // an adapter.
        view.findViewById<RecyclerView>(R.id.orders_list).setLinearLayoutManager(requireContext())
        getMyOrder(view)
        // Retry reuses the same root view, and each call builds a new `OrdersHandler`.
        view.findViewById<AppCompatButton>(R.id.btn_retry).setOnClickListener { getMyOrder(view) }
        return view
    }

    private fun getMyOrder(v: View) {
        // Shows the loading placeholder and clears any earlier error before the request starts.
        v.findViewById<MockPlaceHolder>(R.id.progress_bar).visibility = View.VISIBLE
        v.findViewById<View>(R.id.view_something_went_wrong).visibility = View.GONE
        val ordersHandler = OrdersHandler(object : NetworkCallback {
            override fun handleOnSuccess(data: Any) {
                v.findViewById<View>(R.id.view_something_went_wrong).visibility = View.GONE
                v.findViewById<MockPlaceHolder>(R.id.progress_bar).visibility = View.GONE
                // The raw callback payload is parsed through its string form, so `data` must
                // serialize to JSON.
                myOrderResponseClass = JsonUtils.fromJson(data.toString(), MyOrderResponseClass::class.java)
                // Analytics receives the parsed response even when it is null.
                AnalyticsHelper.getInstance()?.getScreenViewEvents()?.userOrdersScreen(myOrderResponseClass)
                if (myOrderResponseClass != null) {
                    // Status is matched against literal strings; any other status only hides the
                    // progress placeholder and shows nothing else.
                    if ("success" == myOrderResponseClass?.status) {
                        // An adapter is attached only for a non-empty list while the fragment
                        // still has a context; a null context also falls through to the no-data
                        // view.
                        if (myOrderResponseClass?.data != null && myOrderResponseClass?.data?.size != 0 && context != null) {
                            v.findViewById<RecyclerView>(R.id.orders_list).adapter = MyOrdersAdapter(context!!, myOrderResponseClass!!.data, mItemClickHandler)
                        } else {
                            v.findViewById<View>(R.id.view_no_data_found).visibility = View.VISIBLE
                        }
                    } else if ("failure" == myOrderResponseClass?.status) {
                        v.findViewById<View>(R.id.view_something_went_wrong).visibility = View.VISIBLE
                    }
                } else {
                    // Reached when parsing yields null.
                    v.findViewById<View>(R.id.view_no_data_found).visibility = View.VISIBLE
                }
            }

            // A failed request hides the loader and shows the error view with the exception's
            // message.
            override fun handleOnFailure(exception: IBBaseException, err: Any) {
                v.findViewById<MockPlaceHolder>(R.id.progress_bar).visibility = View.GONE
                v.findViewById<View>(R.id.view_something_went_wrong).visibility = View.VISIBLE
                v.findViewById<AppCompatTextView>(R.id.text_error_message).text = exception.errorMessage
            }
        })
        // Starts the request; results arrive only through the callback above.
        ordersHandler.execute()
    }
}
