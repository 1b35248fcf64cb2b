/*
 * Shows an order's price summary, with subtotal, shipping and final price each replacing its
 * loading placeholder. Values arrive either through the argument bundle built by `newInstance` and
 * read in `onCreate`, or later through `updateValue`. Both paths end in `setValueToDataField`,
 * which writes each non-null value into its text view using the `price_text` format.
 * `setValueToDataField` dereferences `view` with `!!`, so it must run only after `onCreateView`;
 * `onActivityCreated` meets this, and callers of `updateValue` must too.
 */
package braronix.com.braronix.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import braronix.com.braronix.R
import braronix.com.braronix.widgets.MockPlaceHolder

// the fragment initialization parameters
private const val TAX_INCLUSIVE_PRICE = "taxInclusivePrice"
private const val SHIPPING_CHARGE = "shippingCharge"
private const val DISCOUNT_PRICE = "discountPrice"
private const val FINAL_PRICE = "finalPrice"

/**
 * A simple [Fragment] subclass.
 * Use the [OrderDetailFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class OrderDetailFragment : Fragment() {
    /**
     * A null value means not yet known, and its placeholder stays visible.
     */
    private var taxInclusivePrice: String? = null
    private var shippingCharge: String? = null
    private var finalPrice: String? = null
    private var discountPrice: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, all four values stay null until `updateValue` supplies them.
        arguments?.let {
            taxInclusivePrice = it.getString(TAX_INCLUSIVE_PRICE)
            shippingCharge = it.getString(SHIPPING_CHARGE)
            discountPrice = it.getString(DISCOUNT_PRICE)
            finalPrice = it.getString(FINAL_PRICE)
        }
    }

    /**
     * Overwrites all four values, nulls included, then redraws. A null leaves the previously shown
     * text in place, because `setValueToDataField` skips null values.
     */
    fun updateValue(taxInclusivePrice: String?, shippingCharge: String?, discountPrice: String?, finalPrice: String?) {
        this.taxInclusivePrice = taxInclusivePrice
        this.shippingCharge = shippingCharge
        this.discountPrice = discountPrice
        this.finalPrice = finalPrice

        setValueToDataField()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_order_detail, container, false)
    }

    /**
     * Runs after `onCreateView`, so `view` is non-null here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setValueToDataField()
    }

    private fun setValueToDataField() {
        // For example, a `taxInclusivePrice` of "120" is substituted into `price_text`, and the
        // subtotal placeholder is hidden.
        taxInclusivePrice?.let {
            view!!.findViewById<MockPlaceHolder>(R.id.mock_subtotal_value).visibility = View.GONE
            view!!.findViewById<AppCompatTextView>(R.id.text_subtotal_value).text =
                String.format(getString(R.string.price_text), taxInclusivePrice)
        }

        shippingCharge?.let {
            view!!.findViewById<MockPlaceHolder>(R.id.mock_shipping_value).visibility = View.GONE
            view!!.findViewById<AppCompatTextView>(R.id.text_shipping_value).text =
                String.format(getString(R.string.price_text), shippingCharge)
        }

        finalPrice?.let {
            view!!.findViewById<MockPlaceHolder>(R.id.mock_final_price_value).visibility = View.GONE
            view!!.findViewById<AppCompatTextView>(R.id.text_final_price_value).text =
                String.format(getString(R.string.price_text), finalPrice)
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment OrderDetailFragment.
         */
        @JvmStatic
        fun newInstance(
            taxInclusivePrice: String?,
            shippingCharge: String?,
            discountPrice: String?,
            finalPrice: String?
        ) =
            OrderDetailFragment().apply {
                // These keys match the ones read back in `onCreate`.
                arguments = Bundle().apply {
                    putString(TAX_INCLUSIVE_PRICE, taxInclusivePrice)
                    putString(SHIPPING_CHARGE, shippingCharge)
                    putString(DISCOUNT_PRICE, discountPrice)
                    putString(FINAL_PRICE, finalPrice)
                }
            }
    }
}
