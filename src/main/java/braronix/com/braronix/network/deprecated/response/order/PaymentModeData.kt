/*
 * Holds a payment mode's availability flag, name, Months value, unavailability reason and year
 * list, and flattens them into an Android Parcel. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in exactly that
 * order.
 */
package braronix.com.braronix.network.deprecated.response.order

import android.os.Parcel
import android.os.Parcelable

data class PaymentModeData(val is_available: Boolean,
                           val mode: String,
                           val months: Months,
                           val not_avail_reason: String,
                           val years: List<Int>) : Parcelable {
    /**
     * Each read must match the slot order in writeToParcel, because swapping two reads would shift
     * every later value.
     */
    constructor(source: Parcel) : this(
            source.readInt() != 0,
            source.readString()!!,
            Months.CREATOR.createFromParcel(source),
            source.readString()!!,
            source.createIntArray().asList()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt((if (is_available) 1 else 0).toInt())
        writeString(mode)
        months.writeToParcel(this, 0)
        writeString(not_avail_reason)
        writeIntArray(years.toIntArray())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentModeData> = object : Parcelable.Creator<PaymentModeData> {
            override fun createFromParcel(source: Parcel): PaymentModeData = PaymentModeData(source)
            override fun newArray(size: Int): Array<PaymentModeData?> = arrayOfNulls(size)
        }
    }
}
