/*
 * Holds bulk-purchase pricing: a discount, a price per piece, a minimum quantity as an Int and a
 * maximum quantity as a String. The Parcel constructor and writeToParcel share one layout. Each
 * nullable number is preceded by a 1 or 0 presence marker, while max_qty is written as a plain
 * nullable string.
 */
package braronix.com.braronix.network.latest.models.catalogs

import android.os.Parcel
import android.os.Parcelable

data class BulkInfo(
    val discount: Double?,
    val max_qty: String?,
    val min_qty: Int?,
    val price_per_piece: Double?
) : Parcelable {
    /**
     * Example: discount 10.0, max_qty null, min_qty 5 and price null are read as 1, 10.0, a null
     * string, 1, 5, 0.
     */
    constructor(parcel: Parcel) : this(
        discount = if (parcel.readInt() != 0) {
            parcel.readDouble()
        } else {
            null
        },
        max_qty = parcel.readString(),
        min_qty = if (parcel.readInt() != 0) {
            parcel.readInt()
        } else {
            null
        },
        price_per_piece = if (parcel.readInt() != 0) {
            parcel.readDouble()
        } else {
            null
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        discount?.let {
            parcel.writeInt(1)
            parcel.writeDouble(discount)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(max_qty)
        // The marker is needed because writeInt cannot carry null; without it, the reader could
        // not tell an absent minimum from a real value.
        min_qty?.let {
            parcel.writeInt(1)
            parcel.writeInt(min_qty)
        } ?: run {
            parcel.writeInt(0)

        }
        price_per_piece?.let {
            parcel.writeInt(1)
            parcel.writeDouble(price_per_piece)
        } ?: run {
            parcel.writeInt(0)


        }


    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BulkInfo> {
        override fun createFromParcel(parcel: Parcel): BulkInfo {
            return BulkInfo(parcel)
        }

        override fun newArray(size: Int): Array<BulkInfo?> {
            return arrayOfNulls(size)
        }
    }

}
