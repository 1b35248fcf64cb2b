/*
 * Holds the card details entered for a payment so Android can pass them between components as a
 * Parcelable. writeToParcel writes the six fields in declaration order, and createFromParcel reads
 * them back in that same order, so the two must always change together.
 */
package braronix.com.braronix.services.payuBizService.models

import android.os.Parcel
import android.os.Parcelable

data class ModelPaymentCard (
        val cardNumber: String,
        val nameOnCard: String,
        val expiryMonth: String,
        val expiryYear: String,
        val cvv: String,
        var cardType: String?=null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardNumber)
        parcel.writeString(nameOnCard)
        parcel.writeString(expiryMonth)
        parcel.writeString(expiryYear)
        parcel.writeString(cvv)
        parcel.writeString(cardType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ModelPaymentCard> {
        override fun createFromParcel(parcel: Parcel): ModelPaymentCard {
            // The first five reads are asserted non-null, so a parcel lacking any of them throws;
            // only cardType may come back null.
            return ModelPaymentCard(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ModelPaymentCard?> {
            return arrayOfNulls(size)
        }
    }
}
