/*
 * Parcelable pair of non-null integers that are written and read as two raw ints with no presence
 * markers. The constructor reads exactly two ints, in the order writeToParcel writes them.
 */
package braronix.com.braronix.network.latest.models.catalogs

import android.os.Parcel
import android.os.Parcelable

data class ShippingMsgIntData(val shipping_msg_data: Int, val type: Int) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * Overrides the data-class default, so logs show the literal prefix here rather than the class
     * name.
     */
    override fun toString(): String {
        return "X5272740(shipping_msg_data=$shipping_msg_data, type=$type)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(shipping_msg_data)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShippingMsgIntData> {
        override fun createFromParcel(parcel: Parcel): ShippingMsgIntData {
            return ShippingMsgIntData(parcel)
        }

        override fun newArray(size: Int): Array<ShippingMsgIntData?> {
            return arrayOfNulls(size)
        }
    }


}
