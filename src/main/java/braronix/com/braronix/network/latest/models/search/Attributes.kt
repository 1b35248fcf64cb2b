/*
 * Keeps two search attribute strings taken from JSON and lets Android carry them in a Parcel,
 * written and read back in the same order.
 */
package braronix.com.braronix.network.latest.models.search

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Attributes(
    @SerializedName("Suitable for (HP)")
    val suitable_for_hp: String,
    val Type: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(suitable_for_hp)
        parcel.writeString(Type)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Attributes> {
        override fun createFromParcel(parcel: Parcel): Attributes {
            return Attributes(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Attributes?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Attributes> = Creator()
    }
}
