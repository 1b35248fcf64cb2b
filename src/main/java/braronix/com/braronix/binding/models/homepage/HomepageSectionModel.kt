/*
 * Describes one homepage section by name and type, with optional deals, a key and an optional
 * time. It parcels dataName, dataType, a deals presence flag followed by the deals when present,
 * then key and time. The parcel constructor reads these back in the same order; a mismatch would
 * shift every later field.
 */
package braronix.com.braronix.binding.models.homepage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import braronix.com.braronix.network.deprecated.response.Category.Objects

data class HomepageSectionModel(
    @SerializedName("data_name") val dataName: String,
    @SerializedName("data_type") val dataType: String,
    val deals: Objects? = null,
    val key: String = "",
    val time: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.let {
            // Deals are read inline through Objects.CREATOR only when the flag is non-zero.
            if (it.readInt() != 0) Objects.CREATOR.createFromParcel(parcel) else null
        },
        parcel.readString()!!, parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dataName)
        parcel.writeString(dataType)
        deals.let {
            if (it != null) {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } else parcel.writeInt(0)
        }
        parcel.writeString(key)
        parcel.writeString(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomepageSectionModel> {
        override fun createFromParcel(parcel: Parcel): HomepageSectionModel {
            return HomepageSectionModel(parcel)
        }

        override fun newArray(size: Int): Array<HomepageSectionModel?> {
            return arrayOfNulls(size)
        }
    }

}
