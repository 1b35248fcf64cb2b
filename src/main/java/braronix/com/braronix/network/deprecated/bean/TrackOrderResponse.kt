/*
 * Wraps an optional nested response and flattens it into a Parcel. An int presence flag is written
 * first, followed by the nested object's own fields when it is present. The CREATOR reads that
 * flag to decide whether to rebuild the nested object or return null.
 */
package braronix.com.braronix.network.deprecated.bean

import android.os.Parcel
import android.os.Parcelable

data class TrackOrderResponse(
        val response: TrackOrderResponseData?
        ) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading flag marks whether the nested response follows
        if (response != null) {
            dest.writeInt(1)
            response.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<TrackOrderResponse> {
        override fun createFromParcel(parcel: Parcel): TrackOrderResponse {
            return TrackOrderResponse(
                    if (parcel.readInt() != 0) TrackOrderResponseData.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<TrackOrderResponse?> {
            return arrayOfNulls(size)
        }
    }
}
