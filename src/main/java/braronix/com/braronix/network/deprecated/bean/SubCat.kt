/*
 * Holds four optional text fields and carries them through an Android Parcel: writeToParcel
 * flattens them and the CREATOR rebuilds an instance from the same sequence.
 */
package braronix.com.braronix.network.deprecated.bean

import android.os.Parcel
import android.os.Parcelable

data class SubCat(
        var id: String?  = null,
        var count: String?= null,
        var name: String?= null,
        var url: String?= null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(count)
        dest.writeString(name)
        dest.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<SubCat> {
        override fun createFromParcel(parcel: Parcel): SubCat {
            // The values are read by position in the order id, count, name, url; changing the
            // order on either side would silently swap the values.
            return SubCat(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<SubCat?> {
            return arrayOfNulls(size)
        }
    }
}
