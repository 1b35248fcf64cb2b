/*
 * Carries seven optional strings from a payment-initiation response through an Android Parcel.
 * writeToParcel writes them in declaration order, and the Parcel constructor reads them back by
 * position in that same order. All seven share the String type, so reordering only one side would
 * swap values silently instead of failing.
 */
package braronix.com.braronix.network.latest.models.payment

import android.os.Parcel
import android.os.Parcelable

data class InitiatePaymentResponse(val CHECKSUMHASH:String?,val hash:String?,val code:String?,val form:String?,val page:String?,val post_url:String?,val txnid:String?):Parcelable {
    /**
     * Every field is nullable, so a null written by writeString is read back as null rather than
     * failing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(CHECKSUMHASH)
        parcel.writeString(hash)
        parcel.writeString(code)
        parcel.writeString(form)
        parcel.writeString(page)
        parcel.writeString(post_url)
        parcel.writeString(txnid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InitiatePaymentResponse> {
        override fun createFromParcel(parcel: Parcel): InitiatePaymentResponse {
            return InitiatePaymentResponse(parcel)
        }

        override fun newArray(size: Int): Array<InitiatePaymentResponse?> {
            return arrayOfNulls(size)
        }
    }
}
