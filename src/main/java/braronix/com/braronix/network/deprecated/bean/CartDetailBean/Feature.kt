/*
 * Holds an id, name and value string triple, writes it to a Parcel in that order, and rebuilds it
 * through CREATOR in the same order.
 */
package braronix.com.braronix.network.deprecated.bean.CartDetailBean

import android.os.Parcel
import android.os.Parcelable

data class Feature(
		val id: String,
		val name: String,
		val value: String
) : Parcelable {
    /**
     * !! throws NullPointerException if any of the three strings reads back as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Feature> {
        override fun createFromParcel(parcel: Parcel): Feature {
            return Feature(parcel)
        }

        override fun newArray(size: Int): Array<Feature?> {
            return arrayOfNulls(size)
        }
    }
}
