/*
 * Holds four optional Long values that Gson fills from JSON keys named after order item stages,
 * and moves them through an Android Parcel. writeToParcel sends each field through
 * writeNullableLong in declaration order. The Parcel constructor reads the flag-and-value pairs
 * back in that same order, and CREATOR hands that constructor to the framework.
 */
package braronix.com.braronix.network.deprecated.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OrderItemLogs(
        @SerializedName("Item Processing") val itemProcessing: Long? = null,
        @SerializedName("Item RTO delivered") val itemRTODelivered: Long? = null,
        @SerializedName("Item Shipped") val itemShipped: Long? = null,
        @SerializedName("Order Confirmed") val orderConfirmed: Long? = null) : Parcelable {
    // each value is preceded by a flag telling whether it is present
    constructor(source: Parcel) : this(
            if (0 != source.readInt()) source.readLong() else null,
            if (0 != source.readInt()) source.readLong() else null,
            if (0 != source.readInt()) source.readLong() else null,
            if (0 != source.readInt()) source.readLong() else null
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeNullableLong(dest, itemProcessing)
        writeNullableLong(dest, itemRTODelivered)
        writeNullableLong(dest, itemShipped)
        writeNullableLong(dest, orderConfirmed)
    }

    /**
     * Writes the pair the constructor expects. For 42L it writes 1 and then 42; for null it writes
     * only 0, with no long after it. Writing only the flag for null keeps later fields in step
     * with the reader.
     */
    private fun writeNullableLong(dest: Parcel, value: Long?) {
        if (value != null) {
            dest.writeInt(1)
            dest.writeLong(value)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderItemLogs> = object : Parcelable.Creator<OrderItemLogs> {
            override fun createFromParcel(source: Parcel): OrderItemLogs = OrderItemLogs(source)
            override fun newArray(size: Int): Array<OrderItemLogs?> = arrayOfNulls(size)
        }
    }
}
