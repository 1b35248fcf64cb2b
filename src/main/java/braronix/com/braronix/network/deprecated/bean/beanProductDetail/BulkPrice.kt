/*
 * Holds one bulk pricing tier read by Gson: a quantity range, a discount, a per-piece price, a tax
 * amount and a local selected flag. selected has no @Expose or @SerializedName, so a Gson
 * configured to require @Expose skips it. For parcels, each nullable number is written as a 1/0
 * presence flag followed by its value. CREATOR reads the fields back in the same order.
 */
package braronix.com.braronix.network.deprecated.bean.beanProductDetail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.text.NumberFormat
import java.util.Locale

import kotlin.math.roundToInt

data class BulkPrice(
		@Expose
		@SerializedName("max_qty")
		var max_qty: Int? = null,

		@Expose
		@SerializedName("discount")
		var discount: Double? = null,

		@Expose
		@SerializedName("min_qty")
		var min_qty: Int? = null,

		@Expose
		@SerializedName("price_per_piece")
		var price_per_piece: Double? = null,
		var selected: Boolean = false,

		@Expose
		@SerializedName("tax_amount")
		var taxAmount: Double? = null
) : Parcelable {

	/**
	 * Rounds to a whole number and groups digits by the device locale. For example, 1234.6 becomes
	 * "1,235" in an English locale. A null price_per_piece gives an empty string.
	 */
	fun getFormattedPricePerPiece(): String {
		val format = NumberFormat.getNumberInstance(Locale.getDefault())
		return price_per_piece?.let { format.format(it.roundToInt()) } ?: ""
	}
	@JvmName("setSelectedFun") fun setSelected(selected: Boolean) { this.selected = selected }

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<BulkPrice> {
			override fun createFromParcel(parcel: Parcel): BulkPrice {
				// Reads flag/value pairs in writeToParcel order: max_qty, discount, min_qty,
				// price_per_piece, then selected as a bare int, then taxAmount.
				return BulkPrice(
						if (parcel.readInt() != 0) parcel.readInt() else null,
						if (parcel.readInt() != 0) parcel.readDouble() else null,
						if (parcel.readInt() != 0) parcel.readInt() else null,
						if (parcel.readInt() != 0) parcel.readDouble() else null,
						parcel.readInt() != 0,
						if (parcel.readInt() != 0) parcel.readDouble() else null
				)
			}

			override fun newArray(size: Int): Array<BulkPrice?> {
				return arrayOfNulls(size)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Copying the var into a local lets the null check smart-cast it, because a mutable
		// property cannot be smart-cast.
		val max_qty = this.max_qty
		if (max_qty != null) {
			parcel.writeInt(1)
			parcel.writeInt(max_qty)
		} else {
			parcel.writeInt(0)
		}
		val discount = this.discount
		if (discount != null) {
			parcel.writeInt(1)
			parcel.writeDouble(discount)
		} else {
			parcel.writeInt(0)
		}
		val min_qty = this.min_qty
		if (min_qty != null) {
			parcel.writeInt(1)
			parcel.writeInt(min_qty)
		} else {
			parcel.writeInt(0)
		}
		val price_per_piece = this.price_per_piece
		if (price_per_piece != null) {
			parcel.writeInt(1)
			parcel.writeDouble(price_per_piece)
		} else {
			parcel.writeInt(0)
		}
		// selected is non-null, so it needs no presence flag, only 1 or 0.
		parcel.writeInt(if (selected) 1 else 0)
		val taxAmount = this.taxAmount
		if (taxAmount != null) {
			parcel.writeInt(1)
			parcel.writeDouble(taxAmount)
		} else {
			parcel.writeInt(0)
		}
	}
}
