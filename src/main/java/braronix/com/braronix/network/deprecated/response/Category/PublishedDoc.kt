/*
 * Carries one published entry's display and catalogue fields and flattens them into an Android
 * Parcel. The field order in writeToParcel and Creator.createFromParcel must stay identical.
 */
package braronix.com.braronix.network.deprecated.response.Category

import android.os.Parcel
import android.os.Parcelable

data class PublishedDoc(
    val alt_tag: String,
    val image: String,
    val is_new: Boolean,
    val is_published: Boolean,
    val sku: String,
    val subsection: Int,
    val title: String,
    val type: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alt_tag)
        parcel.writeString(image)
        // Booleans are stored as ints, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        parcel.writeInt(if (is_new) 1 else 0)
        parcel.writeInt(if (is_published) 1 else 0)
        parcel.writeString(sku)
        parcel.writeInt(subsection)
        parcel.writeString(title)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PublishedDoc> {
        override fun createFromParcel(parcel: Parcel): PublishedDoc {
            // Kotlin evaluates these arguments left to right, so each read takes the next value in
            // the order writeToParcel wrote it.
            return PublishedDoc(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PublishedDoc?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * A plain static CREATOR field is where Android looks up a Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PublishedDoc> = Creator()
    }
}
