/*
 * Parcels a nested Data object, then two booleans stored as ints, then a status message. The
 * CREATOR reads them back in exactly that sequence, so Data must consume only its own fields.
 */
package braronix.com.braronix.network.deprecated.bean

import android.os.Parcel
import android.os.Parcelable

data class TrackOrderResponseData(
        val data: Data,
        val ok: Boolean,
        val status: Boolean,
        val statusMessage: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        data.writeToParcel(dest, 0)
        // Each boolean is written as 1 or 0, and reading treats any nonzero int as true.
        dest.writeInt(if (ok) 1 else 0)
        dest.writeInt(if (status) 1 else 0)
        dest.writeString(statusMessage)
    }

    companion object CREATOR : Parcelable.Creator<TrackOrderResponseData> {
        override fun createFromParcel(parcel: Parcel): TrackOrderResponseData {
            return TrackOrderResponseData(Data.CREATOR.createFromParcel(parcel), parcel.readInt() != 0,
                    parcel.readInt() != 0, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TrackOrderResponseData?> {
            return arrayOfNulls(size)
        }
    }
}
