/*
 * Holds one cart line's product data as nullable fields and flattens it into an Android Parcel so
 * it can be passed between components. writeToParcel writes the fields in constructor order and
 * puts an int presence marker before each nullable number, boolean, nested object and list.
 * CREATOR.createFromParcel reads that same sequence back by position, straight into the
 * constructor arguments. The two methods share no state, but they must match value for value in
 * order and encoding. Nested category, feature, image, parent-category, shipment and supplier
 * values are written and read by their own parcel methods.
 */
package braronix.com.braronix.network.deprecated.bean.CartDetailBean

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field is nullable so missing data stays null. quantity is the only var, so it can change
 * after construction; the rest are fixed once built.
 */
data class Item(
    val buy_in_multiple_of: Int?,
    val catalog: String?,
    val category: Category?,
    val description: String?,
    val features: List<Feature>?,
    val id: String?,
    val image: String?,
    val image_micro: String?,
    val image_mini: String?,
    val image_path: String?,
    val image_small: String?,
    val images: List<Image>?,
    val is_available: Boolean?,
    val is_hot_deal: Boolean?,
    val is_in_stock: Boolean?,
    val is_oos: Boolean?,
    val is_quote_only: Boolean?,
    val is_special_order: Boolean?,
    val list_price: Double?,
    val magnitude_of_uom: Int?,
    val min_qty: Int?,
    val parent_categories: List<ParentCategory>?,
    val power_brand: Boolean?,
    val price_per_piece: Double?,
    val product_url: String?,
    val promo_discount: Double?,
    var quantity: Int?,
    val quantity_per_pack: Int?,
    val sale_price: Double?,
    val selling_unit: String?,
    val share_url: String?,
    val shipment_information: ShipmentInformation?,
    val sku: String?,
    val state: String?,
    val status: String?,
    val stock_status: String?,
    val supplier: Supplier?,
    val tax: Double?,
    val title: String?,
    val total: Double?,
    val uom: String?,
    val warranty: String?
):Parcelable{

    companion object {
        /**
         * Parcel needs this static field, exposed through JvmField, to rebuild Item instances;
         * without it, unparcelling fails at runtime.
         */
        @JvmField val CREATOR = object : Parcelable.Creator<Item> {
            // Each argument reads the parcel in the order writeToParcel wrote it. For a nullable
            // scalar it reads the marker first and reads the value only when the marker is
            // non-zero, so a null uses up one int. For a boolean, the pair 1,0 becomes false and a
            // lone 0 becomes null.
            override fun createFromParcel(parcel: Parcel) =
                Item(
                    if(parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    if(parcel.readInt() != 0) Category.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) {
                        // The count comes right after the presence marker; a negative count makes
                        // MutableList throw IllegalArgumentException.
                        val size = parcel.readInt()
                        // Elements are read one after another, in the order the writer's loop
                        // wrote them. An empty list comes back empty, not null, because its marker
                        // was 1.
                        MutableList(size){Feature.CREATOR.createFromParcel(parcel)}
                    } else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        // Here createFromParcel is called on Image itself, whereas the other
                        // nested types go through their CREATOR field.
                        MutableList(size){Image.createFromParcel(parcel)}
                    } else null,
                    if(parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    if(parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    if(parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    if(parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    if(parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    if(parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    if(parcel.readInt() != 0) parcel.readDouble() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        MutableList(size){ParentCategory.CREATOR.createFromParcel(parcel)}
                    } else null,
                    if(parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    if(parcel.readInt() != 0) parcel.readDouble() else null,
                    parcel.readString(),
                    if(parcel.readInt() != 0) parcel.readDouble() else null,
                    if(parcel.readInt() != 0) parcel.readInt() else null,
                    if(parcel.readInt() != 0) parcel.readInt() else null,
                    if(parcel.readInt() != 0) parcel.readDouble() else null,
                    parcel.readString(),
                    parcel.readString(),
                    if(parcel.readInt() != 0) ShipmentInformation.createFromParcel(parcel) else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if(parcel.readInt() != 0) Supplier.createFromParcel(parcel) else null,
                    if(parcel.readInt() != 0) parcel.readDouble() else null,
                    parcel.readString(),
                    if(parcel.readInt() != 0) parcel.readDouble() else null,
                    parcel.readString(),
                    parcel.readString()
                )
            // Parcel uses this to allocate typed arrays of Item; every slot starts as null.
            override fun newArray(size: Int) = arrayOfNulls<Item?>(size)
        }
    }

    /**
     * Returns 0, so no special content flags are reported for this object.
     */
    override fun describeContents() = 0

    /**
     * Nested objects get 0 as their flags, not the flags passed in here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence marker pattern: quantity-like value 7 writes 1 then 7, and null writes only 0.
        // The reader relies on this to decide whether to read a second int.
        if (buy_in_multiple_of != null) {
            parcel.writeInt(1)
            parcel.writeInt(buy_in_multiple_of)
        } else {
            parcel.writeInt(0)
        }
        // writeString accepts null, and readString gives it back as null, so strings need no
        // marker.
        parcel.writeString(catalog)
        if (category != null) {
            parcel.writeInt(1)
            // The nested object writes its own fields right after the marker; Category.CREATOR
            // must consume exactly those.
            category.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(description)

        if (features != null) {
            parcel.writeInt(1)
            // Layout is marker, size, then elements. A two-feature list writes 1, 2, then two
            // feature blocks; an empty list writes 1, 0 and nothing else.
            parcel.writeInt(features.size)
            for (f:Feature in features) {
                f.writeToParcel(parcel,0)
            }
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(id)

        parcel.writeString(image)
        parcel.writeString(image_micro)
        parcel.writeString(image_mini)
        parcel.writeString(image_path)
        parcel.writeString(image_small)

        if (images != null) {
            parcel.writeInt(1)
            parcel.writeInt(images.size)
            for (f:Image in images) {
                f.writeToParcel(parcel,0)
            }
        } else {
            parcel.writeInt(0)
        }

        // Booleans are written as two ints when present: true is 1,1 and false is 1,0. Null is a
        // single 0, so the reader can tell null from false.
        if(is_available != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (is_available) 1 else 0)
        }else{
            parcel.writeInt(0)
        }

        if(is_hot_deal != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (is_hot_deal) 1 else 0)
        }else{
            parcel.writeInt(0)
        }

        if(is_in_stock != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (is_in_stock) 1 else 0)
        }else{
            parcel.writeInt(0)
        }

        if(is_oos != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (is_oos) 1 else 0)
        }else{
            parcel.writeInt(0)
        }

        if(is_quote_only != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (is_quote_only) 1 else 0)
        }else{
            parcel.writeInt(0)
        }

        if(is_special_order != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (is_special_order) 1 else 0)
        }else{
            parcel.writeInt(0)
        }

        // Prices and other Double values use the marker followed by writeDouble; the reader pairs
        // each one with readDouble.
        if (list_price != null) {
            parcel.writeInt(1)
            parcel.writeDouble(list_price)
        } else {
            parcel.writeInt(0)
        }
        if (magnitude_of_uom != null) {
            parcel.writeInt(1)
            parcel.writeInt(magnitude_of_uom)
        } else {
            parcel.writeInt(0)
        }
        if (min_qty != null) {
            parcel.writeInt(1)
            parcel.writeInt(min_qty)
        } else {
            parcel.writeInt(0)
        }

        if (parent_categories != null) {
            parcel.writeInt(1)
            parcel.writeInt(parent_categories.size)
            for (f: ParentCategory in parent_categories) {
                f.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        if(power_brand != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (power_brand) 1 else 0)
        }else{
            parcel.writeInt(0)
        }

        if (price_per_piece != null) {
            parcel.writeInt(1)
            parcel.writeDouble(price_per_piece)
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

        // quantity is a mutable property, so the null check does not smart-cast it. The !! below
        // turns it into the non-null Int that writeInt needs.
        if (quantity != null) {
            parcel.writeInt(1)
            parcel.writeInt(quantity!!)
        } else {
            parcel.writeInt(0)
        }
        if (quantity_per_pack != null) {
            parcel.writeInt(1)
            parcel.writeInt(quantity_per_pack)
        } else {
            parcel.writeInt(0)
        }
        if (sale_price != null) {
            parcel.writeInt(1)
            parcel.writeDouble(sale_price)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(selling_unit)
        parcel.writeString(share_url)

        // ShipmentInformation and Supplier follow the same marker-then-nested-block layout as
        // category.
        if (shipment_information != null) {
            parcel.writeInt(1)
            shipment_information.writeToParcel(parcel,0)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(sku)
        parcel.writeString(state)
        parcel.writeString(status)
        parcel.writeString(stock_status)

        if (supplier != null) {
            parcel.writeInt(1)
            supplier.writeToParcel(parcel,0)
        } else {
            parcel.writeInt(0)
        }

        if (tax != null) {
            parcel.writeInt(1)
            parcel.writeDouble(tax)
        } else {
            parcel.writeInt(0)
        }

        // title sits between tax and total here, and createFromParcel reads it in that same place.
        parcel.writeString(title)

        if (total != null) {
            parcel.writeInt(1)
            parcel.writeDouble(total)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(uom)
        // warranty is the last value written and the last constructor argument read; any field
        // added must go at the same position in both methods.
        parcel.writeString(warranty)
    }
}
