/*
 * Wraps data, redirect, seo and status_code so the response can travel in a Parcel. Data and Seo
 * are written inline by their own writeToParcel and read back through their CREATORs, so the whole
 * tree shares one Parcel stream.
 */
package braronix.com.braronix.network.latest.models.pdp

import android.os.Parcel
import android.os.Parcelable

data class PdpResponse(
    val data: Data,
    val redirect: String,
    val seo: Seo,
    val status_code: String
):Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdpResponse> = Creator()
    }

    class Creator : Parcelable.Creator<PdpResponse> {
        override fun createFromParcel(parcel: Parcel): PdpResponse {
            return PdpResponse(parcel)
        }

        override fun newArray(size: Int): Array<PdpResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The read order here (Data, redirect, Seo, status_code) must match writeToParcel, because
     * each nested reader consumes exactly its own entries.
     */
    private constructor(parcelIn: Parcel):this(Data.CREATOR.createFromParcel(parcelIn),parcelIn.readString()!!,Seo.CREATOR.createFromParcel(parcelIn),parcelIn.readString()!! )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel,0)
        parcel.writeString(redirect)
        seo.writeToParcel(parcel,0)
        parcel.writeString(status_code)
    }
}
