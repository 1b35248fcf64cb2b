/*
 * Carries a cart count string through an Android Parcel; writeToParcel writes the one string and
 * CREATOR reads it back from the same position.
 */
package braronix.com.braronix.network.deprecated.bean.CartDetailBean

import android.os.Parcel
import android.os.Parcelable

data class UserData(
        val cart_count: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cart_count)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserData> {
            override fun createFromParcel(parcel: Parcel): UserData {
                // The non-null assertion holds because writeToParcel always writes the non-null
                // cart_count; a parcel holding a null string at this spot would throw here.
                return UserData(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<UserData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
