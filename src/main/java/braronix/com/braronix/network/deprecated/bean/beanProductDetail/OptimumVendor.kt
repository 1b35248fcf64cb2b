/*
 * Holds a vendor's code, name and type and copies them through an Android Parcel, writing and
 * reading the three fields in one fixed order.
 */
package braronix.com.braronix.network.deprecated.bean.beanProductDetail

import android.os.Parcel
import android.os.Parcelable

data class OptimumVendor(
	val code: Int? = null,
	val name: String? = null,
	val type: String? = null
) : Parcelable {
	/**
	 * Reads in the order writeToParcel wrote: a flag int, the code only if the flag is non-zero,
	 * then name and type.
	 */
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() != 0) parcel.readInt() else null,
		parcel.readString(),
		parcel.readString()
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// A presence flag precedes the nullable code
		if (code != null) {
			parcel.writeInt(1)
			parcel.writeInt(code)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(name)
		parcel.writeString(type)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<OptimumVendor> {
		override fun createFromParcel(parcel: Parcel): OptimumVendor {
			return OptimumVendor(parcel)
		}

		override fun newArray(size: Int): Array<OptimumVendor?> {
			return arrayOfNulls(size)
		}
	}
}
