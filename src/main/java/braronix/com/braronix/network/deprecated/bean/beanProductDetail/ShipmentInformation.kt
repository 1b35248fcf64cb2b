/*
 * Carries a shipment title, message and days text, read by Gson from JSON keys of the same names,
 * and copies the three strings through a Parcel in one fixed order. As a plain class rather than a
 * data class, its equality is by reference.
 */
package braronix.com.braronix.network.deprecated.bean.beanProductDetail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ShipmentInformation(
	@SerializedName("title")
	var title: String? = null,

	@SerializedName("message")
	var message: String? = null,
	@SerializedName("days")
	var days: String? = null
) : Parcelable {
	/**
	 * No presence flags are needed because writeString and readString carry null strings
	 * themselves.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString()
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(title)
		parcel.writeString(message)
		parcel.writeString(days)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ShipmentInformation> {
		override fun createFromParcel(parcel: Parcel): ShipmentInformation {
			return ShipmentInformation(parcel)
		}

		override fun newArray(size: Int): Array<ShipmentInformation?> {
			return arrayOfNulls(size)
		}
	}
}
