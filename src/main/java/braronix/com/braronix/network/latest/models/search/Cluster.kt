/*
 * Holds a count, an id and a price range for one search cluster and moves them through a Parcel,
 * with the prices kept as strings.
 */
package braronix.com.braronix.network.latest.models.search

import android.os.Parcel
import android.os.Parcelable

data class Cluster(
    val count: Int,
    val id: String,
    val maxPrice: String,
    val minPrice: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first as an int and the three strings follow; createFromParcel calls
        // readInt and then reads three strings, so the two orders must stay matched.
        parcel.writeInt(count)
        parcel.writeString(id)
        parcel.writeString(maxPrice)
        parcel.writeString(minPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Cluster> {
        override fun createFromParcel(parcel: Parcel): Cluster {
            return Cluster(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Cluster?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Cluster> = Creator()
    }
}
