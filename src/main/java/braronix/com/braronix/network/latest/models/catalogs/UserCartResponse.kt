/*
 * Parcelable wrapper for a cart response made of an optional Data, a required status string and an
 * optional UserData. Each nested object follows a 1 or 0 presence flag and is written inline by
 * its own writeToParcel. It is read back through its CREATOR in the same sequence.
 */
package braronix.com.braronix.network.latest.models.catalogs

import android.os.Parcel
import android.os.Parcelable

data class UserCartResponse(
    val data: Data?,
    val status: String,
    val user_data: UserData? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) Data.CREATOR.createFromParcel(parcel) else null,
        parcel.readString()!!,
        if (parcel.readInt() != 0) UserData.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data != null) {
            parcel.writeInt(1)
            data.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(status)
        if (user_data != null) {
            parcel.writeInt(1)
            user_data.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserCartResponse> {
        override fun createFromParcel(parcel: Parcel): UserCartResponse {
            return UserCartResponse(parcel)
        }

        override fun newArray(size: Int): Array<UserCartResponse?> {
            return arrayOfNulls(size)
        }
    }


}
