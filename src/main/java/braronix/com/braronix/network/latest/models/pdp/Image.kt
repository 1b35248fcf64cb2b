/*
 * Holds six string variants of one image and makes them Parcelable. writeToParcel emits micro,
 * mini, medium, original, path and small in that order, and CREATOR passes the Parcel to the
 * private constructor, which reads six strings back by position.
 */
package braronix.com.braronix.network.latest.models.pdp

import android.os.Parcel
import android.os.Parcelable

data class Image(
    val micro: String,
    val mini: String,
    val medium: String,
    val original: String,
    val path: String,
    val small: String
):Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = Creator()
    }

    class Creator : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            return Image(parcel)
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    private constructor(parcelIn: Parcel):this(parcelIn.readString()!!,parcelIn.readString()!!,parcelIn.readString()!!,parcelIn.readString()!!,parcelIn.readString()!!,parcelIn.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(micro)
        parcel.writeString(mini)
        parcel.writeString(medium)
        parcel.writeString(original)
        parcel.writeString(path)
        parcel.writeString(small)
    }
}
