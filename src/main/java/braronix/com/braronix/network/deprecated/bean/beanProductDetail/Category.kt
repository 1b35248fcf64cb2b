/*
 * Holds a product category read by Gson, with an id, a name, four image variants and a leaf flag,
 * and copies it through Parcels. Fields are written in declaration order with no null flags,
 * because writeString and readString carry null strings themselves. The Parcel holds no field
 * names, so CREATOR's argument order must match writeToParcel exactly.
 */
package braronix.com.braronix.network.deprecated.bean.beanProductDetail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Category(
		@Expose
		@SerializedName("id")
		var id: Int = 0,

		@Expose
		@SerializedName("name")
		var name: String? = null,

		@Expose
		@SerializedName("image_mini")
		var imageMini: String? = null,

		@Expose
		@SerializedName("image")
		var image: String? = null,

		@Expose
		@SerializedName("image_small")
		var imageSmall: String? = null,

		@Expose
		@SerializedName("image_micro")
		var imageMicro: String? = null,

		@Expose
		@SerializedName("is_leaf")
		var isIsLeaf: Boolean = false
): Parcelable {


	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<Category> {
			override fun createFromParcel(parcel: Parcel): Category {
				// The five readString calls map by position to name, imageMini, image, imageSmall
				// and imageMicro, in that order.
				return Category(
						parcel.readInt(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readInt() != 0
				)
			}

			override fun newArray(size: Int): Array<Category?> {
				return arrayOfNulls(size)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(id)
		parcel.writeString(name)
		parcel.writeString(imageMini)
		parcel.writeString(image)
		parcel.writeString(imageSmall)
		parcel.writeString(imageMicro)
		// The boolean travels as an int, and any nonzero value reads back as true.
		parcel.writeInt(if (isIsLeaf) 1 else 0)
	}
}
