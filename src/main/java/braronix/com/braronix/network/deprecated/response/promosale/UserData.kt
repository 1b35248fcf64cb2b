/*
 * Carries one nullable cart count, filled by Gson from the JSON key cart_count, and passes it
 * between components as a Parcelable by writing that single string and reading it back.
 */
package braronix.com.braronix.network.deprecated.response.promosale

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserData(
    @Expose
    @SerializedName("cart_count")
    var cartCount: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cartCount)
    }

    companion object CREATOR : Parcelable.Creator<UserData> {
        override fun createFromParcel(parcel: Parcel): UserData {
            // Reads the one string that writeToParcel writes, so adding a field means writing and
            // reading it in the same order in both methods.
            return UserData(parcel.readString())
        }

        override fun newArray(size: Int): Array<UserData?> {
            return arrayOfNulls(size)
        }
    }


}
