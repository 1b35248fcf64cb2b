/*
 * Carries the cart count from the user_data JSON object, and parcels it as a single string.
 */
package braronix.com.braronix.binding.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserDataModel(
    @SerializedName("cart_count")
    val cartCount: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cartCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserDataModel> {
        override fun createFromParcel(parcel: Parcel): UserDataModel {
            return UserDataModel(parcel)
        }

        override fun newArray(size: Int): Array<UserDataModel?> {
            return arrayOfNulls(size)
        }
    }

}
