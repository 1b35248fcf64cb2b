/*
 * Carries the same six strings as ImageX as its own Parcelable type. It writes and reads alt,
 * large, medium, micro, mini and title in that fixed order through writeToParcel and CREATOR.
 */
package braronix.com.braronix.network.latest.models.pdp

import android.os.Parcel
import android.os.Parcelable

data class ImageXX(
    val alt: String,
    val large: String,
    val medium: String,
    val micro: String,
    val mini: String,
    val title: String
) :Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageXX> = Creator()
    }

    class Creator : Parcelable.Creator<ImageXX> {
        override fun createFromParcel(parcel: Parcel): ImageXX {
            return ImageXX(parcel)
        }

        override fun newArray(size: Int): Array<ImageXX?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only content flag
     * Parcelable defines.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each readString result is non-null asserted, so any null string entry in the Parcel throws
     * NullPointerException here.
     */
    private constructor(parcelIn: Parcel) : this(parcelIn.readString()!!, parcelIn.readString()!!, parcelIn.readString()!!,
        parcelIn.readString()!!,parcelIn.readString()!!, parcelIn.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alt)
        parcel.writeString(large)
        parcel.writeString(medium)
        parcel.writeString(micro)
        parcel.writeString(mini)
        parcel.writeString(title)
    }
}
