/*
 * Models a category tree node whose three optional lists hold further Category nodes, alongside an
 * id, optional image data, image strings, a leaf flag, a name and an icon. writeToParcel writes
 * each list as a presence flag, a count and then each child's full record, recursing depth-first.
 * createFromParcel mirrors that layout step by step and calls itself for every child. Write and
 * read order must match exactly, because the Parcel stores no field names.
 */
package braronix.com.braronix.network.deprecated.response.Category

import android.os.Parcel
import android.os.Parcelable

data class Category(
        val child_cats: ArrayList<Category>? = ArrayList(),
        val children_cats: ArrayList<Category>? = ArrayList(),
        val parent_cats: ArrayList<Category>? = ArrayList(),
        val id: String,
        val images: ModelImage? = null,
        val image_micro: String? = null,
        val image_mini: String? = null,
        val image_small: String? = null,
        val is_leaf: Boolean = false,
        val name: String? = null,
        val icon: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable list or object is preceded by a flag: 1 if present, 0 if null
        if (child_cats != null) {
            parcel.writeInt(1)
            // The count tells the reader how many nested records follow; a null list writes only
            // 0, while an empty list writes 1 then 0, so the two cases stay distinct after
            // reading.
            parcel.writeInt(child_cats.size)
            // Each child writes its own lists in turn, so a node with two leaf children emits 1,
            // 2, and then two complete Category records.
            child_cats.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }

        if (children_cats != null) {
            parcel.writeInt(1)
            parcel.writeInt(children_cats.size)
            children_cats.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }

        if (parent_cats != null) {
            parcel.writeInt(1)
            parcel.writeInt(parent_cats.size)
            parent_cats.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(id)
        // Uses the same flag scheme for the image object, whose own fields follow the 1.
        if (images != null) {
            parcel.writeInt(1)
            images.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(image_micro)
        parcel.writeString(image_mini)
        parcel.writeString(image_small)
        // Stored as 1 or 0 and decoded on read by comparing readInt() against 0.
        parcel.writeInt(if (is_leaf) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            val child_cats: ArrayList<Category>?
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                child_cats = ArrayList(count)
                while (count != 0) {
                    // The recursive call consumes one whole child record, including that child's
                    // nested lists, before the next child is read.
                    child_cats.add(createFromParcel(parcel))
                    count--
                }
            } else {
                child_cats = null
            }
            val children_cats: ArrayList<Category>?
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                children_cats = ArrayList(count)
                while (count != 0) {
                    children_cats.add(createFromParcel(parcel))
                    count--
                }
            } else {
                children_cats = null
            }
            val parent_cats: ArrayList<Category>?
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                parent_cats = ArrayList(count)
                while (count != 0) {
                    parent_cats.add(createFromParcel(parcel))
                    count--
                }
            } else {
                parent_cats = null
            }
            // The !! holds because id is a non-null property that writeToParcel writes on every
            // call.
            val id = parcel.readString()!!
            val images = if (parcel.readInt() != 0) ModelImage.createFromParcel(parcel) else null
            // Kotlin evaluates arguments left to right, so the remaining reads follow the write
            // order image_micro, image_mini, image_small, is_leaf, name, icon.
            return Category(
                    child_cats,
                    children_cats,
                    parent_cats,
                    id,
                    images,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }

}
