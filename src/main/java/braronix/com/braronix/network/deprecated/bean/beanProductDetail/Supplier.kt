/*
 * Holds a supplier's id and name from the JSON keys id and name and copies them through a Parcel,
 * id first. The id is a non-null Int that defaults to 0, so it is written without the presence
 * flag the nullable numbers in this package use.
 */
package braronix.com.braronix.network.deprecated.bean.beanProductDetail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Supplier(
	@Expose @SerializedName("id")
	var id: Int = 0,
	@Expose @SerializedName("name")
	var name: String? = null
) : Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readInt(),
		parcel.readString()
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(id)
		parcel.writeString(name)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Supplier> {
		override fun createFromParcel(parcel: Parcel): Supplier {
			return Supplier(parcel)
		}

		override fun newArray(size: Int): Array<Supplier?> {
			return arrayOfNulls(size)
		}
	}
}
