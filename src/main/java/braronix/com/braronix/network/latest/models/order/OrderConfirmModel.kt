/*
 * Order confirmation data that can be passed between Android components as a Parcelable.
 * writeToParcel flattens it into one Parcel stream. Booleans become 1 or 0 ints. Each list is
 * written as a count followed by its elements. The nullable shipping address is written after a
 * presence flag. Nested MobileOrderItem, Order and UserAddressDetail values write themselves
 * inline into the same stream. The Parcel constructor must consume these values in exactly the
 * order they were written. If it does not, every later field is read from the wrong position, so
 * any field change has to be made on both sides together.
 */
package braronix.com.braronix.network.latest.models.order

import android.os.Parcel
import android.os.Parcelable
import braronix.com.braronix.network.deprecated.bean.UserAddressDetail

data class OrderConfirmModel(
    val booked_date_str: String,
    val coupon: Boolean,
    val is_mobile_app: Boolean,
    val is_user_new: String,
    val items_cats: String,
    val items_prices: String,
    val items_quantity: String,
    val items_skus: String,
    val items_titles: String,
    val mobile_order_items: List<MobileOrderItem>,
    val now: List<Int>,
    val order: Order,
    val order_total_quantity: Int,
    val payment_mode_display: String,
    val phone: String,
    val shipping_address: UserAddressDetail?,
    val user_type: Boolean,
    val zomato_expiry: List<Int>
): Parcelable {
    /**
     * Argument order here mirrors writeToParcel field by field, so the two must be edited
     * together.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        ArrayList<MobileOrderItem>().apply {
            var sizeItems = parcel.readInt()
            while (sizeItems != 0){
                add(MobileOrderItem.createFromParcel(parcel))
                sizeItems--
            }
        },
        ArrayList<Int>().apply {
            var sizeNow = parcel.readInt()
            while (sizeNow != 0){
                add(parcel.readInt())
                sizeNow--
            }
        },
        Order.CREATOR.createFromParcel(parcel) as Order,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        if(parcel.readInt() != 0)
            UserAddressDetail.CREATOR.createFromParcel(parcel)
        else null,
        parcel.readInt() != 0,
        ArrayList<Int>().apply {
            var zomatoExpiry = parcel.readInt()
            while (zomatoExpiry != 0){
                add(parcel.readInt())
                zomatoExpiry--
            }
        }
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(booked_date_str)
        // Booleans are stored as ints, and the reader treats any nonzero value as true.
        dest.writeInt(if (coupon) 1 else 0)
        dest.writeInt(if (is_mobile_app) 1 else 0)
        dest.writeString(is_user_new)
        dest.writeString(items_cats)
        dest.writeString(items_prices)
        dest.writeString(items_quantity)
        dest.writeString(items_skus)
        dest.writeString(items_titles)
        // For example, a list of three items writes the int 3 and then each item's fields.
        dest.writeInt(mobile_order_items.size)
        for (mobileItem in mobile_order_items){
            mobileItem.writeToParcel(dest, 0)
        }
        dest.writeInt(now.size)
        for(nowi in now){
            dest.writeInt(nowi)
        }
        order.writeToParcel(dest, 0)
        dest.writeInt(order_total_quantity)
        dest.writeString(payment_mode_display)
        dest.writeString(phone)
        // The flag is written before the address so the reader knows whether to parse one.
        shipping_address?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, 0)
        } ?: dest.writeInt(0)
        dest.writeInt(if (user_type) 1 else 0)
        dest.writeInt(zomato_expiry.size)
        for (zomatoi in zomato_expiry){
            dest.writeInt(zomatoi)
        }
    }

    companion object CREATOR : Parcelable.Creator<OrderConfirmModel> {
        override fun createFromParcel(parcel: Parcel): OrderConfirmModel {
            return OrderConfirmModel(parcel)
        }

        override fun newArray(size: Int): Array<OrderConfirmModel?> {
            return arrayOfNulls(size)
        }
    }

}
