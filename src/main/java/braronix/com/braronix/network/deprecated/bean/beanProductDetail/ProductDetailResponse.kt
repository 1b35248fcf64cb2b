/*
 * Wraps a product detail reply: Gson fills the status, the product data and the user data from the
 * JSON keys in the annotations, and the Parcelable methods copy the same three values through a
 * Parcel. The nested objects are written by their own writeToParcel and rebuilt by their CREATOR,
 * each behind an int flag that marks null.
 */
package braronix.com.braronix.network.deprecated.bean.beanProductDetail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import braronix.com.braronix.network.deprecated.response.promosale.UserData

data class ProductDetailResponse(
	@Expose @SerializedName("status")
	val status: String? = null,

	@Expose @SerializedName("data")
	val data: ProductDetailBean? = null,
	@Expose @SerializedName("user_data")
	val userData: UserData? = null
) : Parcelable {
	/**
	 * Must mirror writeToParcel exactly: status, then flag and data, then flag and user data. A
	 * flag of 0 yields null and reads nothing more for that field, so a mismatch would shift every
	 * later read.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		if (parcel.readInt() != 0) ProductDetailBean.CREATOR.createFromParcel(parcel) else null,
		if (parcel.readInt() != 0) UserData.CREATOR.createFromParcel(parcel) else null
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(status)
		// Each nested object is preceded by a presence flag
		val data = this.data
		if (data != null) {
			parcel.writeInt(1)
			data.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
		val userData = this.userData
		if (userData != null) {
			parcel.writeInt(1)
			userData.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ProductDetailResponse> {
		override fun createFromParcel(parcel: Parcel): ProductDetailResponse {
			return ProductDetailResponse(parcel)
		}

		override fun newArray(size: Int): Array<ProductDetailResponse?> {
			return arrayOfNulls(size)
		}
	}
}
