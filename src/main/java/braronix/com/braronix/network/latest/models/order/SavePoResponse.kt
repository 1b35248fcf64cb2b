/*
 * Carries a status and an optional message through an Android Parcel and back; the Parcel
 * constructor must read the fields in exactly the order writeToParcel writes them.
 */
package braronix.com.braronix.network.latest.models.order

import android.os.Parcel
import android.os.Parcelable

data class SavePoResponse(val status:String,val msg:String?):Parcelable {
    /**
     * If the parcel holds null for status, the !! throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(msg)
    }

    override fun describeContents(): Int {
       return 0
    }

    companion object CREATOR : Parcelable.Creator<SavePoResponse> {
        override fun createFromParcel(parcel: Parcel): SavePoResponse {
            return SavePoResponse(parcel)
        }

        override fun newArray(size: Int): Array<SavePoResponse?> {
            return arrayOfNulls(size)
        }
    }
}
