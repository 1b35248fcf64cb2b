/*
 * Lists vendor offers, with one row_vendor_select row for each VendorData. Each row shows the
 * vendor name, the tax-inclusive price and, when the adapter was built with shouldShowAddToCart,
 * an add-to-cart button. Binding is passed to the holder's onBind. A tap on the button sends the
 * vendor code to the listener as an Int.
 */
package braronix.com.braronix.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import braronix.com.braronix.R
import braronix.com.braronix.models.vendor.VendorData

class MultipleVendorAdapter(
    private val mContext: Context,
    private val vendorList: ArrayList<VendorData>, private val shouldShowAddToCart: Boolean, var listener: MultipleVendorClickListener
): RecyclerView.Adapter<MultipleVendorAdapter.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root =
            LayoutInflater.from(parent.context).inflate(R.layout.row_vendor_select, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


            holder.onBind(vendorList[position])
    }

    override fun getItemCount(): Int {
        return vendorList.size
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var tvSoldBy = v.findViewById<AppCompatTextView>(R.id.tv_sold_by)
        var tvPrice = v.findViewById<AppCompatTextView>(R.id.tv_price)
        var btnAddToCart = v.findViewById<AppCompatButton>(R.id.btn_add_to_cart)
        fun onBind(vendorData: VendorData) {
            // If the vendor or its name is null, the sold-by text is left empty. A recycled
            // row then keeps none of its earlier text.
            tvSoldBy.text = ""
            vendorData.vendor?.vendor_name?.let {
                tvSoldBy.text = it
            }
            // The value from getTaxInclusivePrice is used as the format argument of the price_text
            // resource string.
            tvPrice.text = String.format(mContext.getString(R.string.price_text), vendorData.getTaxInclusivePrice())
            // Visibility is set on every bind from a flag fixed at construction, so all rows
            // follow the same setting.
            if (shouldShowAddToCart){
                btnAddToCart.visibility = View.VISIBLE
            }else{
                btnAddToCart.visibility = View.GONE
            }
            // Each bind replaces the click handler so that it uses this row's current vendor; a
            // tap does nothing when the vendor or its code is null.
            btnAddToCart.setOnClickListener {
              vendorData.vendor?.vendor_code?.let {code ->
                 listener.onVendorAddToCartTapped(code.toInt())
              }
            }
        }

    }
}
