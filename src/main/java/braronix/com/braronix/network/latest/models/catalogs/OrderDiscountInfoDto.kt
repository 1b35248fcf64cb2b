/*
 * Carries an order's discount, cash-back and price amounts, all nullable, and lets them travel
 * through an Android Parcel. It also adds two display strings that round a price to a whole number
 * and format it for the device locale. writeToParcel and the Parcel constructor form a pair: each
 * field is written and read in the same fixed order, and the CREATOR companion rebuilds instances
 * through that constructor.
 */
package braronix.com.braronix.network.latest.models.catalogs

import android.os.Parcel
import android.os.Parcelable
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt

/**
 * As a data class, equals, hashCode and copy cover all fourteen constructor fields; the two
 * formatted properties are computed on each access and are not stored.
 */
data class OrderDiscountInfoDto(
    val auto_promo_discount: Double?,
    val auto_promo_info: AutoPromoInfo?,
    val bank_promo_discount: Double?,
    val bxgy_discount: Double?,
    val cart_promo: CartPromo?,
    val effective_price: Double?,
    val eligible_cash_back_order_amount: String?,
    val manual_promo_cash_back: Double?,
    val order_displayable_amount: Double?,
    val system_promo_discount: Double?,
    val total_earned_cash_back: Double?,
    val total_usable_cash_back: Double?,
    val original_tax_inclusive_price: Double?,
    val order_payable_amount:Double?
): Parcelable {
    /**
     * Rounds to the nearest Int before grouping digits, with ties going up, so 1234.5 becomes 1235
     * and shows as "1,235" under a US locale. A null price gives an empty string, and an
     * out-of-range double is clamped to the Int limits by roundToInt.
     */
    val formattedOriginalTaxInclusivePrice: String
        get() = original_tax_inclusive_price?.let { NumberFormat.getNumberInstance(Locale.getDefault()).format(it.roundToInt()) } ?: ""

    /**
     * Uses the same rounding and locale formatting as the original price, applied to the payable
     * amount; null again yields an empty string.
     */
    val formattedOrderPayableAmount: String
        get() = order_payable_amount?.let { NumberFormat.getNumberInstance(Locale.getDefault()).format(it.roundToInt()) } ?: ""


    // Every nullable value except the string is preceded by a presence flag (1 = present, 0 = null).
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) AutoPromoInfo.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) CartPromo.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null
    ) {
    }

    /**
     * The write order here must match the argument order of the Parcel constructor exactly,
     * because a Parcel holds no field names. Any mismatch makes later reads land on the wrong
     * bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (auto_promo_discount != null) {
            parcel.writeInt(1)
            parcel.writeDouble(auto_promo_discount)
        } else {
            parcel.writeInt(0)
        }

        // The nested object is written inline right after its flag, so its own writeToParcel must
        // emit exactly what AutoPromoInfo.CREATOR reads back.
        if (auto_promo_info != null) {
            parcel.writeInt(1)
            auto_promo_info.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (bank_promo_discount != null) {
            parcel.writeInt(1)
            parcel.writeDouble(bank_promo_discount)
        } else {
            parcel.writeInt(0)
        }

        if (bxgy_discount != null) {
            parcel.writeInt(1)
            parcel.writeDouble(bxgy_discount)
        } else {
            parcel.writeInt(0)
        }

        if (cart_promo != null) {
            parcel.writeInt(1)
            cart_promo.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (effective_price != null) {
            parcel.writeInt(1)
            parcel.writeDouble(effective_price)
        } else {
            parcel.writeInt(0)
        }

        // No flag precedes this value because writeString encodes null itself and readString
        // returns it as null.
        parcel.writeString(eligible_cash_back_order_amount)

        if (manual_promo_cash_back != null) {
            parcel.writeInt(1)
            parcel.writeDouble(manual_promo_cash_back)
        } else {
            parcel.writeInt(0)
        }

        if (order_displayable_amount != null) {
            parcel.writeInt(1)
            parcel.writeDouble(order_displayable_amount)
        } else {
            parcel.writeInt(0)
        }

        if (system_promo_discount != null) {
            parcel.writeInt(1)
            parcel.writeDouble(system_promo_discount)
        } else {
            parcel.writeInt(0)
        }

        if (total_earned_cash_back != null) {
            parcel.writeInt(1)
            parcel.writeDouble(total_earned_cash_back)
        } else {
            parcel.writeInt(0)
        }

        if (total_usable_cash_back != null) {
            parcel.writeInt(1)
            parcel.writeDouble(total_usable_cash_back)
        } else {
            parcel.writeInt(0)
        }

        if (original_tax_inclusive_price != null) {
            parcel.writeInt(1)
            parcel.writeDouble(original_tax_inclusive_price)
        } else {
            parcel.writeInt(0)
        }

        // Because this is the last field, a new field added to the class must be appended here and
        // at the matching position in the constructor.
        if (order_payable_amount != null) {
            parcel.writeInt(1)
            parcel.writeDouble(order_payable_amount)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This companion is named CREATOR, so it provides the creator that Android looks up when it
     * rebuilds the object. createFromParcel simply hands the parcel to the secondary constructor.
     */
    companion object CREATOR : Parcelable.Creator<OrderDiscountInfoDto> {
        override fun createFromParcel(parcel: Parcel): OrderDiscountInfoDto {
            return OrderDiscountInfoDto(parcel)
        }

        /**
         * Allocates an empty typed array of the requested size for unparceling arrays; the
         * platform fills it in afterwards.
         */
        override fun newArray(size: Int): Array<OrderDiscountInfoDto?> {
            return arrayOfNulls(size)
        }
    }
}
