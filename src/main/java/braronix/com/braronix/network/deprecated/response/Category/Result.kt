/*
 * Describes one dated, prioritised entry with a landing link and optional CssCoordinates, and
 * makes it Parcelable. writeToParcel writes each field in declaration order and puts the
 * coordinates behind a presence flag. Creator.createFromParcel reads them back in the same
 * sequence, so adding or reordering a field means changing both methods together.
 */
package braronix.com.braronix.network.deprecated.response.Category

import android.os.Parcel
import android.os.Parcelable

data class Result(
    val alt_tag: String,
    val end_date: String,
    val image: String,
    val is_new: Boolean,
    val is_published: Boolean,
    val landing_url: String,
    val priority: Int,
    val start_date: String,
    val subsection: Int,
    val title: String,
    val type: String,
    val css_coordinates: CssCoordinates? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alt_tag)
        parcel.writeString(end_date)
        parcel.writeString(image)
        parcel.writeInt(if (is_new) 1 else 0)
        parcel.writeInt(if (is_published) 1 else 0)
        parcel.writeString(landing_url)
        parcel.writeInt(priority)
        parcel.writeString(start_date)
        parcel.writeInt(subsection)
        parcel.writeString(title)
        parcel.writeString(type)
        // A leading 1 marks present coordinates, 0 marks null
        val css_coordinates = this.css_coordinates
        if (css_coordinates != null) {
            parcel.writeInt(1)
            // The nested object writes its own fields straight after the flag, so its creator must
            // be the next reader of the parcel.
            css_coordinates.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Result> {
        override fun createFromParcel(parcel: Parcel): Result {
            // Argument order mirrors the write order, and a mismatch would shift every later read
            // onto the wrong field. The last argument reads the presence flag and calls
            // CssCoordinates.CREATOR only when the flag is nonzero; otherwise it yields null.
            return Result(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() != 0) CssCoordinates.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Result?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Result> = Creator()
    }
}
