/*
 * Describes one deal entry from a category response, with display settings, flags, sizes and an
 * optional list of results, and makes it Parcelable. writeToParcel and the Parcel constructor
 * mirror each other field by field. Booleans travel as ints, and the nullable result list travels
 * as a presence flag followed by its size and items. Any field added or reordered must change both
 * methods the same way.
 */
package braronix.com.braronix.network.deprecated.response.Category

import android.os.Parcel
import android.os.Parcelable

data class Deal(
    val type: String?,
    val name: String?,
    val view_type: String?,
    val landing_url: String?,
    val id: String,
    val link_text: String?,
    val is_active: Boolean,
    val section_id: String?,
    val max_items: Int,
    val height: Double,
    val priority: Int,
    val sprite_image: String?,
    val image_size: String?,
    val min_items: Int,
    val is_fixed: Boolean,
    val alias_name: String?,
    val width: Double,
    val enable_sprite_image: Boolean,
    val is_published: Boolean,
    val result: List<Result>? = null,
    val item_per_page: Int,
    val title: String? = null
) : Parcelable {
    /**
     * Reads fields strictly in write order. A boolean is true for any nonzero int, and the writer
     * only ever writes 1 or 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readDouble(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        // presence flag, then the list size and its items
        parcel.readInt().let {
            // A flag of 0 restores result as null. This keeps a missing list apart from an empty
            // one, which is written as 1 followed by a size of 0.
            if (it != 0) {
                mutableListOf<Result>().apply {
                    // Each Result reads its own fields straight from the shared parcel, so the
                    // stream stays aligned for item_per_page and title.
                    repeat(parcel.readInt()) {
                        add(Result.CREATOR.createFromParcel(parcel))
                    }
                }
            } else null
        },
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(type)
            writeString(name)
            writeString(view_type)
            writeString(landing_url)
            // id is non-null here, which matches the non-null assertion applied to the value read
            // back in the constructor.
            writeString(id)
            writeString(link_text)
            writeInt(if (is_active) 1 else 0)
            writeString(section_id)
            writeInt(max_items)
            writeDouble(height)
            writeInt(priority)
            writeString(sprite_image)
            writeString(image_size)
            writeInt(min_items)
            writeInt(if (is_fixed) 1 else 0)
            writeString(alias_name)
            writeDouble(width)
            writeInt(if (enable_sprite_image) 1 else 0)
            writeInt(if (is_published) 1 else 0)
            // For example, a list of two results writes 1, then 2, then both records, while null
            // writes only 0.
            result?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { result -> result.writeToParcel(parcel, 0) }
            } ?: writeInt(0)
            // These two fields come after the variable-length list, so they can only be read once
            // every list item has been consumed.
            writeInt(item_per_page)
            writeString(title)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Deal> {
        override fun createFromParcel(parcel: Parcel) = Deal(parcel)

        override fun newArray(size: Int): Array<Deal?> = arrayOfNulls(size)
    }
}
