/*
 * Carries the homepage cache flag parsed from remote config and can be written to and read from a
 * Parcel.
 */
package braronix.com.braronix.commons

import android.os.Parcel
import android.os.Parcelable

data class ModelCacheConfig(
    val homepage: Boolean,
): Parcelable {
    /**
     * The Boolean is stored as an Int, so any nonzero value reads back as true. This matches the 1
     * or 0 that writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if(homepage) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ModelCacheConfig> {
        override fun createFromParcel(parcel: Parcel): ModelCacheConfig {
            return ModelCacheConfig(parcel)
        }

        override fun newArray(size: Int): Array<ModelCacheConfig?> {
            return arrayOfNulls(size)
        }
    }
}
