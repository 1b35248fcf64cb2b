/*
 * Describes one search filter entry: optional min and max price beans, type, name and key strings,
 * and a list of choices. The is*Item checks classify the entry by name, ignoring case, and throw
 * if name is null. writeToParcel writes the nested price beans behind presence flags, then the
 * strings, then a flagged and counted list of Serializable choices. createFromParcel reads them
 * back in that same order.
 */
package braronix.com.braronix.network.deprecated.bean.SearchFilter

import android.os.Parcel
import android.os.Parcelable

class SearchFilterBean(
		val max		: MaxPriceBean? = null,
		val min		: MinPriceBean?	= null,
		val type	: String? = null,
		val name	: String? = null,
		val key		: String? = null,
		val choices	: ArrayList<SearchFilterChoicesBean>? = null
): Parcelable {

	fun isRangePriceItem(): Boolean {
		return name!!.equals("Unit Price Range", ignoreCase = true)
	}

	fun isAvailableItem(): Boolean {
		return name!!.equals("AVAILABILITY", ignoreCase = true)
	}

	fun isCategoryItem(): Boolean {
		return name!!.equals("Categories",ignoreCase = true)
	}

	/**
	 * Returns false both for a null list and for an empty one.
	 */
	fun hasChoices(): Boolean = choices != null && choices.size > 0

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<SearchFilterBean> {
			override fun createFromParcel(parcel: Parcel): SearchFilterBean {
				return SearchFilterBean(
						if (parcel.readInt() != 0) MaxPriceBean.CREATOR.createFromParcel(parcel) else null,
						if (parcel.readInt() != 0) MinPriceBean.CREATOR.createFromParcel(parcel) else null,
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						if (parcel.readInt() != 0) parcel.let {
							var l = it.readInt()
							val list = ArrayList<SearchFilterChoicesBean>(l)
							// The post-decrement loops exactly l times, so l=3 reads three choices
							// and l=0 reads none.
							while (l-- != 0) {
								// The cast fails if the stream holds any type other than
								// SearchFilterChoicesBean.
								list.add(it.readSerializable() as SearchFilterChoicesBean)
							}
							return@let list
						} else null
				)
			}

			override fun newArray(size: Int): Array<SearchFilterBean?> {
				return arrayOfNulls(size)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (max != null) {
			parcel.writeInt(1)
			max.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
		if (min != null) {
			parcel.writeInt(1)
			min.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(type)
		parcel.writeString(name)
		parcel.writeString(key)
		if (choices != null) {
			parcel.writeInt(1)
			// The count is written before the items so the reader can presize the list and bound
			// its loop.
			parcel.writeInt(choices.size)
			for (choice in choices) {
				parcel.writeSerializable(choice)
			}
		} else {
			parcel.writeInt(0)
		}
	}
}
