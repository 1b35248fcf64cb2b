/*
 * Carries three SEO strings for a product page and lets Android pass them between components by
 * flattening them into a Parcel and rebuilding them through CREATOR.
 */
package braronix.com.braronix.network.latest.models.pdp

import android.os.Parcel
import android.os.Parcelable

data class Seo(
    val seo_description: String,
    val seo_keywords: String,
    val seo_title: String
) : Parcelable {

    /**
     * Writes the fields in a fixed order that createFromParcel reads back one to one, so
     * reordering either side swaps the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(seo_description)
        parcel.writeString(seo_keywords)
        parcel.writeString(seo_title)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Seo> {
        override fun createFromParcel(parcel: Parcel): Seo {
            return Seo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Seo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Seo> = Creator()
    }
}
