/*
 * Feature holds an id, name and value as nullable strings and can be passed both as a Parcelable
 * and through Java serialization. writeToParcel writes the three strings in order, and CREATOR
 * reads them back in that same order.
 */
package braronix.com.braronix.network.latest.models.catalogs

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Feature(
        val id: String?,
        val name: String?,
        val value: String?
) : Parcelable, Serializable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Feature> {
        /**
         * The reads follow the write order id, name, value; null strings round-trip as null.
         */
        override fun createFromParcel(parcel: Parcel): Feature {
            return Feature(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Feature?> {
            return arrayOfNulls(size)
        }
    }
}
