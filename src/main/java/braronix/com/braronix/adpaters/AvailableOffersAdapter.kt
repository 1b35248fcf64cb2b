/*
 * Binds a list of offers to row_layout_new_offer cells and sends taps to an
 * AvailableOffersClickListener. A tap on the terms text passes that offer's terms_and_conditions
 * to onPromoTncTapped. A tap on the apply button passes its coupon code to onApplyCouponTapped.
 * Both handlers look up the offer by the position captured at bind time.
 */
package braronix.com.braronix.adpaters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import braronix.com.braronix.R
import braronix.com.braronix.network.deprecated.bean.beanProductDetail.Offers

class AvailableOffersAdapter(
    private val mContext: Context,
    private val mOffersList: List<Offers>,
    private val shouldShowApplyOption: Boolean,
    private var listener: AvailableOffersClickListener
) : RecyclerView.Adapter<AvailableOffersAdapter.ViewHolder>() {

    private val TAG: String? = this::class.java.simpleName

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_layout_new_offer, parent, false)
        Log.d("Adapter", "in oncreateviewholder")
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvCouponCode.text = mOffersList[position].coupon_code
        holder.tvCouponDescription.text = mOffersList[position].description
        // The list is read at tap time, and a null terms_and_conditions is ignored then.
        holder.tvTermsApply.setOnClickListener { mOffersList[position].terms_and_conditions?.let { listener.onPromoTncTapped(it) } }
        // The apply button is made visible on every row without reading shouldShowApplyOption.
        holder.buttonCouponApply.visibility = View.VISIBLE
        // A null coupon_code throws a NullPointerException at tap time, not at bind time.
        holder.buttonCouponApply.setOnClickListener { listener.onApplyCouponTapped(mOffersList[position].coupon_code!!) }
    }

    override fun getItemCount(): Int {
        return mOffersList.size
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val tvCouponCode: AppCompatTextView = v.findViewById(R.id.tv_coupon_code)
        val tvCouponDescription: AppCompatTextView = v.findViewById(R.id.tv_offer_details)
        val tvTermsApply: AppCompatTextView = v.findViewById(R.id.tnc_coupon)
        val buttonCouponApply: AppCompatTextView = v.findViewById(R.id.btn_apply_coupon)
    }

}
