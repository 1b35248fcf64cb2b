/*
 * Carries a key and an optional maximum price through Android Parcels. CREATOR must read the
 * fields in exactly the order writeToParcel writes them.
 */
package braronix.com.braronix.network.deprecated.bean.SearchFilter

import android.os.Parcel
import android.os.Parcelable

data class MaxPriceBean(
		val key: String? = null,
		val value: Double? = null
) : Parcelable {

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<MaxPriceBean> {
			override fun createFromParcel(parcel: Parcel): MaxPriceBean {
				return MaxPriceBean(
						parcel.readString(),
						if (parcel.readInt() != 0) parcel.readDouble() else null)
			}

			override fun newArray(size: Int): Array<MaxPriceBean?> {
				return arrayOfNulls(size)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(key)
		// A 1/0 flag comes before the double so that a null value survives the round trip, because
		// a null cannot be written as a double.
		if (value != null) {
			parcel.writeInt(1)
			parcel.writeDouble(value)
		} else {
			parcel.writeInt(0)
		}
	}
}
