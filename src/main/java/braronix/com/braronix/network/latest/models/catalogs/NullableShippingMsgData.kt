/*
 * Carries two optional integers across an Android Parcel, encoding each as a presence flag
 * followed by the value when present. writeToParcel and the Parcel constructor must keep the same
 * field order, because the CREATOR companion rebuilds instances by calling that constructor.
 */
package braronix.com.braronix.network.latest.models.catalogs

import android.os.Parcel
import android.os.Parcelable

data class NullableShippingMsgData(val shipping_msg_data: Int?, val type: Int?) : Parcelable {
    /**
     * Reads one flag int per field, and any nonzero flag means the next int is the value. A null
     * field takes one int and a present field takes two.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun toString(): String {
        return "X5272741(shipping_msg_data=$shipping_msg_data, type=$type)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(shipping_msg_data != null) {
            parcel.writeInt(1)
            parcel.writeInt(shipping_msg_data)
        } else {
            parcel.writeInt(0)
        }
        if(type != null) {
            parcel.writeInt(1)
            parcel.writeInt(type)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NullableShippingMsgData> {
        override fun createFromParcel(parcel: Parcel): NullableShippingMsgData {
            return NullableShippingMsgData(parcel)
        }

        override fun newArray(size: Int): Array<NullableShippingMsgData?> {
            return arrayOfNulls(size)
        }
    }


}
