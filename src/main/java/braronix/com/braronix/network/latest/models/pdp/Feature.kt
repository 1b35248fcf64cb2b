/*
 * Carries a feature's three flags, id and name, and parcels them as 1/0 ints and strings in
 * constructor order. createFromParcel reads them back in that same order, so the two methods must
 * change together.
 */
package braronix.com.braronix.network.latest.models.pdp

import android.os.Parcel
import android.os.Parcelable

data class Feature(
    val comparable: Boolean,
    val filterable: Boolean,
    val id: String,
    val mandatory: Boolean,
    val name: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (comparable) 1 else 0)
        parcel.writeInt(if (filterable) 1 else 0)
        parcel.writeString(id)
        parcel.writeInt(if (mandatory) 1 else 0)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Feature> {
        override fun createFromParcel(parcel: Parcel): Feature {
            return Feature(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        /**
         * Every slot in the returned array starts as null.
         */
        override fun newArray(size: Int): Array<Feature?> {
            return arrayOfNulls(size)
        }
    }
}
