/*
 * Holds two optional integer fields as a Parcelable, writing each as a 1 or 0 presence marker plus
 * the value only when it is non-null. The CREATOR companion passes the parcel to the secondary
 * constructor, which must read fields in the order writeToParcel writes them.
 */
package braronix.com.braronix.network.latest.models.catalogs

import android.os.Parcel
import android.os.Parcelable

data class NullableShippingMsgPair(val shipping_msg_data: Int?, val type: Int?) : Parcelable {
    /**
     * For example, the ints 1, 5, 0 are read back as shipping_msg_data = 5 and type = null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun toString(): String {
        return "X5272744(shipping_msg_data=$shipping_msg_data, type=$type)"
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

    companion object CREATOR : Parcelable.Creator<NullableShippingMsgPair> {
        override fun createFromParcel(parcel: Parcel): NullableShippingMsgPair {
            return NullableShippingMsgPair(parcel)
        }

        override fun newArray(size: Int): Array<NullableShippingMsgPair?> {
            return arrayOfNulls(size)
        }
    }


}
