/*
 * Carries one banner record (id, banner value, sort order, url) and lets Android move it through a
 * Parcel; writeToParcel and CREATOR must keep the same field order of string, string, int, string.
 */
package braronix.com.braronix.network.deprecated.response.Category

import android.os.Parcel
import android.os.Parcelable

data class Banner (
    var banner_id: String,
    val banner: String,
    val sort_order: Int,
    val url: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(banner_id)
        parcel.writeString(banner)
        parcel.writeInt(sort_order)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Banner> {
        override fun createFromParcel(parcel: Parcel): Banner {
            // Reads fields back in the written order; the !! assertions hold because each string
            // written came from a non-null property.
            return Banner(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Banner?> {
            return arrayOfNulls(size)
        }
    }
}
