/*
 * Shows the orders screen and keeps in orderStatus which flow opened it, so that leaving after a
 * payment also sends the user to the home screen.
 */
package braronix.com.braronix.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import braronix.com.braronix.IBBaseActivity
import braronix.com.braronix.R
import braronix.com.braronix.openHomeActivity

class MyOrderActivity : IBBaseActivity(),View.OnClickListener{

    private var orderStatus: String = ""

    override fun onClick(v: View?) {
        if (v?.id == R.id.back_link) {
            onBackPressed()
        } else {
            super.onClick(v)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.my_order_activity)

        val toolbarTitle = findViewById<AppCompatTextView>(R.id.toolbar_title)
        toolbarTitle.text = "My Orders"

        init()

        // The status comes from the key order inside the orderStatus bundle extra. Without that
        // bundle it stays an empty string.
        intent.getBundleExtra("orderStatus")?.let {
            orderStatus = it.getString("order","").toString()
            Log.d("order_status---","order---"+orderStatus)
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Normal back handling runs first, and then only a status equal to payment also opens the
        // home activity.
        if (orderStatus == "payment") {
            openHomeActivity()
        }
    }

}
