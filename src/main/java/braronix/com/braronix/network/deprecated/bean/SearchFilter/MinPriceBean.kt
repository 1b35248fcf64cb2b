/*
 * Uses the same parcel layout as MaxPriceBean: the key, then a presence flag, then an optional
 * double. It adds getMinValue, which formats the stored value with DecimalFormat and parses the
 * text back into a Double.
 */
package braronix.com.braronix.network.deprecated.bean.SearchFilter

import android.os.Parcel
import android.os.Parcelable

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class MinPriceBean (
		val key: String? = null,
		val value: Double? = null
): Parcelable {

	// Value rounded to two decimals; 0.0 when it cannot be formatted or parsed back.
	fun getMinValue(): Double? {
		try {
			val df = DecimalFormat("#.00", DecimalFormatSymbols(Locale.ROOT))
			val formate = df.format(value)
			return formate.toDouble()
		} catch (e: Exception) {
			e.printStackTrace()
			// This branch also runs when value is null, because DecimalFormat rejects a null
			// argument.
			return 0.0
		}
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<MinPriceBean> {
			override fun createFromParcel(parcel: Parcel): MinPriceBean {
				return MinPriceBean(
						parcel.readString(),
						if (parcel.readInt() != 0) parcel.readDouble() else null)
			}

			override fun newArray(size: Int): Array<MinPriceBean?> {
				return arrayOfNulls(size)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(key)
		if (value != null) {
			parcel.writeInt(1)
			parcel.writeDouble(value)
		} else {
			parcel.writeInt(0)
		}
	}
}
