/*
 * Carries a signup reply's message and field through Android Parcels as two strings written and
 * read in the same order.
 */
package braronix.com.braronix.network.latest.models.user

import android.os.Parcel
import android.os.Parcelable

data class QuickSignupResponse(val msg: String?, val field: String?) : Parcelable {
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<QuickSignupResponse> = object : Parcelable.Creator<QuickSignupResponse> {
      override fun createFromParcel(source: Parcel): QuickSignupResponse = QuickSignupResponse(source)
      override fun newArray(size: Int): Array<QuickSignupResponse?> = arrayOfNulls(size)
    }
  }

  /**
   * Both fields are nullable, so a null written by writeToParcel reads back as null without
   * failing.
   */
  constructor(source: Parcel) : this(
    source.readString(),
    source.readString()
  )

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(msg)
    dest.writeString(field)
  }
}
