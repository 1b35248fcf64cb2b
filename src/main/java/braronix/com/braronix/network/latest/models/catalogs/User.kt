/*
 * User holds an account's contact, identity, dealer and validation data in a form Android can pass
 * in a Parcel. writeToParcel and the Parcel constructor must stay in the same field order: strings
 * go through writeString, while each nullable Int or Boolean gets a 1/0 presence int followed by
 * its value only when present. CREATOR lets Android build a User, or a User array, from a Parcel.
 */
package braronix.com.braronix.network.latest.models.catalogs

import android.os.Parcel
import android.os.Parcelable

data class User(
    val device: String?,
    val email: String?,
    val gstin_number: String?,
    val id: Int?,
    val is_dealer: Boolean?,
    val is_valid_email: Boolean?,
    val is_valid_phone: Boolean?,
    val lastname: String?,
    val name: String?,
    val phone: String?,
    val status: Int?,
    val user: Int?,
    val user_type: String?
):Parcelable{
    /**
     * The reads mirror writeToParcel field by field. For example, is_dealer false arrives as 1
     * then 0, giving false. A null is_dealer arrives as a single 0 and becomes null without
     * reading a second int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(device)
        parcel.writeString(email)
        parcel.writeString(gstin_number)

        if(id != null){
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        else
            parcel.writeInt(0)

        // Booleans are stored as ints because the constructor decodes them with != 0.
        if(is_dealer != null){
            parcel.writeInt(1)
            val value = if (is_dealer) 1 else 0
            parcel.writeInt(value)
        }
        else
            parcel.writeInt(0)

        if(is_valid_email != null){
            parcel.writeInt(1)
            val value = if(is_valid_email) 1 else 0
            parcel.writeInt(value)
        }
        else
            parcel.writeInt(0)

        if (is_valid_phone != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (is_valid_phone) 1 else 0)
        }
        else
            parcel.writeInt(0)

        parcel.writeString(lastname)
        parcel.writeString(name)
        parcel.writeString(phone)

        if (status != null) {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        else
            parcel.writeInt(0)

        // user is an Int written after phone and status; reordering these writes would shift every
        // read after it.
        if (user != null) {
            parcel.writeInt(1)
            parcel.writeInt(user)
        }
        else
            parcel.writeInt(0)

        parcel.writeString(user_type)
    }

    /**
     * Companion named CREATOR so Android can find the creator when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

}
