/*
 * ProductFeatures holds four optional text attributes that Gson reads from JSON. It passes them
 * through a Parcel as four strings, written and read in the same fixed order.
 */
package braronix.com.braronix.network.latest.models.catalogs

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Gson matches the annotated JSON keys, which contain spaces, to these underscore-named
 * properties.
 */
data class ProductFeatures (
        @SerializedName("Assembly Required")
        val assembly_required: String?,
        @SerializedName("Material")
        val material: String?,
        @SerializedName("Order Shipment")
        val order_shipment: String?,
        @SerializedName("Type of Product")
        val type_of_product: String?
) : Parcelable {
        /**
         * Reads the four strings in the order writeToParcel wrote them. CREATOR delegates to this
         * constructor.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(assembly_required)
                parcel.writeString(material)
                parcel.writeString(order_shipment)
                parcel.writeString(type_of_product)
        }

        /**
         * Returns 0, meaning the parcel holds no file descriptors.
         */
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
