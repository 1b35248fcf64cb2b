/*
 * Src carries one catalog entry's quantities, fulfilment, image, product and price data so Android
 * can pass it between components in a Parcel. Each nullable number or boolean is written as a
 * presence int (1 present, 0 absent), followed by its value only when present; strings go straight
 * through writeString, which handles null itself. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them, because a Parcel holds no field names. CREATOR is
 * how Android rebuilds single instances and arrays.
 */
package braronix.com.braronix.network.latest.models.catalogs

import android.os.Parcel
import android.os.Parcelable

data class Src(
    val buyable_qty: Int?,
    val fulfillment_type: String?,
    val image: String?,
    val image_path: String?,
    val is_cod_available: Boolean?,
    val min_qty: Int?,
    val moq: Int?,
    val product_name: String?,
    val sku: String?,
    val step: Int?,
    val tax_inclusive_price: Double?
):Parcelable{
    /**
     * Each nullable field is read as a flag and then a value. For example, buyable_qty 5 arrives
     * as 1 then 5 and reads back as 5. A null arrives as a lone 0, so no value int is consumed and
     * the field becomes null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null
    ) {
    }

    /**
     * Returning 0 declares that the content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (buyable_qty != null) {
            parcel.writeInt(1)
            parcel.writeInt(buyable_qty)
        }
        else
            parcel.writeInt(0);

        parcel.writeString(fulfillment_type)
        parcel.writeString(image)
        parcel.writeString(image_path)

        // The first write of value is the presence flag; the second reuses it, so true stores 1
        // and false stores 0.
        if (is_cod_available != null) {
            val value = 1
            parcel.writeInt(value)
            parcel.writeInt(if (is_cod_available) value else 0)
        }
        else
            parcel.writeInt(0)

        if (min_qty != null) {
            parcel.writeInt(1);
            parcel.writeInt(min_qty)
        }
        else
            parcel.writeInt(0)

        if (moq != null) {
            parcel.writeInt(1);
            parcel.writeInt(moq)
        }
        else
            parcel.writeInt(0)

        parcel.writeString(product_name)
        parcel.writeString(sku)

        if (step != null) {
            parcel.writeInt(1);
            parcel.writeInt(step)
        }
        else
            parcel.writeInt(0)

        // The flag is an int but the price is a double, matching readInt then readDouble in the
        // constructor.
        if (tax_inclusive_price != null) {
            parcel.writeInt(1);
            parcel.writeDouble(tax_inclusive_price)
        }
        else
            parcel.writeInt(0)

    }


    companion object CREATOR : Parcelable.Creator<Src> {
        override fun createFromParcel(parcel: Parcel): Src {
            return Src(parcel)
        }

        /**
         * Returns an empty array of the requested size for the caller to fill.
         */
        override fun newArray(size: Int): Array<Src?> {
            return arrayOfNulls(size)
        }
    }


}
