/*
 * Holds stock, quantity and pricing data for one item and flattens it into a Parcel, nesting
 * PricingX inline so the whole item travels as one record.
 */
package braronix.com.braronix.network.latest.models.pdp

import android.os.Parcel
import android.os.Parcelable

data class Src(
    val buy_in_multiple_of: Int,
    val inventory: Int,
    val is_quote_only: Boolean,
    val min_qty: Int,
    val pricing: PricingX,
    val reserved_inventory: Int,
    val sku: String,
    val stock_status: String,
    val vendor_stock_status: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(buy_in_multiple_of)
        parcel.writeInt(inventory)
        // The boolean is sent as an int: true goes out as 1 and false as 0, and the reader turns
        // any nonzero value back into true.
        parcel.writeInt(if (is_quote_only) 1 else 0)
        parcel.writeInt(min_qty)
        // PricingX is written in place between min_qty and reserved_inventory, so its own write
        // and its CREATOR read must consume the same values or every later field is misread.
        pricing.writeToParcel(parcel, 0)
        parcel.writeInt(reserved_inventory)
        parcel.writeString(sku)
        parcel.writeString(stock_status)
        parcel.writeString(vendor_stock_status)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Src> {
        override fun createFromParcel(parcel: Parcel): Src {
            return Src(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                PricingX.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Src?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Src> = Creator()
    }
}
