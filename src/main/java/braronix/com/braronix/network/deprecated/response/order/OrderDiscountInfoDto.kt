/*
 * Carries an order's discount, cash-back and amount figures, including nested AutoPromoInfo and
 * SystemPromoInfo objects, and lets Android pass them as a Parcelable. writeToParcel flattens
 * every field, nested ones included, into one stream in declaration order. The Parcel constructor
 * reads them back by position, so the two lists must stay aligned type for type.
 */
package braronix.com.braronix.network.deprecated.response.order

import android.os.Parcel
import android.os.Parcelable

data class OrderDiscountInfoDto(
    val auto_promo_discount: Int,
    val auto_promo_info: AutoPromoInfo,
    val bank_promo_discount: Int,
    val bank_promo_info: String,
    val bxgy_discount: Int,
    val cart_promo: String,
    val effective_price: Int,
    val manual_promo_cash_back: Int,
    val order_displayable_amount: Double,
    val order_payable_amount: Double,
    val system_promo_discount: Int,
    val system_promo_info: SystemPromoInfo,
    val total_earned_cash_back: Double,
    val total_usable_cash_back: Double
) : Parcelable {
    /**
     * Each read must match the type written at that position. Reading an Int where a Double was
     * written, or skipping a nested object, shifts every later field. The nested objects are
     * rebuilt by calling their creators directly on the same parcel, so their fields must sit
     * inline at this point.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        AutoPromoInfo.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        SystemPromoInfo.createFromParcel(parcel),
        parcel.readDouble(),
        parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(auto_promo_discount)
        // Written inline with no class name or null marker, to match the direct createFromParcel
        // call in the constructor. It passes 0 as flags whatever flags came in.
        auto_promo_info.writeToParcel(parcel, 0)
        parcel.writeInt(bank_promo_discount)
        parcel.writeString(bank_promo_info)
        parcel.writeInt(bxgy_discount)
        parcel.writeString(cart_promo)
        parcel.writeInt(effective_price)
        parcel.writeInt(manual_promo_cash_back)
        parcel.writeDouble(order_displayable_amount)
        parcel.writeDouble(order_payable_amount)
        parcel.writeInt(system_promo_discount)
        // Occupies the same slot as its read: after system_promo_discount and before the two
        // cash-back doubles.
        system_promo_info.writeToParcel(parcel, 0)
        parcel.writeDouble(total_earned_cash_back)
        parcel.writeDouble(total_usable_cash_back)
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild instances. newArray yields an array of nulls to be
     * filled.
     */
    companion object CREATOR : Parcelable.Creator<OrderDiscountInfoDto> {
        override fun createFromParcel(parcel: Parcel): OrderDiscountInfoDto {
            return OrderDiscountInfoDto(parcel)
        }

        override fun newArray(size: Int): Array<OrderDiscountInfoDto?> {
            return arrayOfNulls(size)
        }
    }
}
