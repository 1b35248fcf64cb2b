/*
 * Sends one payment option (code, id, active and instant flags, name, sort order) through an
 * Android Parcel. writeToParcel writes the six fields in declaration order, and CREATOR reads them
 * back in that same order straight into the constructor. Booleans are stored as ints of 1 or 0.
 */
package braronix.com.braronix.network.deprecated.response.order

import android.os.Parcel
import android.os.Parcelable

data class PaymentMode(
    val code: String,
    val id: Int,
    val is_active: Boolean,
    val is_instant: Boolean,
    val name: String,
    val sort_order: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(code)
        parcel.writeInt(id)
        parcel.writeInt(if (is_active) 1 else 0)
        parcel.writeInt(if (is_instant) 1 else 0)
        parcel.writeString(name)
        parcel.writeInt(sort_order)

    }

    companion object CREATOR : Parcelable.Creator<PaymentMode> {
        override fun createFromParcel(parcel: Parcel): PaymentMode {
            // Kotlin evaluates these arguments from left to right, so the reads happen in the same
            // order as the writes.
            val mode = PaymentMode(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()!=0,
                parcel.readInt()!=0,
                parcel.readString()!!,
                parcel.readInt()
            )
            return mode
        }

        /**
         * Returns an array of the given length with every slot null, as the Parcelable.Creator
         * contract requires.
         */
        override fun newArray(size: Int): Array<PaymentMode?> {
            return arrayOfNulls(size)
        }
    }

}
