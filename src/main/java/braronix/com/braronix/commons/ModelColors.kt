/*
 * Holds the three theme colour strings that COLORS parses. It is made Parcelable by writing and
 * reading the strings in field order.
 */
package braronix.com.braronix.commons

import android.os.Parcel
import android.os.Parcelable

data class ModelColors(
        val theme_color: String,
        val theme_color_light: String,
        val theme_color_dark: String
): Parcelable {
    /**
     * The read order must match writeToParcel: theme_color, then light, then dark. If the two
     * sides differ, the colours get swapped. Each !! throws on a null string.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(theme_color)
        parcel.writeString(theme_color_light)
        parcel.writeString(theme_color_dark)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ModelColors> {
        override fun createFromParcel(parcel: Parcel): ModelColors {
            return ModelColors(parcel)
        }

        override fun newArray(size: Int): Array<ModelColors?> {
            return arrayOfNulls(size)
        }
    }
}
