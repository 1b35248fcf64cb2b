/*
 * Parcels a trending category tile as three strings, title, image and highlight_text, and reads
 * them back in that order.
 */
package braronix.com.braronix.network.deprecated.response.Category

import android.os.Parcel
import android.os.Parcelable

/**
 * A trending category tile of a home section; a tap searches for its title.
 */
data class SubCategory(val title: String, val image: String?, val highlight_text: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeString(highlight_text)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SubCategory> {
        /**
         * title is non-null in the constructor, so the first string read back is asserted with !!;
         * a null there throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) =
            SubCategory(parcel.readString()!!, parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<SubCategory?> = arrayOfNulls(size)
    }
}
