/*
 * Carries an integer id and an optional name through an Android Parcel, writing them and reading
 * them back in that order.
 */
package braronix.com.braronix.network.deprecated.bean

import android.os.Parcel
import android.os.Parcelable

data class Supplier(
        var id: Int=0,
        var name: String?=null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
    }
    companion object CREATOR : Parcelable.Creator<Supplier> {
        override fun createFromParcel(parcel: Parcel): Supplier {
            // The int id is read before the name so it matches writeToParcel, and a null name
            // comes back as null.
            return Supplier(parcel.readInt(), parcel.readString())
        }
        override fun newArray(size: Int): Array<Supplier?> {
            return arrayOfNulls(size)
        }
    }
}
