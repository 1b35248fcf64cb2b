/*
 * Holds one order record as an immutable data class that Android can pass between components as a
 * Parcelable. writeToParcel flattens the fields in declaration order, writing each List<Int> as a
 * count followed by its elements and the nullable total as a 0/1 flag before its value. The Parcel
 * constructor reads the fields back in exactly that order, so the two must always change together.
 * CREATOR hands each Parcel to that constructor, and formattedTotal renders the total for display.
 */
package braronix.com.braronix.network.latest.models.order

import android.os.Parcel
import android.os.Parcelable
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Only po_number and total may be null; every other String is read back with a non-null assertion,
 * so it must be non-null when written.
 */
data class Order(

    val booked_device: String,
    val cart_updation_date: List<Int>,
    val category_env: String,
    val checkout_flow: String,
    val cod_charge: Int,
    val cod_confirmation: String,
    val confirmed_by: String,
    val data_type: String,
    val declaration: String,
    val email: String,
    val excise: Int,
    val ib_cash_credit: Int,
    val ib_cash_debit: Int,
    val id: String,
    val is_cart: Boolean,
    val is_payment_cart: Boolean,
    val is_quotation: Boolean,
    val notes: String,
    val order_booked_date: List<Int>,
    val order_no: String,
    val parent_order_id: Int,
    val payment_mode: String,
    val pincode: String,
    val po_number: String?,
    val quotation_updation_date: List<Int>,
    val shipping_charge: Double,
    val state: String,
    val striked_off_price: Double,
    val tax: Double,
    val tax_inclusive_price: Double,
    val tele_sales_user_id: String,
    val total: Double?,
    val user: Int,
    val utm_source: String

) :Parcelable {
    /**
     * Reads values positionally, so each read must match the type and position of the
     * corresponding write in writeToParcel. A null string in any slot other than po_number makes
     * the !! throw NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        ArrayList<Int>().apply {
            // The list length comes first. For example, a count of 3 reads the next three ints,
            // while a count of 0 yields an empty list.
            var size = parcel.readInt()
            while (size != 0) {
                add(parcel.readInt())
                size--
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        ArrayList<Int>().apply {
            var size = parcel.readInt()
            while (size != 0) {
                add(parcel.readInt())
                size--
            }
        },
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        ArrayList<Int>().apply {
            var size = parcel.readInt()
            while (size != 0) {
                add(parcel.readInt())
                size--
            }
        },
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        // total is preceded by a presence flag
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    /**
     * Any field added, removed or reordered here needs the same change in the Parcel constructor,
     * or every later read picks up the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(booked_device)
        parcel.writeInt(cart_updation_date.size)
        for (integer in cart_updation_date) {
            parcel.writeInt(integer)
        }
        parcel.writeString(category_env)
        parcel.writeString(checkout_flow)
        parcel.writeInt(cod_charge)
        parcel.writeString(cod_confirmation)
        parcel.writeString(confirmed_by)
        parcel.writeString(data_type)
        parcel.writeString(declaration)
        parcel.writeString(email)
        parcel.writeInt(excise)
        parcel.writeInt(ib_cash_credit)
        parcel.writeInt(ib_cash_debit)
        parcel.writeString(id)
        // Booleans travel as ints and are read back as true for any nonzero value.
        parcel.writeInt(if (is_cart) 1 else 0)
        parcel.writeInt(if (is_payment_cart) 1 else 0)
        parcel.writeInt(if (is_quotation) 1 else 0)
        parcel.writeString(notes)
        parcel.writeInt(order_booked_date.size)
        for (integer in order_booked_date) {
            parcel.writeInt(integer)
        }
        parcel.writeString(order_no)
        parcel.writeInt(parent_order_id)
        parcel.writeString(payment_mode)
        parcel.writeString(pincode)
        // writeString accepts null, which is why the constructor reads this slot without !!.
        parcel.writeString(po_number)
        parcel.writeInt(quotation_updation_date.size)
        for (integer in quotation_updation_date) {
            parcel.writeInt(integer)
        }
        parcel.writeDouble(shipping_charge)
        parcel.writeString(state)
        parcel.writeDouble(striked_off_price)
        parcel.writeDouble(tax)
        parcel.writeDouble(tax_inclusive_price)
        parcel.writeString(tele_sales_user_id)
        // The flag tells the reader whether a double follows. Without it, a null total could not
        // be told apart from the next field.
        if (total != null) {
            parcel.writeInt(1)
            parcel.writeDouble(total)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(user)
        parcel.writeString(utm_source)
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Order> {
            override fun createFromParcel(parcel: Parcel): Order {
                return Order(parcel)
            }

            override fun newArray(size: Int): Array<Order?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Rounds the total to a whole number, then groups its digits by the default locale. For
     * example, 1234.5 becomes 1235, which shows as "1,235" in a US English locale. A null total
     * yields an empty string.
     */
    val formattedTotal: String
        get() {
            val numberFormat = NumberFormat.getNumberInstance(Locale.getDefault())
            return total?.let { numberFormat.format(it.roundToInt()) } ?: ""
        }
}
