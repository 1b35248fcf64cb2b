/*
 * Carries a key, url and value triple and parcels it as three strings, written and read in that
 * order.
 */
package braronix.com.braronix.network.latest.models.pdp

import android.os.Parcel
import android.os.Parcelable

data class QuickLink(
    val key: String,
    val url: String,
    val value: String
) : Parcelable {
    /**
     * Reads key, url and value in write order, and each !! throws if its slot holds a null string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(url)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuickLink> {
        override fun createFromParcel(parcel: Parcel): QuickLink {
            return QuickLink(parcel)
        }

        /**
         * Supplies an all-null array for Parcel's array readers to fill.
         */
        override fun newArray(size: Int): Array<QuickLink?> {
            return arrayOfNulls(size)
        }
    }
}
