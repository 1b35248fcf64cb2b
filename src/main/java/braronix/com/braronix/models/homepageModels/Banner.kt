/*
 * Holds one banner's banner string, sort order and url, and makes it Parcelable. Fields are
 * written and read in the same order (banner, sort_order, url). The !! assertions throw if a
 * string comes back null.
 */
package braronix.com.braronix.models.homepageModels

import android.os.Parcel
import android.os.Parcelable

data class Banner(
        val banner: String,
        val sort_order: Int,
        val url: String
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(banner)
        parcel.writeInt(sort_order)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Banner> {
        override fun createFromParcel(parcel: Parcel): Banner {
            return Banner(parcel.readString()!!, parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Banner?> {
            return arrayOfNulls(size)
        }
    }
}
