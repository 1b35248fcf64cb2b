/*
 * Carries one payment mode's availability, reason, month and year choices, bank items and wallets,
 * and moves it through an Android Parcel. writeToParcel and the private Parcel constructor handle
 * the fields in one fixed order, because the reader takes values by position. CREATOR hands each
 * incoming parcel to that constructor. Nested Months, BankItem and Wallet objects write and read
 * their own fields inline, so their layouts must stay in step too.
 */
package braronix.com.braronix.network.latest.models.catalogs

import android.os.Parcel
import android.os.Parcelable

data class PaymentModeData(
    val is_available: Boolean?=false,
    val mode: String?,
    val not_avail_reason: String?,
    val months: Months?,
    val years: ArrayList<Int>?,
    val items: ArrayList<BankItem>?,
    var wallets: ArrayList<Wallet>?
):Parcelable {

    // Every nullable value except strings is preceded by an int presence flag (1 = present, 0 = null)
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) Months.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) {
            // A list arrives as flag, element count, then that many elements, so years [7, 9] is
            // read back from the ints 1, 2, 7, 9.
            arrayListOf<Int>().apply {
                val size = parcel.readInt()
                for (i in 0 until size) {
                    add(parcel.readInt())
                }
            }
        } else null,
        if (parcel.readInt() != 0) {
            arrayListOf<BankItem>().apply {
                val size = parcel.readInt()
                for (i in 0 until size) {
                    // Each BankItem reads its own fields here, so any change to BankItem's layout
                    // shifts every value read after it.
                    add(BankItem.CREATOR.createFromParcel(parcel))
                }
            }
        } else null,
        if (parcel.readInt() != 0) {
            arrayListOf<Wallet>().apply {
                val size = parcel.readInt()
                for (i in 0 until size) {
                    add(Wallet.CREATOR.createFromParcel(parcel))
                }
            }
        } else null)


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A set is_available takes two ints, 1 then 1 or 0, and a null takes a single 0, so null
        // survives the round trip instead of becoming the default false.
        is_available?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (is_available) 1 else 0)
        } ?: run { parcel.writeInt(0)
        }
        // Strings need no presence flag, because writeString stores a null marker itself.
        parcel.writeString(mode)
        parcel.writeString(not_avail_reason)

        months?.let {
            parcel.writeInt(1)
            months?.writeToParcel(parcel,0)
        } ?: run{
            parcel.writeInt(0)
        }

        years?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (item in it) {
                parcel.writeInt(item)
            }

        }?: run {
            parcel.writeInt(0)
        }

        items?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (item in it) {
                item.writeToParcel(parcel,0)
            }

        }?: run {
            parcel.writeInt(0)
        }

        wallets?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (item in it) {
                item.writeToParcel(parcel,0)
            }

        }?: run {
            parcel.writeInt(0)
        }




    }



    /**
     * Android finds this static CREATOR to rebuild instances and typed arrays when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<PaymentModeData> {
        override fun createFromParcel(parcel: Parcel): PaymentModeData {
            return PaymentModeData(parcel)
        }

        override fun newArray(size: Int): Array<PaymentModeData?> {
            return arrayOfNulls(size)
        }
    }

}
