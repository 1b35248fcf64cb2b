/*
 * Runs when the user confirms payment on the review screen: it marks the GST declaration accepted
 * and disables the pay button. Only after setShippingAddress calls back does it open the payment
 * screen with the cart response and call checkout.
 */
package braronix.com.braronix.activity

import androidx.appcompat.widget.AppCompatButton
import braronix.com.braronix.R
import braronix.com.braronix.network.deprecated.bean.UserAddressDetail
import braronix.com.braronix.openOrderPaymentActivityForIntent

internal class ProceedToPayAction(
    private val address: UserAddressDetail?,
    private val activity: ReviewOrderActivity
) : () -> Unit {
    override fun invoke() {
        activity.mGstDeclarationAccepted = true
        activity.findViewById<AppCompatButton>(R.id.btn_proceed_to_pay).isEnabled = false
        activity.setShippingAddress(address?.addressbook!!) {
            activity.openOrderPaymentActivityForIntent(activity.mUserCartResponse)
            activity.checkout()
        }
    }

}
