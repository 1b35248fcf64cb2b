/*
 * Binds coupon offers to row_offers cells, each showing a coupon code and description. A tap on a
 * row's terms text reports the tapped view and the row position through mOnClick, with -1 as the
 * first argument. The apply button is made visible only when shouldShowApplyOption is true.
 */
package braronix.com.braronix.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import braronix.com.braronix.R
import braronix.com.braronix.network.deprecated.bean.beanProductDetail.Offers

class AllOffersAdapter(
    private val mContext: Context,
    private val mOffersList: ArrayList<Offers>,
    private val shouldShowApplyOption: Boolean,
    private val mOnClick: ((Int, ArrayList<View>?, Any?) -> Unit)? = null
) : RecyclerView.Adapter<AllOffersAdapter.ViewHolder>() {

    private val TAG: String? = this::class.java.simpleName

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_offers, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textCouponCode.text = mOffersList[position].coupon_code
        holder.textCouponDescription.text = mOffersList[position].description
        holder.textTermsApply.setOnClickListener {
            // The tapped view travels in a one-item list, so the caller can work with the exact
            // terms view.
            mOnClick?.invoke(-1, arrayListOf(it), position)
        }

        // Visibility is never set back when the flag is false, so the layout's own visibility
        // stays. The flag is fixed per adapter, so recycled holders still match every row.
        if (shouldShowApplyOption)
            holder.buttonCouponApply.visibility = View.VISIBLE
    }

    override fun getItemCount(): Int {
        return mOffersList.size
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val textCouponCode: AppCompatTextView = v.findViewById(R.id.text_coupon_code)
        val textCouponDescription: AppCompatTextView = v.findViewById(R.id.coupon_text)
        val textTermsApply: AppCompatTextView = v.findViewById(R.id.coupon_tnc)
        val buttonCouponApply: AppCompatTextView = v.findViewById(R.id.btn_coupon_apply)
    }

}
