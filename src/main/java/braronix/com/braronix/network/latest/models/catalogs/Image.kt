/*
 * Image holds four nullable strings for the large, medium, micro and mini sizes of one picture and
 * is Parcelable. writeToParcel writes them in that order and CREATOR reads them back identically,
 * so reordering either side swaps the values.
 */
package braronix.com.braronix.network.latest.models.catalogs

import android.os.Parcel
import android.os.Parcelable

data class Image(
        val large: String?,
        val medium: String?,
        val micro: String?,
        val mini: String?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(large)
        dest.writeString(medium)
        dest.writeString(micro)
        dest.writeString(mini)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Image> {
        /**
         * The argument order must match the write order large, medium, micro, mini.
         */
        override fun createFromParcel(parcel: Parcel): Image {
            return Image(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }
}
