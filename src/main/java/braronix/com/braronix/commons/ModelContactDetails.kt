/*
 * Holds the contact phone, email and nested share details that ContactDetails reads. They are
 * parcelled as phone, then email, then the AppShareDetails fields written inline.
 */
package braronix.com.braronix.commons

import android.os.Parcel
import android.os.Parcelable

data class ModelContactDetails(
        val phone: String?,
        val email: String,
        val app_share_details: AppShareDetails
): Parcelable {
    /**
     * Phone may be null and is read without an assertion, while email uses !!. The share details
     * are read from the same Parcel through AppShareDetails.CREATOR, so they must come right after
     * email.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()!!,
            AppShareDetails.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phone)
        parcel.writeString(email)
        // The share details are written inline with flags 0 and no class name, so the constructor
        // reads their fields directly.
        app_share_details.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ModelContactDetails> {
        override fun createFromParcel(parcel: Parcel): ModelContactDetails {
            return ModelContactDetails(parcel)
        }

        override fun newArray(size: Int): Array<ModelContactDetails?> {
            return arrayOfNulls(size)
        }
    }
}
