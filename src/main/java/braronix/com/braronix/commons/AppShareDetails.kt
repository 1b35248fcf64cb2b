/*
 * Holds a share title and message that can travel in a Parcel. The Parcel constructor must read
 * the two strings in the same order that writeToParcel writes them.
 */
package braronix.com.braronix.commons

import android.os.Parcel
import android.os.Parcelable

data class AppShareDetails(
    val title: String,
    val message: String
): Parcelable {
    /**
     * Each non-null assertion throws if that string in the Parcel is null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppShareDetails> {
        override fun createFromParcel(parcel: Parcel): AppShareDetails {
            return AppShareDetails(parcel)
        }

        override fun newArray(size: Int): Array<AppShareDetails?> {
            return arrayOfNulls(size)
        }
    }
}
