/*
 * Wraps a homepage response and parcels its fields in this order: id, status, the nested
 * HomepageDataModel, then optional user data. The nested models are written inline through their
 * own writeToParcel and read back through their CREATORs, so each reader must consume exactly what
 * its writer produced. Only userData is preceded by a 1 or 0 presence flag.
 */
package braronix.com.braronix.binding.models.homepage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import braronix.com.braronix.binding.models.UserDataModel

data class HomepageResponseModel(
    @SerializedName("id") val id: Int,
    val status: String,
    val data: HomepageDataModel,
    @SerializedName("user_data") var userData: UserDataModel? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        HomepageDataModel.CREATOR.createFromParcel(parcel),
        parcel.let {
            // The flag written as 1 or 0 decides whether user data follows.
            if (it.readInt() != 0) UserDataModel.CREATOR.createFromParcel(parcel) else null
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(status)
        data.writeToParcel(parcel, 0)
        userData.let {
            if (it != null) {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomepageResponseModel> {
        override fun createFromParcel(parcel: Parcel): HomepageResponseModel {
            return HomepageResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<HomepageResponseModel?> {
            return arrayOfNulls(size)
        }
    }

}
