/*
 * Carries a brand's id, name and slug through Android Parcels, writing three strings in an order
 * that the Parcel constructor reads back unchanged.
 */
package braronix.com.braronix.network.latest.models.search

import android.os.Parcel
import android.os.Parcelable

data class ModelBrand(
  val id: String,
  val name: String,
  val slug: String
) : Parcelable {
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ModelBrand> = object : Parcelable.Creator<ModelBrand> {
      override fun createFromParcel(source: Parcel): ModelBrand = ModelBrand(source)
      override fun newArray(size: Int): Array<ModelBrand?> = arrayOfNulls(size)
    }
  }

  /**
   * Reads follow writeToParcel's order; a null string makes the !! throw, since each field is
   * non-null.
   */
  constructor(source: Parcel) : this(
    source.readString()!!,
    source.readString()!!,
    source.readString()!!
  )

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
    dest.writeString(name)
    dest.writeString(slug)
  }
}
