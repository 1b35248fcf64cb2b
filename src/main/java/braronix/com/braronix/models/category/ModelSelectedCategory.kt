/*
 * Carries a selected category (its origin, position, id, name, sub-category and child categories)
 * between Android components as a Parcelable. writeToParcel flattens the fields into a Parcel in a
 * fixed order, and CREATOR.createFromParcel reads them back in exactly that order, so the two
 * methods must always change together. The nullable position and child list are each preceded by
 * an int presence flag.
 */
package braronix.com.braronix.models.category

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import braronix.com.braronix.network.deprecated.response.Category.Category

@SuppressLint("ParcelCreator")
data class ModelSelectedCategory(

        var from: String? = null,

        var position: Int? = 0,

        var categoryId: String? = null,

        var categoryName: String? = null,

        var subCategory: String? = null,

        var childCategories: ArrayList<Category>? = ArrayList()
) : Parcelable {
        /**
         * The order of writes here is the format that createFromParcel expects; flags is ignored,
         * and nested categories are written with 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(from)
                // presence flag followed by the value
                if (position != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(position!!)
                } else {
                        parcel.writeInt(0)
                }
                parcel.writeString(categoryId)
                parcel.writeString(categoryName)
                parcel.writeString(subCategory)

                // A null list writes a lone 0 and reads back as null, while an empty list writes 1
                // then 0 and reads back as an empty list, so the two stay distinct.
                if (childCategories == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(childCategories!!.size)
                        for (value in childCategories!!) {
                                // Children are written inline one after another, so the size
                                // written above tells the reader how many Category records follow.
                                value.writeToParcel(parcel, 0)
                        }
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        /**
         * The object must be named CREATOR because the Parcelable framework finds this factory by
         * that name.
         */
        companion object CREATOR : Parcelable.Creator<ModelSelectedCategory> {
                override fun createFromParcel(parcel: Parcel): ModelSelectedCategory {

                        val from = parcel.readString()

                        // Given the pair 1, 3 this yields position 3; given a lone 0 it yields
                        // null and reads no value.
                        val position = if (parcel.readInt() != 0) {
                                parcel.readInt()
                        } else {
                                null
                        }

                        val categoryId = parcel.readString()

                        val categoryName = parcel.readString()

                        val subCategory = parcel.readString()

                        val childCategories = if (parcel.readInt() != 0) {
                                val size = parcel.readInt()
                                val values = ArrayList<Category>(size)
                                // With a size of 0 the range 1..0 is empty, so no Category is
                                // read.
                                for (i in 1..size) {
                                        values.add(Category.CREATOR.createFromParcel(parcel))
                                }
                                values
                        } else {
                                null
                        }

                        return ModelSelectedCategory(
                                from,
                                position,
                                categoryId,
                                categoryName,
                                subCategory,
                                childCategories
                        )
                }

                override fun newArray(size: Int): Array<ModelSelectedCategory?> {
                        return arrayOfNulls(size)
                }
        }
}
