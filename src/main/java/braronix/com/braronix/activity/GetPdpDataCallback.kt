/*
 * Handles the product detail response for PDPActivity. On success it sends page-view analytics,
 * binds the data and starts the similar-products and bought-together requests, whose callbacks
 * each fill their own section. On failure it shows the error view with the message and hides the
 * loading placeholder and content. It also shows a snackbar whose Retry runs
 * GetPdpDataRetryAction.
 */
package braronix.com.braronix.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import braronix.com.braronix.R
import braronix.com.braronix.extensions.getView
import braronix.com.braronix.helpers.AnalyticsHelper
import braronix.com.braronix.helpers.SmartechEvents
import braronix.com.braronix.network.deprecated.bean.beanProductDetail.ProductDetailResponse
import braronix.com.braronix.utils.AlertUtils
import braronix.com.braronix.widgets.MockPlaceHolder

@SuppressLint("SetTextI18n")
class GetPdpDataCallback(val activity: PDPActivity,
                         private val skuId: String): Function3<Boolean, ProductDetailResponse?, String?, Unit> {

    override fun invoke(isSuccess: Boolean, response: ProductDetailResponse?, msg: String?) {

        if (isSuccess) {
            AnalyticsHelper.getInstance()?.screenViewEvents?.pdpView(response)
            SmartechEvents.pdpView(activity, response)

            // The analytics calls above run even for a null response; only the binding is skipped.
            response?.let {
                activity.bindData(it)
            }

            // Both follow-up requests use the sku given at construction and run even when the
            // response is null.
            activity.mApiHelper.getSimilarProducts(skuId, GetPdpDataSimilarProductsCallback(this))
            activity.mApiHelper.getBoughtTogetherProducts(skuId, GetPdpDataAlsoViewedCallback(this))
        } else {
            activity.findViewById<AppCompatTextView>(R.id.text_error_message).text = msg
            activity.findViewById<View>(R.id.view_something_went_wrong).visibility = View.VISIBLE
            activity.findViewById<MockPlaceHolder>(R.id.progress_bar_product_detail).visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.content_view).visibility = View.GONE
            AlertUtils.showSnackBar(activity.getView(), msg, "Retry",
                    GetPdpDataRetryAction(this))
        }
    }
}
