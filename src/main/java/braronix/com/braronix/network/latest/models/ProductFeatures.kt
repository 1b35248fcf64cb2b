/*
 * Holds four product attributes that Gson fills from JSON keys containing spaces, and lets them
 * travel between Android components as a Parcelable. writeToParcel writes the four strings in
 * declaration order. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two must change together.
 */
package braronix.com.braronix.network.latest.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ProductFeatures(
    @SerializedName("Dimensions") val dimensions : String,
    @SerializedName("Model No") val model_number : String,
    @SerializedName("Rated Power") val rated_power : String,
    @SerializedName("Type of Product") val type_of_product : String
) : Parcelable {
    /**
     * Each !! turns a null string read from the parcel into a NullPointerException, so all four
     * fields must be non-null when written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dimensions)
        parcel.writeString(model_number)
        parcel.writeString(rated_power)
        parcel.writeString(type_of_product)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductFeatures> {
        override fun createFromParcel(parcel: Parcel): ProductFeatures {
            return ProductFeatures(parcel)
        }

        override fun newArray(size: Int): Array<ProductFeatures?> {
            return arrayOfNulls(size)
        }
    }
}
