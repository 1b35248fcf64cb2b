/*
 * CartItem holds one cart line's pricing, tax, shipping, availability and product data. It moves
 * that data between Android components as a Parcel and formats several of its prices for display.
 * The Parcel constructor reads fields in exactly the order that writeToParcel writes them.
 * Nullable numbers, booleans and nested Parcelables are each preceded by a presence int of 1 or 0,
 * while strings and the untyped reason rely on Parcel's own null handling. CREATOR sends
 * unparceling to that constructor, and the format helpers round each amount to a whole number and
 * group its digits for the device locale.
 */
package braronix.com.braronix.network.latest.models.catalogs

import android.os.Parcel
import android.os.Parcelable
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt

/**
 * is_available and is_oos are the only non-null Booleans, so they are written as a bare 0 or 1
 * with no presence flag. product is the only field with a default.
 */
data class CartItem(
    val bulk_discount: Double?,
    val bulk_info: List<BulkInfo>?,
    val bulk_number: Int?,
    val hyperlocal_avialbility: Boolean?,
    val id: String?,
    val is_available: Boolean,
    val is_myprice_sku: Boolean?,
    val is_oos: Boolean,
    val item_title: String?,
    val seller_name: String?,
    val not_available_reason: Any?,
    val original_tax_exclusive_price: Double?,
    val original_tax_inclusive_price: Double?,
    val product: Product? = null,
    val product_features: ProductFeatures?,
    val product_url: String?,
    val promo_discount: Double?,
    val promo_use_count: Int?,
    val quantity: Int?,
    val shipping_charge: Double?,
    val shipping_msg_data: Int?,
    val shipping_msg_type: Int?,
    val src: Src?,
    val striked_off_price: Double?,
    val tax: Double?,
    val tax_exclusive_price: Double?,
    val tax_inclusive_price: Double?,
    val tax_percentage: Int?,
    val total: Double?
) : Parcelable {
    // Each nullable value is preceded by an int flag: 1 when present, 0 when null.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) {
            // The count follows the presence flag, and exactly that many BulkInfo entries are then
            // read through BulkInfo.CREATOR. It must agree with the size written in writeToParcel,
            // or every later field shifts.
            val size = parcel.readInt()
            ArrayList<BulkInfo>(size).apply {
                repeat(size) { add(BulkInfo.CREATOR.createFromParcel(parcel)) }
            }
        } else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Any::class.java.classLoader),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) Product.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) ProductFeatures.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) Src.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null
    )

    /**
     * The write order here must mirror the constructor's argument order one for one. Adding a
     * field means inserting both the read and the write at the same position, otherwise every
     * field after it is misread. The flags argument is not used, and nested objects are written
     * with 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (bulk_discount != null) {
            parcel.writeInt(1)
            parcel.writeDouble(bulk_discount)
        } else {
            parcel.writeInt(0)
        }
        // The layout is flag, count, then each entry inline with no per-entry null flag. For
        // example, two entries give 1, 2, entry, entry, and a null list gives just 0.
        if (bulk_info != null) {
            parcel.writeInt(1)
            parcel.writeInt(bulk_info.size)
            for (info in bulk_info) {
                info.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (bulk_number != null) {
            parcel.writeInt(1)
            parcel.writeInt(bulk_number)
        } else {
            parcel.writeInt(0)
        }
        // A Boolean? takes two ints: the presence flag, then 1 for true or 0 for false. So false
        // becomes 1,0 and null becomes 0.
        if (hyperlocal_avialbility != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (hyperlocal_avialbility) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // writeString encodes null itself, so strings need no presence flag.
        parcel.writeString(id)
        parcel.writeInt(if (is_available) 1 else 0)
        if (is_myprice_sku != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (is_myprice_sku) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (is_oos) 1 else 0)
        parcel.writeString(item_title)
        parcel.writeString(seller_name)
        // writeValue records a type tag that lets readValue rebuild the object. Parcel throws a
        // RuntimeException at write time if the value's type is one it cannot marshal.
        parcel.writeValue(not_available_reason)
        if (original_tax_exclusive_price != null) {
            parcel.writeInt(1)
            parcel.writeDouble(original_tax_exclusive_price)
        } else {
            parcel.writeInt(0)
        }
        if (original_tax_inclusive_price != null) {
            parcel.writeInt(1)
            parcel.writeDouble(original_tax_inclusive_price)
        } else {
            parcel.writeInt(0)
        }
        // Nested Parcelables are written inline without their class name, so the reader must call
        // the matching CREATOR at the same position.
        if (product != null) {
            parcel.writeInt(1)
            product.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (product_features != null) {
            parcel.writeInt(1)
            product_features.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(product_url)
        if (promo_discount != null) {
            parcel.writeInt(1)
            parcel.writeDouble(promo_discount)
        } else {
            parcel.writeInt(0)
        }
        if (promo_use_count != null) {
            parcel.writeInt(1)
            parcel.writeInt(promo_use_count)
        } else {
            parcel.writeInt(0)
        }
        if (quantity != null) {
            parcel.writeInt(1)
            parcel.writeInt(quantity)
        } else {
            parcel.writeInt(0)
        }
        if (shipping_charge != null) {
            parcel.writeInt(1)
            parcel.writeDouble(shipping_charge)
        } else {
            parcel.writeInt(0)
        }
        if (shipping_msg_data != null) {
            parcel.writeInt(1)
            parcel.writeInt(shipping_msg_data)
        } else {
            parcel.writeInt(0)
        }
        if (shipping_msg_type != null) {
            parcel.writeInt(1)
            parcel.writeInt(shipping_msg_type)
        } else {
            parcel.writeInt(0)
        }
        if (src != null) {
            parcel.writeInt(1)
            src.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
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
        if (tax_exclusive_price != null) {
            parcel.writeInt(1)
            parcel.writeDouble(tax_exclusive_price)
        } else {
            parcel.writeInt(0)
        }
        if (tax_inclusive_price != null) {
            parcel.writeInt(1)
            parcel.writeDouble(tax_inclusive_price)
        } else {
            parcel.writeInt(0)
        }
        if (tax_percentage != null) {
            parcel.writeInt(1)
            parcel.writeInt(tax_percentage)
        } else {
            parcel.writeInt(0)
        }
        if (total != null) {
            parcel.writeInt(1)
            parcel.writeDouble(total)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * roundToInt rounds ties toward positive infinity, so 1234.5 becomes 1235 and shows as "1,235"
     * in an English locale. A null price gives "", and NaN makes roundToInt throw.
     */
    fun getFormattedStrikedOffPrice(): String {
        val format: NumberFormat = NumberFormat.getNumberInstance(Locale.getDefault())
        return striked_off_price?.let { format.format(it.roundToInt()) } ?: ""
    }

    /**
     * The same rounding applies here: 99.4 becomes 99. Values beyond the Int range clamp to
     * Int.MAX_VALUE or Int.MIN_VALUE before formatting.
     */
    fun getFormattedTaxInclusivePrice(): String {
        val format: NumberFormat = NumberFormat.getNumberInstance(Locale.getDefault())
        return tax_inclusive_price?.let { format.format(it.roundToInt()) } ?: ""
    }

    /**
     * The formatter is built on each call, so a change to the default locale shows up on the next
     * call.
     */
    fun getFormattedTaxExclusivePrice(): String {
        val format: NumberFormat = NumberFormat.getNumberInstance(Locale.getDefault())
        return tax_exclusive_price?.let { format.format(it.roundToInt()) } ?: ""
    }

    /**
     * Negative ties also round upward, so a total of -2.5 shows as "-2".
     */
    fun getFormattedTotal(): String {
        val format: NumberFormat = NumberFormat.getNumberInstance(Locale.getDefault())
        return total?.let { format.format(it.roundToInt()) } ?: ""
    }

    /**
     * This formats the stored tax amount only and does not compute it from tax_percentage.
     */
    fun getFormattedTaxAmount(): String {
        val format: NumberFormat = NumberFormat.getNumberInstance(Locale.getDefault())
        return tax?.let { format.format(it.roundToInt()) } ?: ""
    }


    /**
     * Android finds the Parcelable factory through a static field named CREATOR, and naming the
     * companion CREATOR provides it. newArray lets Parcel build typed arrays of CartItem whose
     * slots start as null.
     */
    companion object CREATOR : Parcelable.Creator<CartItem> {
        override fun createFromParcel(parcel: Parcel): CartItem {
            return CartItem(parcel)
        }

        override fun newArray(size: Int): Array<CartItem?> {
            return arrayOfNulls(size)
        }
    }


}
