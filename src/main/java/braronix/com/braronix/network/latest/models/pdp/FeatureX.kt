/*
 * Holds an id, name and value triple that Android can carry in a Parcel: writeToParcel writes the
 * three strings in declared order, and CREATOR rebuilds the object by reading them back in that
 * same order.
 */
package braronix.com.braronix.network.latest.models.pdp

import android.os.Parcel
import android.os.Parcelable

data class FeatureX(
    val id: String,
    val name: String,
    val value: String
):Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeatureX> = Creator()
    }

    class Creator : Parcelable.Creator<FeatureX> {
        override fun createFromParcel(parcel: Parcel): FeatureX {
            return FeatureX(parcel)
        }

        override fun newArray(size: Int): Array<FeatureX?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Swapping two reads here would silently exchange field values, because a Parcel stores values
     * by position, not by name.
     */
    private constructor(parcelIn: Parcel):this(parcelIn.readString()!!,parcelIn.readString()!!,parcelIn.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(value)
    }
}
