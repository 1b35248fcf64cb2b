/*
 * Carries a quantity and an optional timestamp across Android Parcels. writeToParcel and the
 * private constructor use the same field order, with an int flag marking whether the timestamp is
 * present.
 */
package braronix.com.braronix.network.deprecated.bean

import android.os.Parcel
import android.os.Parcelable

data class Processing(val quantity: Int, val timestamp: Long? = null) : Parcelable {

    /**
     * A flag of 0 gives a null timestamp, and any other value means a long follows.
     */
    private constructor(parcel: Parcel) : this(parcel.readInt(), if (parcel.readInt() != 0) parcel.readLong() else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(quantity)
        if (timestamp != null) {
            parcel.writeInt(1)
            parcel.writeLong(timestamp!!)
        }
        else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Processing> {
        override fun createFromParcel(parcel: Parcel): Processing = Processing(parcel)

        override fun newArray(size: Int): Array<Processing?> = arrayOfNulls(size)
    }
}
