/*
 * Describes one price option for an item, keeping the bulk figures as numbers and every price, tax
 * and discount amount as a ready-made string, and makes it Parcelable so Android can pass it
 * between components. writeToParcel writes the fields in declaration order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two lists must
 * change together.
 */
package braronix.com.braronix.network.latest.models.pdp

import android.os.Parcel
import android.os.Parcelable

data class PricingX(
    val bulk_discount: Double,
    val bulk_number: Int,
    val discount_in_percentage: String,
    val discount_moq: String,
    val is_my_price: Boolean,
    val label: String,
    val sop_with_tax_moq: String,
    val sop_with_tax_per_piece: String,
    val striked_off_price_moq: String,
    val striked_off_price_per_piece: String,
    val tax_exclusive_price_moq: String,
    val tax_exclusive_price_per_piece: String,
    val tax_in_percentage: String,
    val tax_inclusive_price_moq: String,
    val tax_inclusive_price_per_piece: String,
    val tax_moq: String,
    val tax_per_piece: String
): Parcelable {
    /**
     * Android uses this CREATOR to rebuild instances; newArray only allocates an array of the
     * requested size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<PricingX> {
        override fun createFromParcel(parcel: Parcel): PricingX {
            return PricingX(parcel)
        }

        override fun newArray(size: Int): Array<PricingX?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each read must match the type and position of the matching write below; a null string in the
     * parcel makes !! throw NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    /**
     * Zero means the parceled data holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(bulk_discount)
        parcel.writeInt(bulk_number)
        parcel.writeString(discount_in_percentage)
        parcel.writeString(discount_moq)
        // The Boolean is stored as an Int, 1 or 0, and the constructor reads any nonzero value as
        // true.
        parcel.writeInt(if (is_my_price) 1 else 0)
        parcel.writeString(label)
        parcel.writeString(sop_with_tax_moq)
        parcel.writeString(sop_with_tax_per_piece)
        parcel.writeString(striked_off_price_moq)
        parcel.writeString(striked_off_price_per_piece)
        parcel.writeString(tax_exclusive_price_moq)
        parcel.writeString(tax_exclusive_price_per_piece)
        parcel.writeString(tax_in_percentage)
        parcel.writeString(tax_inclusive_price_moq)
        parcel.writeString(tax_inclusive_price_per_piece)
        parcel.writeString(tax_moq)
        parcel.writeString(tax_per_piece)
    }
}
