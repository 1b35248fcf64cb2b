/*
 * Holds one product's detail fields and flattens them into an Android Parcel so the object can be
 * passed between components. writeToParcel emits every field in declaration order. The Parcel
 * constructor, reached through CREATOR.createFromParcel, reads them back in that same order. The
 * two must stay in lockstep because a Parcel carries no field names. Nested FeatureX, ImageX and
 * ImageXX values are handled by their own parcel code at fixed positions.
 */
package braronix.com.braronix.network.latest.models.pdp

import android.os.Parcel
import android.os.Parcelable

data class ProductObj(
    val brand_id: Int,
    val brand_name: String,
    val catalog: String,
    val category_env: String,
    val category_id: Int,
    val category_name: String,
    val created_on: List<Int>,
    val description: String,
    val family_id: String,
    val features: List<FeatureX>,
    val image: ImageX,
    val image_path: String,
    val images: List<ImageXX>,
    val is_in_stock: Boolean,
    val is_special_order: Boolean,
    val magnitude_of_uom: Double,
    val modified_on: List<Int>,
    val power_brand: Boolean,
    val quantity_per_pack: Int,
    val selling_unit: String,
    val sku: String,
    val status: String,
    val title: String,
    val uom: String,
    val warranty: String
) : Parcelable {
    // Lists are read as a size followed by that many elements, in the order written by writeToParcel.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        MutableList(parcel.readInt()) { parcel.readInt() },
        parcel.readString()!!,
        parcel.readString()!!,
        MutableList(parcel.readInt()) { FeatureX.CREATOR.createFromParcel(parcel) as FeatureX },
        ImageX.CREATOR.createFromParcel(parcel) as ImageX,
        parcel.readString()!!,
        MutableList(parcel.readInt()) { ImageXX.CREATOR.createFromParcel(parcel) as ImageXX },
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readDouble(),
        MutableList(parcel.readInt()) { parcel.readInt() },
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    /**
     * Adding, removing or reordering a write here shifts every later read in the Parcel
     * constructor, so both sides must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(brand_id)
        parcel.writeString(brand_name)
        parcel.writeString(catalog)
        parcel.writeString(category_env)
        parcel.writeInt(category_id)
        parcel.writeString(category_name)
        // Each list is prefixed with its size. For example, three created_on values write 3 and
        // then three ints, and the reader builds a list of 3 by calling readInt three times.
        parcel.writeInt(created_on.size)
        for (item in created_on) {
            parcel.writeInt(item)
        }
        parcel.writeString(description)
        parcel.writeString(family_id)
        parcel.writeInt(features.size)
        for (feature in features) {
            // Nested objects are written with flags 0 rather than with the flags this method
            // received.
            feature.writeToParcel(parcel, 0)
        }
        image.writeToParcel(parcel, 0)
        parcel.writeString(image_path)
        parcel.writeInt(images.size)
        for (item in images) {
            item.writeToParcel(parcel, 0)
        }
        // Booleans become 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (is_in_stock) 1 else 0)
        parcel.writeInt(if (is_special_order) 1 else 0)
        parcel.writeDouble(magnitude_of_uom)
        parcel.writeInt(modified_on.size)
        for (item in modified_on) {
            parcel.writeInt(item)
        }
        parcel.writeInt(if (power_brand) 1 else 0)
        parcel.writeInt(quantity_per_pack)
        parcel.writeString(selling_unit)
        parcel.writeString(sku)
        parcel.writeString(status)
        parcel.writeString(title)
        parcel.writeString(uom)
        // Strings are written from non-null properties, matching the reader's !! assertions, which
        // throw if a string slot holds null.
        parcel.writeString(warranty)
    }

    /**
     * Returning 0 flags no contents as needing special handling, such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductObj> {
        override fun createFromParcel(parcel: Parcel): ProductObj {
            return ProductObj(parcel)
        }

        override fun newArray(size: Int): Array<ProductObj?> {
            return arrayOfNulls(size)
        }
    }
}
