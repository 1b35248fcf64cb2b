/*
 * Holds a product's identifiers, names, text, flags, two int lists, nested features and images,
 * and lets Android copy it through a Parcel. writeToParcel writes the 25 fields in declaration
 * order and puts each nested list's size before its items. The Parcel constructor, called by
 * CREATOR, reads them back in the same order. The nested Feature, Image and ImageX values write
 * and read their own parts inline.
 */
package braronix.com.braronix.network.deprecated.response.order

import android.os.Parcel
import android.os.Parcelable

data class Product(val brand_id: Int,
                   val brand_name: String,
                   val catalog: String,
                   val category_env: String,
                   val category_id: Int,
                   val category_name: String,
                   val created_on: List<Int>,
                   val description: String,
                   val family_id: String,
                   val features: List<Feature>,
                   val image: Image,
                   val image_path: String,
                   val images: List<ImageX>,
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
                   val warranty: String) : Parcelable {
    /**
     * Reads fields by position, so its order must mirror writeToParcel. The !! on each readString
     * makes a null string slot fail with NullPointerException instead of building a Product.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readInt(),
            source.readString()!!,
            source.createIntArray().asList(),
            source.readString()!!,
            source.readString()!!,
            List(source.readInt()) { Feature.createFromParcel(source) },
            Image.createFromParcel(source),
            source.readString()!!,
            List(source.readInt()) { ImageX.CREATOR.createFromParcel(source) },
            source.readInt() != 0,
            source.readInt() != 0,
            source.readDouble(),
            source.createIntArray().asList(),
            source.readInt() != 0,
            source.readInt(),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(brand_id)
        writeString(brand_name)
        writeString(catalog)
        writeString(category_env)
        writeInt(category_id)
        writeString(category_name)
        // On the reading side, createIntArray reads the length that writeIntArray puts before the
        // elements, so a three-element list round-trips as 3 followed by three ints.
        writeIntArray(created_on.toIntArray())
        writeString(description)
        writeString(family_id)
        // The count lets the constructor call Feature.createFromParcel exactly that many times, so
        // with two features the parcel holds 2 and then both feature records.
        writeInt(features.size)
        for (feature in features) {
            feature.writeToParcel(this, 0)
        }
        // The image is written without a null marker, so the reader always expects an image record
        // in this slot.
        image.writeToParcel(this, 0)
        writeString(image_path)
        writeInt(images.size)
        for (imageX in images) {
            imageX.writeToParcel(this, 0)
        }
        // Booleans are written as 1 or 0 and read back with any nonzero value meaning true.
        writeInt((if (is_in_stock) 1 else 0).toInt())
        writeInt((if (is_special_order) 1 else 0).toInt())
        writeDouble(magnitude_of_uom)
        writeIntArray(modified_on.toIntArray())
        writeInt((if (power_brand) 1 else 0).toInt())
        writeInt(quantity_per_pack)
        writeString(selling_unit)
        writeString(sku)
        writeString(status)
        writeString(title)
        writeString(uom)
        writeString(warranty)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = object : Parcelable.Creator<Product> {
            override fun createFromParcel(source: Parcel): Product = Product(source)
            override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
        }
    }
}
