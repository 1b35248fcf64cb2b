/*
 * Holds a category's id, name and slug and copies them through a Parcel so Android can rebuild the
 * object in another component.
 */
package braronix.com.braronix.network.latest.models.search

import android.os.Parcel
import android.os.Parcelable

data class Cat(
    val id: String,
    val name: String,
    val slug: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(slug)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Cat> {
        override fun createFromParcel(parcel: Parcel): Cat {
            // Reads the strings back as id, name and slug, matching the write order; the !! throws
            // if a slot holds null.
            return Cat(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Cat?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Cat> = Creator()
    }
}
