/*
 * Product is a catalog record with all fields nullable that can be passed between Android
 * components through a Parcel. writeToParcel flattens every property in declaration order, and
 * CREATOR.createFromParcel reads the same sequence back into locals and rebuilds the object, so
 * the two methods must list the fields in identical order and encoding. Nullable numbers and
 * booleans, the single nested image and both lists are each preceded by an int presence flag.
 * Strings rely on Parcel's own null handling.
 */
package braronix.com.braronix.network.latest.models.catalogs

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is nullable, so a record with absent fields survives both construction and a
 * parcel round trip. createFromParcel passes its values to this constructor by position, so it
 * depends on this argument order.
 */
data class Product(
        val brand_id: Int?,
        val brand_name: String?,
        val catalog: String?,
        val category_env: String?,
        val category_id: Int?,
        val category_name: String?,
        val created_on: String?,
        val description: String?,
        val family_id: String?,
        val features: List<Feature>?,
        val image: Image?,
        val image_path: String?,
        val images: List<Image>?,
        val is_in_stock: Boolean?,
        val is_special_order: Boolean?,
        val magnitude_of_uom: Int?,
        val modified_on: String?,
        val power_brand: Boolean?,
        val quantity_per_pack: Int?,
        val selling_unit: String?,
        val sku: String?,
        val status: String?,
        val title: String?,
        val uom: String?,
        val warranty: String?
) : Parcelable {

    /**
     * Returns 0, the Parcelable convention for a parcel that holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes a flat sequence that createFromParcel consumes field by field. Adding, removing or
     * reordering a write here without the same change there shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag pattern: a brand_id of 42 writes 1 then 42, while null writes only 0, so
        // the reader knows whether a second int follows.
        if (brand_id != null) {
            parcel.writeInt(1)
            parcel.writeInt(brand_id)
        } else {
            parcel.writeInt(0)
        }
        // writeString accepts null and readString returns it, so strings need no separate flag.
        parcel.writeString(brand_name)
        parcel.writeString(catalog)
        parcel.writeString(category_env)
        if (category_id != null) {
            parcel.writeInt(1)
            parcel.writeInt(category_id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(category_name)
        parcel.writeString(created_on)
        parcel.writeString(description)
        parcel.writeString(family_id)
        // A list writes a flag, then its count, then each element's own parcel form. An empty list
        // writes 1, 0 and is read back as an empty list rather than null.
        if (features != null) {
            parcel.writeInt(1)
            parcel.writeInt(features.size)
            features.forEach {
                // Each element is written with flags 0, not with the flags passed to this method.
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (image != null) {
            parcel.writeInt(1)
            image.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(image_path)
        if (images != null) {
            parcel.writeInt(1)
            parcel.writeInt(images.size)
            images.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // A Boolean takes two ints: true writes 1,1, false writes 1,0, and null writes only 0.
        if (is_in_stock != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (is_in_stock) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (is_special_order != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (is_special_order) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (magnitude_of_uom != null) {
            parcel.writeInt(1)
            parcel.writeInt(magnitude_of_uom)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(modified_on)
        if (power_brand != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (power_brand) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (quantity_per_pack != null) {
            parcel.writeInt(1)
            parcel.writeInt(quantity_per_pack)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(selling_unit)
        parcel.writeString(sku)
        parcel.writeString(status)
        parcel.writeString(title)
        parcel.writeString(uom)
        parcel.writeString(warranty)
    }

    companion object CREATOR : Parcelable.Creator<Product> {
        /**
         * Reads in exactly the order writeToParcel wrote. Values that carried a presence flag
         * start as null and are set only when their flag is nonzero.
         */
        override fun createFromParcel(parcel: Parcel): Product {

            var imageBrandId: Int? = null
            var imageCategoryId: Int? = null
            var imageMagnitude: Int? = null
            var imageQPP: Int? = null
            var imageIsInStock: Boolean? = null
            var imageIsSpecialOrder: Boolean? = null
            var imagePB: Boolean? = null
            var imageFeaturesList: ArrayList<Feature>? = null
            var imageImagesList: ArrayList<Image>? = null

            // The value int is read only after a nonzero flag, which keeps the read position
            // aligned with what was written.
            if (parcel.readInt() != 0) imageBrandId = parcel.readInt()

            val imageBrandName: String? = parcel.readString()
            val imageCatalog: String? = parcel.readString()
            val imageCateogoryEnv: String? = parcel.readString()

            if (parcel.readInt() != 0) imageCategoryId = parcel.readInt()

            val imageCategoryName: String? = parcel.readString()
            val imageCreatedOn: String? = parcel.readString()
            val imageDescription: String? = parcel.readString()
            val imageFaimilyId: String? = parcel.readString()

            // Each feature is rebuilt with Feature.CREATOR, which must consume exactly what
            // Feature.writeToParcel produced, or every later field is misread.
            if (parcel.readInt() != 0) {
                val imageFeaturesSize = parcel.readInt()
                imageFeaturesList = arrayListOf()
                for (i in 0 until imageFeaturesSize) {
                    imageFeaturesList.add(Feature.CREATOR.createFromParcel(parcel))
                }
            }
            val imageImage: Image? = if (parcel.readInt() != 0) Image.CREATOR.createFromParcel(parcel) else null
            val imageImagePath: String? = parcel.readString()

            if (parcel.readInt() != 0) {
                val imageImagesSize = parcel.readInt()
                imageImagesList = arrayListOf()
                for (i in 0 until imageImagesSize) {
                    imageImagesList.add(Image.CREATOR.createFromParcel(parcel))
                }
            }

            // Each Boolean takes two reads: the flag, then 1 or 0, which is turned back into true
            // or false.
            if (parcel.readInt() != 0) imageIsInStock = parcel.readInt() != 0
            if (parcel.readInt() != 0) imageIsSpecialOrder = parcel.readInt() != 0
            if (parcel.readInt() != 0) imageMagnitude = parcel.readInt()

            val imageModifiedOn: String? = parcel.readString()

            if (parcel.readInt() != 0) imagePB = parcel.readInt() != 0
            if (parcel.readInt() != 0) imageQPP = parcel.readInt()

            val imageSellingUnit: String? = parcel.readString()
            val imageSku: String? = parcel.readString()
            val imageStatus: String? = parcel.readString()
            val imageTitle: String? = parcel.readString()
            val imageUom: String? = parcel.readString()
            val imageWarranty: String? = parcel.readString()

            // The arguments are positional, so they must follow the data class constructor order,
            // not the parcel order. Here the two orders match.
            return Product(
                    imageBrandId,
                    imageBrandName,
                    imageCatalog,
                    imageCateogoryEnv,
                    imageCategoryId,
                    imageCategoryName,
                    imageCreatedOn,
                    imageDescription,
                    imageFaimilyId,
                    imageFeaturesList,
                    imageImage,
                    imageImagePath,
                    imageImagesList,
                    imageIsInStock,
                    imageIsSpecialOrder,
                    imageMagnitude,
                    imageModifiedOn,
                    imagePB,
                    imageQPP,
                    imageSellingUnit,
                    imageSku,
                    imageStatus,
                    imageTitle,
                    imageUom,
                    imageWarranty)
        }

        /**
         * Supplies an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }
}
