/*
 * Bundles a section's name, type, key, optional time string and several child lists and objects,
 * and makes the whole tree Parcelable. writeToParcel delegates to each child's own writeToParcel,
 * puts a 1/0 presence flag before nullable parts and an element count before lists.
 * Creator.createFromParcel consumes the same flags and counts in the same order, so both methods,
 * and the children's own orders, must change together.
 */
package braronix.com.braronix.network.deprecated.response.Category

import android.os.Parcel
import android.os.Parcelable

data class Section(
    var categories: ArrayList<Category>? = null,
    val data_name: String,
    val data_type: String,
    val deals: Objects? = null,
    val key: String = "",
    val products_list: List<Products>,
    val sub_categories: List<SubCategory>,
    val time: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 1 marks a present list, 0 marks null
        val categories = this.categories
        if (categories != null) {
            parcel.writeInt(1)
            // The count tells the reader how many records follow; an empty non-null list writes
            // flag 1 and count 0, so it comes back empty rather than null.
            parcel.writeInt(categories.size)
            for (category in categories) {
                category.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(data_name)
        parcel.writeString(data_type)
        val deals = this.deals
        if (deals != null) {
            parcel.writeInt(1)
            deals.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(key)
        parcel.writeInt(products_list.size)
        for (products in products_list) {
            products.writeToParcel(parcel, 0)
        }
        parcel.writeInt(sub_categories.size)
        for (category in sub_categories) {
            category.writeToParcel(parcel, 0)
        }
        // Parcel.writeString accepts null, so the nullable time needs no separate presence flag.
        parcel.writeString(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Section> {
        override fun createFromParcel(parcel: Parcel): Section {
            return Section(
                parcel.let {
                    if (parcel.readInt() != 0) {
                        var size = parcel.readInt()
                        ArrayList<Category>(size).apply {
                            // Post-decrement runs the body exactly size times: with size 2 the
                            // checks see 2 and 1, then stop at 0.
                            while (size-- != 0) add(Category.CREATOR.createFromParcel(parcel))
                        }
                    } else {
                        null
                    }
                },
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() != 0) Objects.CREATOR.createFromParcel(parcel) else null,
                parcel.readString()!!,
                mutableListOf<Products>().apply {
                    // This list is non-nullable, so only a count precedes it, with no presence
                    // flag; a count of 0 yields an empty list.
                    var size = parcel.readInt()
                    while (size-- != 0) add(Products.CREATOR.createFromParcel(parcel) as Products)
                },
                mutableListOf<SubCategory>().apply {
                    var size = parcel.readInt()
                    while (size-- != 0) add(SubCategory.CREATOR.createFromParcel(parcel))
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Section?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Section> = Creator()
    }
}
