/*
 * Holds a product's price figures for passing through Android Parcels: writeToParcel emits a flag
 * int then six doubles, and the Parcel constructor reads them back in that exact order, so both
 * lists must change together.
 */
package braronix.com.braronix.network.latest.models.search

import android.os.Parcel
import android.os.Parcelable

data class ModelPrice(
  val bulkDiscount: Boolean,
  val discount: Double,
  val offerPrice: Double,
  val price: Double,
  val sopTaxInclusive: Double,
  val taxExclusivePrice: Double,
  val taxInclusivePrice: Double
) : Parcelable {
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ModelPrice> = object : Parcelable.Creator<ModelPrice> {
      override fun createFromParcel(source: Parcel): ModelPrice = ModelPrice(source)
      override fun newArray(size: Int): Array<ModelPrice?> = arrayOfNulls(size)
    }
  }

  /**
   * The flag reads true for any nonzero int; writeToParcel only writes 1 or 0.
   */
  constructor(source: Parcel): this(
    source.readInt() != 0,
    source.readDouble(),
    source.readDouble(),
    source.readDouble(),
    source.readDouble(),
    source.readDouble(),
    source.readDouble()
  )

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt((if(bulkDiscount) 1 else 0))
    dest.writeDouble(discount)
    dest.writeDouble(offerPrice)
    dest.writeDouble(price)
    dest.writeDouble(sopTaxInclusive)
    dest.writeDouble(taxExclusivePrice)
    dest.writeDouble(taxInclusivePrice)
  }
}
