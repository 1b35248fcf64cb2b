/*
 * Checks whether a product ships to a typed pincode on the product page and shows the result. On
 * click it hides the keyboard and rejects an empty field with a snackbar, then shows a progress
 * bar and disables the button during the API call. The callback restores both, then either swaps
 * the entry card for a details card built from the response and the product's shipment
 * information, or shows a toast.
 */
package braronix.com.braronix.activity

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import braronix.com.braronix.R
import braronix.com.braronix.extensions.endEditing
import braronix.com.braronix.extensions.view
import braronix.com.braronix.network.deprecated.bean.beanProductDetail.ProductDetailResponse
import braronix.com.braronix.utils.AlertUtils
import org.sufficientlysecure.htmltextview.HtmlTextView

class PincodeCheckClickListener(private val activity: PDPActivity, private val product: ProductDetailResponse) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        activity.findViewById<AppCompatButton>(R.id.btn_check_pincode).endEditing(activity)
        val pincode = activity.findViewById<AppCompatEditText>(R.id.edit_pincode).text.toString()
        // An empty field stops here before any request or UI change, so the button stays enabled.
        if (activity.findViewById<AppCompatEditText>(R.id.edit_pincode).text.isNullOrEmpty()) {
            AlertUtils.showSnackBar(activity.view, "Enter your pincode")
            return
        }

        activity.findViewById<ProgressBar>(R.id.pincode_progress_bar).visibility = View.VISIBLE
        // Keeping the button disabled blocks repeat requests until the callback enables it again.
        activity.findViewById<AppCompatButton>(R.id.btn_check_pincode).isEnabled = false
        activity.mApiHelper.pincodeAvailabilityCheck(
            product.data!!.sku,
            pincode
        ) { success, response, _ ->
            activity.findViewById<ProgressBar>(R.id.pincode_progress_bar).visibility = View.GONE
            activity.findViewById<AppCompatButton>(R.id.btn_check_pincode).isEnabled = true

            // Success needs both the call's flag and no error in the body; a completed call whose
            // body carries an error goes to the toast branch instead.
            if (success && response?.error == null) {
                activity.findViewById<CardView>(R.id.card_enter_pincode).visibility = View.GONE
                activity.findViewById<CardView>(R.id.card_pincode_details).visibility = View.VISIBLE
                activity.findViewById<AppCompatTextView>(R.id.text_prepaid_msg).text =
                    response?.prepaid_message
                activity.findViewById<AppCompatTextView>(R.id.text_cod_msg).text =
                    response?.cod_message
                activity.findViewById<HtmlTextView>(R.id.text_delivery_msg).setHtml(
                    String.format(
                        activity.getString(R.string.delivery_info_text),
                        response?.pincode_obj?.state,
                        response?.pincode_obj?.pincode
                    )
                )

                // Title, message and days fill the format's placeholders in that order; a null
                // field from shipmentInformation is formatted as the text null.
                val shippingTitle =
                    String.format(
                        activity.getString(R.string.shipping_info_text),
                        product.data!!.shipmentInformation?.title,
                        product.data!!.shipmentInformation?.message,
                        product.data!!.shipmentInformation?.days
                    )
                activity.findViewById<HtmlTextView>(R.id.shipping_info_text_updated)
                    .setHtml(
                        shippingTitle
                    )
            } else {
                if (response?.error != null)
                    AlertUtils.showToast(activity, response.error!!)
                else
                    AlertUtils.showToast(activity, "Something went wrong.")
            }
        }
    }
}
