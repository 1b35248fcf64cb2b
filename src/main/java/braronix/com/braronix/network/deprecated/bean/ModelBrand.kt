/*
 * Holds a brand's id, name and slug, and passes it between components as a Parcelable with no
 * nullable fields.
 */
package braronix.com.braronix.network.deprecated.bean

import android.os.Parcel
import android.os.Parcelable

data class ModelBrand(
        val id: String,
        val name: String,
        val slug: String) : Parcelable {

    /**
     * Reads id, name and slug in the same order writeToParcel writes them. Each !! throws if a
     * null string is read, so every field must be present.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(slug)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ModelBrand> {
        override fun createFromParcel(parcel: Parcel): ModelBrand {
            return ModelBrand(parcel)
        }

        override fun newArray(size: Int): Array<ModelBrand?> {
            return arrayOfNulls(size)
        }
    }

}
