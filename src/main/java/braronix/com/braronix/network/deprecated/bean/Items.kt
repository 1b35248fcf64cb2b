/*
 * Holds one product item with prices, images, category, supplier and ordering limits, and passes
 * it between Android components as a Parcelable. The parcel constructor and writeToParcel share
 * one fixed field order, so a field added, removed or moved must change both. Nested Images and
 * Supplier values are written inline through their own writeToParcel and read back through their
 * CREATOR. Category and Feature values travel as Java-serialized objects. getFormattedTotal is the
 * only display helper.
 */
package braronix.com.braronix.network.deprecated.bean

import android.os.Parcel
import android.os.Parcelable
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt

class Items(
        val total: Double? = null,
        var sale_price: String? = null,
        var image_mini: String? = null,
        var image_micro: String? = null,
        var image: String? = null,
        var image_small: String? = null,
        var id: String,
        var title: String? = null,
        var category: Category? = null,
        var tax: String? = null,
        var description: String? = null,
        var features: ArrayList<Feature>? = null,
        var images: ArrayList<Images>? = null,
        var quantity: String? = null,
        var list_price: String? = null,

        var supplier: Supplier? = null,
        var buy_in_multiple_of: String? = null,
        var min_qty: String? = null,
        var sku: String? = null,
        var price_per_piece: String? = null) : Parcelable {
    /**
     * Rounds total to the nearest whole number and then adds the default locale's digit grouping,
     * so 1234.5 becomes 1235 and then "1,235" in an English locale. A null total gives an empty
     * string, and a NaN total makes roundToInt throw.
     */
    fun getFormattedTotal(): String = total?.let { NumberFormat.getNumberInstance(Locale.getDefault()).format(it.roundToInt()) } ?: ""

    // Nullable values are preceded by a 1/0 presence flag; lists also carry their size.
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readSerializable() as Category?,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) {
                // The element count comes right after the presence flag, matching the order
                // writeToParcel uses.
                val size = parcel.readInt()
                ArrayList<Feature>(size).apply { repeat(size) { add(parcel.readSerializable() as Feature) } }
            } else null,
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // The elements carry no per-element flag, because each one was written directly by
                // Images.writeToParcel.
                ArrayList<Images>(size).apply { repeat(size) { add(Images.CREATOR.createFromParcel(parcel) as Images) } }
            } else null,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) Supplier.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * The total, the features list, the images list and the supplier each get a 1/0 flag. Plain
     * strings and the Serializable category need no flag, because Parcel writes their null state
     * itself.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (total != null) {
            parcel.writeInt(1)
            parcel.writeDouble(total)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(sale_price)
        parcel.writeString(image_mini)
        parcel.writeString(image_micro)
        parcel.writeString(image)
        parcel.writeString(image_small)
        parcel.writeString(id)
        parcel.writeString(title)
        // A null category is accepted here and comes back as null, because writeSerializable
        // records null on its own.
        parcel.writeSerializable(category)
        parcel.writeString(tax)
        parcel.writeString(description)
        // The var is copied into a local so the compiler can smart-cast it to non-null for the
        // loop.
        val featureList = features
        if (featureList != null) {
            parcel.writeInt(1)
            parcel.writeInt(featureList.size)
            for (feature in featureList) {
                parcel.writeSerializable(feature)
            }
        } else {
            parcel.writeInt(0)
        }
        val imageList = images
        if (imageList != null) {
            parcel.writeInt(1)
            parcel.writeInt(imageList.size)
            for (item in imageList) {
                // The flags argument is 0 for every nested element, whatever value the caller
                // passed in.
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(quantity)
        parcel.writeString(list_price)
        val itemSupplier = supplier
        if (itemSupplier != null) {
            parcel.writeInt(1)
            itemSupplier.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(buy_in_multiple_of)
        parcel.writeString(min_qty)
        parcel.writeString(sku)
        parcel.writeString(price_per_piece)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static CREATOR field, so the companion object must
     * keep this name.
     */
    companion object CREATOR : Parcelable.Creator<Items> {
        override fun createFromParcel(parcel: Parcel): Items = Items(parcel)
        override fun newArray(size: Int): Array<Items?> = arrayOfNulls(size)
    }

}
