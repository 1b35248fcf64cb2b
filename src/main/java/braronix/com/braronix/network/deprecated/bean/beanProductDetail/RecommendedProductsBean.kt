/*
 * Holds one recommended product as Gson reads it from JSON, copies it through a Parcel, and turns
 * the nested pricing into grouped whole-number strings for display.
 */
package braronix.com.braronix.network.deprecated.bean.beanProductDetail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import braronix.com.braronix.network.latest.models.search.ModelPrice

import java.text.NumberFormat
import java.util.Locale

import kotlin.math.roundToInt

/**
 * The private price field is parcelled, but neither formatting method reads it; both read from
 * pricing instead.
 */
data class RecommendedProductsBean(
	@SerializedName("sku")
	var sku: String? = null,

	@SerializedName("title")
	var title: String? = null,
	@SerializedName("url")
	var url: String? = null,
	@SerializedName("brand")
	var brand: String? = null,
	@SerializedName("images_new")
	var imagesNew: String? = null,
	@SerializedName("discount")
	var discount: Double? = null,
	@SerializedName("price")
	private var price: Double? = null,
	@SerializedName("pricing")
	val pricing: ModelPrice? = null
) : Parcelable {
	/**
	 * Five strings come first, then discount, price and pricing, each read only when its flag int
	 * is non-zero, in the order writeToParcel writes them.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() != 0) parcel.readDouble() else null,
		if (parcel.readInt() != 0) parcel.readDouble() else null,
		if (parcel.readInt() != 0) ModelPrice.CREATOR.createFromParcel(parcel) else null
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(sku)
		parcel.writeString(title)
		parcel.writeString(url)
		parcel.writeString(brand)
		parcel.writeString(imagesNew)
		// Nullable values are preceded by a presence flag
		val discount = this.discount
		if (discount != null) {
			parcel.writeInt(1)
			parcel.writeDouble(discount)
		} else {
			parcel.writeInt(0)
		}
		val price = this.price
		if (price != null) {
			parcel.writeInt(1)
			parcel.writeDouble(price)
		} else {
			parcel.writeInt(0)
		}
		val pricing = this.pricing
		if (pricing != null) {
			parcel.writeInt(1)
			pricing.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Rounds pricing.price to the nearest Int, with halves going up, then groups digits, so 1234.5
	 * becomes 1235 and prints as "1,235" in an English locale. Returns an empty string when
	 * pricing or its price is null; a NaN price makes roundToInt throw.
	 */
	fun getFormattedStrikedPrice(): String {
		val numberFormatter
				= NumberFormat.getNumberInstance(Locale.getDefault()) // Groups digits per the default locale

		return pricing?.price?.roundToInt()?.let { numberFormatter.format(it) } ?: ""
	}

	/**
	 * Works like getFormattedStrikedPrice but reads pricing.taxExclusivePrice, so 999.4 gives
	 * "999" and a missing value gives an empty string.
	 */
	fun getFormattedPrice(): String {
		val numberFormatter
				= NumberFormat.getNumberInstance(Locale.getDefault()) // Groups digits per the default locale

		return pricing?.taxExclusivePrice?.roundToInt()?.let { numberFormatter.format(it) } ?: ""
	}

	companion object CREATOR : Parcelable.Creator<RecommendedProductsBean> {
		override fun createFromParcel(parcel: Parcel): RecommendedProductsBean {
			return RecommendedProductsBean(parcel)
		}

		override fun newArray(size: Int): Array<RecommendedProductsBean?> {
			return arrayOfNulls(size)
		}
	}
}
