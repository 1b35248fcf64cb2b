/*
 * Immutable order line item that can be passed between Android components as a Parcelable.
 * writeToParcel stores its six fields in declaration order, and the Parcel constructor reads them
 * back in that same order. The CREATOR companion rebuilds items through that constructor.
 * OrderConfirmModel also calls both sides directly to embed items in its own parcel.
 */
package braronix.com.braronix.network.latest.models.order

import android.os.Parcel
import android.os.Parcelable

data class MobileOrderItem(
    val category_name: String,
    val item_title: String,
    val quantity: Int,
    val sku: String,
    val src_tax_inclusive_price: Double,
    val tax_inclusive_price: Double
): Parcelable{
    /**
     * Reads must follow the exact sequence of writeToParcel: three strings around an int, then two
     * doubles. A null string read from the parcel fails on the !! with a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags argument is ignored, which lets callers that embed this item pass 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(category_name)
        dest.writeString(item_title)
        dest.writeInt(quantity)
        dest.writeString(sku)
        dest.writeDouble(src_tax_inclusive_price)
        dest.writeDouble(tax_inclusive_price)
    }

    companion object CREATOR : Parcelable.Creator<MobileOrderItem> {
        override fun createFromParcel(parcel: Parcel): MobileOrderItem {
            return MobileOrderItem(parcel)
        }

        override fun newArray(size: Int): Array<MobileOrderItem?> {
            return arrayOfNulls(size)
        }
    }

}
