/*
 * UpiData wraps one vpa string so it can travel in a Parcel: writeToParcel writes it, and the
 * Parcel constructor reads it back.
 */
package braronix.com.braronix.network.latest.models.catalogs

import android.os.Parcel
import android.os.Parcelable

data class UpiData(
    var vpa: String
):Parcelable{
    /**
     * The !! turns a null read into an exception, because vpa is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    ) {
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vpa)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpiData> {
        override fun createFromParcel(parcel: Parcel): UpiData {
            return UpiData(parcel)
        }

        override fun newArray(size: Int): Array<UpiData?> {
            return arrayOfNulls(size)
        }
    }

}
