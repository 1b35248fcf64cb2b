/*
 * Parcelable holding a single nullable cart_count string, written and read with one
 * writeString/readString pair that carries null through unchanged.
 */
package braronix.com.braronix.network.latest.models.catalogs

import android.os.Parcel
import android.os.Parcelable

data class UserData(
    val cart_count: String?
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cart_count)
    }

    /**
     * Returns 0 because this type writes no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserData> {
        override fun createFromParcel(parcel: Parcel): UserData = UserData(parcel)
        override fun newArray(size: Int): Array<UserData?> = arrayOfNulls(size)
    }
}
