/*
 * Holds one line item of an order, as mapped from JSON by Gson, with prices, tax, charges,
 * timestamps and six optional status stages. It also implements Parcelable so it can travel
 * through a Parcel. writeToParcel emits every field in declaration order, and the Parcel
 * constructor, reached through CREATOR.createFromParcel, reads them back in that same order. Each
 * nullable stage is preceded by an int flag, while the logs object and the strings are written
 * bare. Any field change must therefore be made at the same position in both methods.
 */
package braronix.com.braronix.network.deprecated.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The SerializedName keys replace the Kotlin names when Gson reads JSON. itemShipped comes from
 * "dispatched", and the last three stages come from capitalised keys. The remaining properties
 * carry no annotation and follow the Gson naming policy in use.
 */
data class OrderItem(

        val bulkDiscount: Double,

        val bulkSlab: Int,

        val codCharge: Double,

        val bookedDate: Long,

        val confirmed: ItemStatus?,


        val processing: ItemStatus? = null,

        @SerializedName("dispatched")
        val itemShipped: ItemStatus? = null,

        @SerializedName("InTransit")
        var inTransit: ItemStatus?,

        @SerializedName("OutForDelivery")
        val itemOutForDelivery: ItemStatus? = null,

        @SerializedName("Delivered")
        val itemDelivered: ItemStatus? = null,

        val createdOn: Long,

        val dispatchDate: Long,

        val excise: Int,

        val hsnCode: String,

        val ibCashCredit: Int,

        val ibCashDebit: Int,

        val id: Int,

        val itemTitle: String,

        val latestModifiedOn: Long,

        val latestState: String,

        val magnitudeOfUom: String,

        val modifiedOn: Long,

        val orderId: String,

        val orderItemLogs: OrderItemLogs,

        val originalTaxInclusivePrice: Double,

        val promoDiscount: Double,

        val promoUseCount: Double,

        val quantity: Int,

        val sellingUnit: String,

        val shippingCharge: Double,

        val sku: String,

        val state: String,

        val strikedOffPrice: Double,

        val strikedOffPriceWithTax: Double,

        val tax: Double,

        val taxInclusivePrice: Double,

        val taxPercentage: Double,

        val total: Double,

        val uom: String
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes. Each status stage reads its flag first: 0
     * gives null and consumes nothing more, and any other value hands the following bytes to
     * ItemStatus. Every string is asserted non-null, so a null written for one of them throws a
     * NullPointerException here.
     */
    constructor(parcel: Parcel) : this(
            parcel.readDouble(),
            parcel.readInt(),
            parcel.readDouble(),
            parcel.readLong(),
            parcel.run { if(readInt() != 0) ItemStatus.createFromParcel(this) else null },
            parcel.run { if(readInt() != 0) ItemStatus.createFromParcel(this) else null },
            parcel.run { if(readInt() != 0) ItemStatus.createFromParcel(this) else null },
            parcel.run { if(readInt() != 0) ItemStatus.createFromParcel(this) else null },
            parcel.run { if(readInt() != 0) ItemStatus.createFromParcel(this) else null },
            parcel.run { if(readInt() != 0) ItemStatus.createFromParcel(this) else null },
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()!!,
            OrderItemLogs.CREATOR.createFromParcel(parcel),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(bulkDiscount)
        parcel.writeInt(bulkSlab)
        parcel.writeDouble(codCharge)
        parcel.writeLong(bookedDate)
        // Presence flag, then body. For example, with confirmed set and processing null, the
        // parcel holds 1, the confirmed fields, then 0, and the next value read is the flag for
        // itemShipped.
        confirmed?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        processing?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        itemShipped?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        // inTransit is the only var among the properties, so whatever value it holds at the moment
        // of writing is what gets parceled.
        inTransit?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        itemOutForDelivery?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        itemDelivered?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeLong(createdOn)
        parcel.writeLong(dispatchDate)
        parcel.writeInt(excise)
        parcel.writeString(hsnCode)
        parcel.writeInt(ibCashCredit)
        parcel.writeInt(ibCashDebit)
        parcel.writeInt(id)
        parcel.writeString(itemTitle)
        parcel.writeLong(latestModifiedOn)
        parcel.writeString(latestState)
        parcel.writeString(magnitudeOfUom)
        parcel.writeLong(modifiedOn)
        parcel.writeString(orderId)
        // Written with no presence flag, so the reader always builds an OrderItemLogs from the
        // bytes that follow. The logs must therefore be written in full here.
        orderItemLogs.writeToParcel(parcel, 0)
        parcel.writeDouble(originalTaxInclusivePrice)
        parcel.writeDouble(promoDiscount)
        parcel.writeDouble(promoUseCount)
        parcel.writeInt(quantity)
        parcel.writeString(sellingUnit)
        parcel.writeDouble(shippingCharge)
        parcel.writeString(sku)
        parcel.writeString(state)
        parcel.writeDouble(strikedOffPrice)
        parcel.writeDouble(strikedOffPriceWithTax)
        parcel.writeDouble(tax)
        parcel.writeDouble(taxInclusivePrice)
        parcel.writeDouble(taxPercentage)
        parcel.writeDouble(total)
        parcel.writeString(uom)
    }

    /**
     * Returns 0, declaring no file descriptors among the contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderItem> {
        override fun createFromParcel(parcel: Parcel): OrderItem {
            return OrderItem(parcel)
        }

        /**
         * Gives an array of the requested size filled with nulls, for the caller to populate.
         */
        override fun newArray(size: Int): Array<OrderItem?> {
            return arrayOfNulls(size)
        }
    }

}
