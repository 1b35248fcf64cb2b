/*
 * Retry button handler: it hides the error view and requests the product data for the sku again
 * through PDPActivity.getPdpData.
 */
package braronix.com.braronix.activity

import android.view.View
import braronix.com.braronix.R

class BindDataRetryClickListener(val skuId: String, val activity: PDPActivity): View.OnClickListener {

    override fun onClick(view: View) {
        activity.findViewById<View>(R.id.view_something_went_wrong).visibility = View.GONE
        activity.getPdpData(skuId)
    }
}
