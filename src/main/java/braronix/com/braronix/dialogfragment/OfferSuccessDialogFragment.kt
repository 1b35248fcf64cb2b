/*
 * Shows a full-width dialog confirming that a coupon was applied, with a price and the coupon
 * code. newInstance stores both strings in the arguments bundle, onCreate reads them back into
 * fields, and onViewCreated fills the text views from those fields, so the fragment should be
 * created through newInstance for the text to be filled. Tapping the root layout dismisses the
 * dialog.
 */
package braronix.com.braronix.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import braronix.com.braronix.R

// Argument keys for the fragment bundle
private const val PRICE = "price"
private const val COUPON = "coupon"

/**
 * A simple [Fragment] subclass.
 * Use the [OfferSuccessDialogFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class OfferSuccessDialogFragment : DialogFragment() {
    /**
     * Both stay null when no arguments were set, and String.format and the string template below
     * then print "null".
     */
    private var price: String? = null
    private var coupon: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            price = it.getString(PRICE)
            coupon = it.getString(COUPON)
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart because the dialog window exists by then. The width fills the
        // screen and the height wraps the content.
        dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_offer_success_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialiseView()
    }

    override fun getTheme(): Int {
        return R.style.RoundedCornersDialog
    }


    private fun initialiseView() {
        view!!.findViewById<ConstraintLayout>(R.id.dialog_layout).setOnClickListener {
            dismiss()
        }

        // The price_text resource is used as a format pattern, with price as its argument.
        view!!.findViewById<AppCompatTextView>(R.id.tv_coupon_price).text =
                String.format(getString(R.string.price_text), price)

        view!!.findViewById<AppCompatTextView>(R.id.tv_coupon_code_applied).text =
                "'$coupon' Applied"

    }

    companion object {

        const val TAG = "OfferSuccessDialogFragment"

        @JvmStatic
        fun newInstance(price: String, coupon: String) =
                OfferSuccessDialogFragment().apply {
                    arguments = Bundle().apply {
                        putString(PRICE, price)
                        putString(COUPON, coupon)
                    }
                }
    }
}
