/*
 * Holds one shipped box's tracking and delivery details as an immutable record that Android can
 * pass through a Parcel; writeToParcel flattens the ten properties in declaration order and the
 * nested Creator reads them back in that same order, so both lists must change together.
 */
package braronix.com.braronix.network.deprecated.bean

import android.os.Parcel
import android.os.Parcelable

data class ShippedBoxInfo (
        val boxId: Int,
        val courier: String,
        val deliveredAt: Long,
        val invoiceNumber: String,
        val quantity: Int,
        val shipmentId: String,
        val shippedAt: Long,
        val state: String,
        val trackingNumber: String,
        val trackingUrl: String
) : Parcelable {

    /**
     * The written sequence is Int, String, Long, String, Int, String, Long, then three Strings;
     * flags is ignored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(boxId)
        parcel.writeString(courier)
        parcel.writeLong(deliveredAt)
        parcel.writeString(invoiceNumber)
        parcel.writeInt(quantity)
        parcel.writeString(shipmentId)
        parcel.writeLong(shippedAt)
        parcel.writeString(state)
        parcel.writeString(trackingNumber)
        parcel.writeString(trackingUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ShippedBoxInfo> {
        override fun createFromParcel(parcel: Parcel): ShippedBoxInfo {
            // Arguments are positional, so swapping the deliveredAt and shippedAt reads would
            // still compile yet silently exchange the two timestamps.
            return ShippedBoxInfo(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ShippedBoxInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is how Android's Parcel lookup
         * finds it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ShippedBoxInfo> = Creator()
    }


}
