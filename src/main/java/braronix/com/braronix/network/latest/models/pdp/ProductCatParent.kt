/*
 * Describes a product category with its features, image and parent id, and makes it Parcelable;
 * the nested Feature and Image objects are written inline in the same parcel.
 */
package braronix.com.braronix.network.latest.models.pdp

import android.os.Parcel
import android.os.Parcelable

data class ProductCatParent(
    val description: String,
    val features: List<Feature>,
    val id: Int,
    val image: Image,
    val is_leaf: Boolean,
    val name: String,
    val parent_id: Int,
    val product_count: Int,
    val slug: String
): Parcelable {
    companion object CREATOR : Parcelable.Creator<ProductCatParent> {
        override fun createFromParcel(parcel: Parcel): ProductCatParent {
            return ProductCatParent(parcel)
        }

        override fun newArray(size: Int): Array<ProductCatParent?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads follow the exact order and types of writeToParcel, including the nested Feature and
     * Image data in the middle.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        // features are stored as a count followed by each item
        List(parcel.readInt()) { Feature.CREATOR.createFromParcel(parcel) },
        parcel.readInt(),
        Image.CREATOR.createFromParcel(parcel) as Image,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeInt(features.size)
        for (feature in features) {
            // Calling writeToParcel directly writes no class name, so the constructor reads each
            // item with Feature.CREATOR at this spot; two features give the count 2 followed by
            // their fields.
            feature.writeToParcel(parcel, 0)
        }
        parcel.writeInt(id)
        image.writeToParcel(parcel, 0)
        // is_leaf is stored as 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if (is_leaf) 1 else 0)
        parcel.writeString(name)
        parcel.writeInt(parent_id)
        parcel.writeInt(product_count)
        parcel.writeString(slug)
    }
}
