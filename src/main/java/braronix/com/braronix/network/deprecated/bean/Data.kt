package braronix.com.braronix.network.deprecated.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The data of a track-order reply. The list is written as a 0/1 presence flag, a count, then
 * each item.
 */
data class Data(val orderItems: List<OrderItem>?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (orderItems != null) {
            parcel.writeInt(1)
            parcel.writeInt(orderItems.size)
            orderItems.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel) =
            Data(if (parcel.readInt() != 0) List(parcel.readInt()) { OrderItem.CREATOR.createFromParcel(parcel) } else null)

        override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
    }
}
