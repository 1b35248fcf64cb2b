/*
 * Binds one BulkPrice tier into a selectable row. The row shows the quantity range, the per-piece
 * price, the discount percent and the selection state, which sets both the radio button and the
 * background color. A tap calls onClick with 0, null and the adapter index, so the caller can
 * change which tier is selected and rebind. Both background branches are always set, so a recycled
 * row never keeps an old highlight.
 */
package braronix.com.braronix.viewholders

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.R
import braronix.com.braronix.network.deprecated.bean.beanProductDetail.BulkPrice

class BulkPriceViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
    private val TAG = BulkPriceViewHolder::class.java.simpleName

    private val rowContainer: ConstraintLayout = mView.findViewById(R.id.row_container)

    private val textBulkQuanties: AppCompatTextView = mView.findViewById(R.id.text_bulk_quantities)

    private val textbulkQtyPrice: AppCompatTextView = mView.findViewById(R.id.bulk_qty_price)

    private val textbulkDiscount : AppCompatTextView = mView.findViewById(R.id.text_discount_percent)

    private val radioBulkOrder : AppCompatRadioButton = mView.findViewById(R.id.radio_bulk_order)

    fun setData(index: Int, data: BulkPrice, context: Context, onClick: ((Int?, ArrayList<View>?, Any?) -> Unit)? = null) {
        // A null max means an open-ended tier. For example, min 50 with max null gives "50+", and
        // min 10 with max 20 gives "10-20".
        var endPoint = if(data.max_qty == null) "+" else "-${data.max_qty}"
        when {
            // A single-quantity tier shows just that number. For example, min 5 with max 5 gives
            // "5" instead of "5-5".
            data.min_qty == data.max_qty -> {
                textBulkQuanties.text = data.min_qty.toString()
            }
            else -> {
                textBulkQuanties.text = "${data.min_qty.toString()}$endPoint"
            }
        }


        // The price_text resource is a format pattern whose placeholder gets the result of
        // getFormattedPricePerPiece.
        textbulkQtyPrice.text = String.format(context.getString(R.string.price_text), data.getFormattedPricePerPiece() )
        textbulkDiscount.text =String.format(context.getString(R.string.percent_text), data.discount )

        radioBulkOrder.isChecked = data.selected
        if(data.selected){
            rowContainer.setBackgroundColor(ContextCompat.getColor(context , R.color.theme_color_extra_light))
        } else {
            rowContainer.setBackgroundColor(ContextCompat.getColor(context ,android.R.color.white))
        }
        rowContainer.setOnClickListener {
            // onClick defaults to null, so the tap does nothing unless a callback was passed. The
            // index goes in the third, Any-typed slot.
            onClick?.invoke(0, null, index)
        }

    }
}
