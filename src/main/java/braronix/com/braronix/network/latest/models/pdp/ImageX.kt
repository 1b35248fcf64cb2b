/*
 * Holds alt and title text plus four size variants of an image, parcelled field by field. The
 * order written in writeToParcel (alt, large, medium, micro, mini, title) is the order the private
 * constructor reads, so the two must change together.
 */
package braronix.com.braronix.network.latest.models.pdp

import android.os.Parcel
import android.os.Parcelable

data class ImageX(
    val alt: String,
    val large: String,
    val medium: String,
    val micro: String,
    val mini: String,
    val title: String
):Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageX> = Creator()
    }

    class Creator : Parcelable.Creator<ImageX> {
        override fun createFromParcel(parcel: Parcel): ImageX {
            return ImageX(parcel)
        }

        /**
         * Returns an all-null array of the requested size, typed as ImageX, for Parcel to fill
         * when it reads arrays of this class.
         */
        override fun newArray(size: Int): Array<ImageX?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    private constructor(parcelIn: Parcel) : this(parcelIn.readString()!!, parcelIn.readString()!!, parcelIn.readString()!!,
        parcelIn.readString()!!, parcelIn.readString()!!, parcelIn.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alt)
        parcel.writeString(large)
        parcel.writeString(medium)
        parcel.writeString(micro)
        parcel.writeString(mini)
        parcel.writeString(title)
    }
}
