/*
 * Shows a product's price breakdown from a ProductDetailResponse: list and sale prices formatted
 * through the price_text string, a discount row and a GST row. Every value is written once in
 * init, and the close button is the only interaction.
 */
package braronix.com.braronix.dialogs

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView

import braronix.com.braronix.IBBaseDialog
import braronix.com.braronix.R
import braronix.com.braronix.network.deprecated.bean.beanProductDetail.ProductDetailResponse

import kotlin.math.roundToInt

class DialogPdpPricingDetails(context: Context?, theme: Int, productDetails: ProductDetailResponse, gravity: Int? = null):
        IBBaseDialog(context,theme,gravity) {
    init {

        setContentView(R.layout.dialog_pdp_pricing_details)
        findViewById<AppCompatImageButton>(R.id.btn_close).setOnClickListener {
            dismiss()
        }

        // With a null context the text is set to null, so the price field stays blank.
        findViewById<AppCompatTextView>(R.id.list_price).text = context?.getString(R.string.price_text)?.let { String.format(it, productDetails.data?.formattedStrikedPrice) }
        findViewById<AppCompatTextView>(R.id.discount_price).text = context?.getString(R.string.price_text)?.let { String.format(it, productDetails.data?.formattedSalePrice) }

        // Both lines require data to be non-null. The same discountVisibility value is applied to
        // the container and to its divider, so they show or hide together.
        findViewById<FrameLayout>(R.id.discount_amount_container).visibility = productDetails.data?.discountVisibility!!
        findViewById<View>(R.id.discount_amount_divider).visibility = productDetails.data!!.discountVisibility

        findViewById<AppCompatTextView>(R.id.discount_amount).text = "${productDetails.data?.formattedDiscountPercent}%"

        // The GST row shows only when tax rounds to a non-zero integer. For example, tax 0.4
        // rounds to 0 and hides the row, while 0.6 rounds to 1 and shows it. The row displays
        // gstInPercentage, not tax itself.
        if (productDetails.data?.tax != null && productDetails.data!!.tax!!.roundToInt() != 0) {
            findViewById<FrameLayout>(R.id.gst_info_container).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.gst_amount).text = "${productDetails.data!!.gstInPercentage}%"
        } else {
            findViewById<FrameLayout>(R.id.gst_info_container).visibility = View.GONE

        }

    }
}
