/*
 * Holds one cart, payment-cart or quotation record with every field nullable, and lets Android
 * pass it between components as a Parcelable. writeToParcel writes the fields in declaration
 * order, and the private Parcel constructor reads them back in exactly that order, so the two must
 * change together. Each nullable number or boolean is preceded by a 1/0 presence flag. Three
 * read-only properties render selected amounts as locale-formatted whole numbers.
 */
package braronix.com.braronix.network.latest.models.catalogs

import android.os.Parcel
import android.os.Parcelable
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Three fields are private. shipping_charge and tax_inclusive_price are exposed only through their
 * formatted properties, and order_payable_amount only travels through the parcel.
 */
data class Cart(
        val cart_updation_date: String?,
        val category_env: String?,
        val cod_charge: Int?,
        val data_type: String?,
        val email: String?,
        val excise: Int?,
        val ib_cash_credit: Int?,
        val ib_cash_debit: Int?,
        val id: Int?,
        val is_cart: Boolean?,
        val is_payment_cart: Boolean?,
        val is_quotation: Boolean?,
        val order_no: String?,
        val pincode: String?,
        val quotation_updation_date: String?,
        private val shipping_charge: Double?,
        val state: String?,
        val striked_off_price: Double?,
        val tax: Double?,
        private val tax_inclusive_price: Double?,
        private val order_payable_amount: Double?,
        val total: Double?,
        val user: Int?
) : Parcelable {

    /**
     * Kotlin evaluates these arguments left to right, so each read consumes the parcel in the
     * order writeToParcel wrote it. A flag of 0 means no value follows, so the next read moves on
     * to the next field. For booleans, any nonzero stored value becomes true.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null
    )

    /**
     * For example, 1234.5 rounds to 1235 (roundToInt rounds ties up) and shows as "1,235" in a US
     * locale. A null price gives "". NaN makes roundToInt throw, and values outside the Int range
     * clamp to Int.MAX_VALUE or Int.MIN_VALUE.
     */
    val formattedTaxInclusivePrice: String
        get() = tax_inclusive_price?.let { NumberFormat.getNumberInstance(Locale.getDefault()).format(it.roundToInt()) } ?: ""

    /**
     * Uses the same rounding and locale grouping as formattedTaxInclusivePrice, applied to total.
     */
    val formattedTotal: String
        get() = total?.let { NumberFormat.getNumberInstance(Locale.getDefault()).format(it.roundToInt()) } ?: ""

    /**
     * Uses the same rounding and locale grouping, applied to shipping_charge.
     */
    val formattedShippingCharge: String
        get() = shipping_charge?.let { NumberFormat.getNumberInstance(Locale.getDefault()).format(it.roundToInt()) } ?: ""

    /**
     * Adding, removing or reordering a field here requires the same change in the Parcel
     * constructor; otherwise every later field is read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cart_updation_date)
        parcel.writeString(category_env)
        // cod_charge = 50 writes 1 then 50. A null writes only 0, so no second int is read back
        // for it.
        if (cod_charge != null) {
            parcel.writeInt(1)
            parcel.writeInt(cod_charge)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(data_type)
        parcel.writeString(email)
        if (excise != null) {
            parcel.writeInt(1)
            parcel.writeInt(excise)
        } else {
            parcel.writeInt(0)
        }
        if (ib_cash_credit != null) {
            parcel.writeInt(1)
            parcel.writeInt(ib_cash_credit)
        } else {
            parcel.writeInt(0)
        }
        if (ib_cash_debit != null) {
            parcel.writeInt(1)
            parcel.writeInt(ib_cash_debit)
        } else {
            parcel.writeInt(0)
        }
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        // A Boolean is stored as a presence flag plus 1 or 0: true writes 1,1; false writes 1,0;
        // null writes 0.
        if (is_cart != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (is_cart) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (is_payment_cart != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (is_payment_cart) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (is_quotation != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (is_quotation) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // writeString accepts null directly, so string fields need no presence flag.
        parcel.writeString(order_no)
        parcel.writeString(pincode)
        parcel.writeString(quotation_updation_date)
        // Doubles follow the same flag-then-value pattern but use writeDouble, and the constructor
        // must match it with readDouble.
        if (shipping_charge != null) {
            parcel.writeInt(1)
            parcel.writeDouble(shipping_charge)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(state)
        if (striked_off_price != null) {
            parcel.writeInt(1)
            parcel.writeDouble(striked_off_price)
        } else {
            parcel.writeInt(0)
        }
        if (tax != null) {
            parcel.writeInt(1)
            parcel.writeDouble(tax)
        } else {
            parcel.writeInt(0)
        }
        if (tax_inclusive_price != null) {
            parcel.writeInt(1)
            parcel.writeDouble(tax_inclusive_price)
        } else {
            parcel.writeInt(0)
        }
        if (order_payable_amount != null) {
            parcel.writeInt(1)
            parcel.writeDouble(order_payable_amount)
        } else {
            parcel.writeInt(0)
        }
        if (total != null) {
            parcel.writeInt(1)
            parcel.writeDouble(total)
        } else {
            parcel.writeInt(0)
        }
        if (user != null) {
            parcel.writeInt(1)
            parcel.writeInt(user)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Android framework finds the creator through a static field named CREATOR, which this
     * companion object provides, so the name must not change.
     */
    companion object CREATOR : Parcelable.Creator<Cart> {
        override fun createFromParcel(parcel: Parcel): Cart {
            return Cart(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, for the framework to populate.
         */
        override fun newArray(size: Int): Array<Cart?> {
            return arrayOfNulls(size)
        }
    }
}
