/*
 * Holds a quotation's total, prices, tax and item list and moves it through Android Parcels. The
 * nullable total and items each get a 1/0 presence flag ahead of their data, and items are written
 * inline after their count. CREATOR reads everything back in the same order.
 */
package braronix.com.braronix.network.deprecated.bean

import android.os.Parcel
import android.os.Parcelable
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt

class AddQuotationBean(var total: Double?,
                       var id: String? = null,
                       var sale_price: String? = null,
                       var tax: String? = null,
                       var items: ArrayList<Items>? = null,
                       var list_price: String? = null) : Parcelable {

    /**
     * Rounds to the nearest whole number before locale grouping, e.g. 1234.6 becomes 1235 and, in
     * an English locale, "1,235"; a null total gives an empty string, and a NaN total makes
     * roundToInt throw.
     */
    val formattedTotal: String
        get() = total?.let { NumberFormat.getNumberInstance(Locale.getDefault()).format(it.roundToInt()) } ?: ""

    override fun toString(): String {
        return "ClassPojo [total = $total, id = $id, sale_price = $sale_price, tax = $tax, items = $items, list_price = $list_price]"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(p0: Parcel, p1: Int) {
        if (total != null) {
            p0.writeInt(1)
            p0.writeDouble(total!!)
        } else {
            p0.writeInt(0)
        }
        p0.writeString(id)
        p0.writeString(sale_price)
        p0.writeString(tax)
        if (items != null) {
            p0.writeInt(1)
            // The count tells the reader how many item records follow; an empty list writes flag 1
            // and count 0, so it comes back empty rather than null.
            p0.writeInt(items!!.size)
            items!!.forEach { it.writeToParcel(p0, 0) }
        } else {
            p0.writeInt(0)
        }
        p0.writeString(list_price)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AddQuotationBean> {
            override fun createFromParcel(p0: Parcel): AddQuotationBean {
                // Starts from a null total and then fills each field in write order.
                val data = AddQuotationBean(null)
                data.total = if (p0.readInt() != 0) p0.readDouble() else null
                data.id = p0.readString()
                data.sale_price = p0.readString()
                data.tax = p0.readString()
                if (p0.readInt() != 0) {
                    val array = arrayListOf<Items>()
                    var size = p0.readInt()
                    while (size != 0) {
                        array.add(Items.CREATOR.createFromParcel(p0))
                        size--
                    }
                    data.items = array
                }
                data.list_price = p0.readString()
                return data
            }

            override fun newArray(p0: Int): Array<AddQuotationBean?> {
                return arrayOfNulls(p0)
            }
        }
    }
}
