/*
 * Holds one address record with contact, tax-number and validation fields, and lets Android pass
 * it between components as a Parcel. writeToParcel writes every field in a fixed order, and
 * Creator.createFromParcel reads them back in that same order. Any field added, removed or moved
 * must change both methods together, or later fields read the wrong bytes.
 */
package braronix.com.braronix.network.deprecated.bean

import android.os.Parcel
import android.os.Parcelable

data class UserAddressDetail(
    var id: String? = null,
    var name: String? = null,
    var addressbook: String? = null,
    var address: String? = null,
    var landmark: String? = null,
    var pincode: String? = null,
    var phone: String? = null,
    var default: Boolean = false,
    var city: String? = null,
    var country: String? = null,
    var state: String? = null,
    var first_name : String? = null,
    var last_name : String? = null,
    var country__name : String? = null,
    var gstin_number : String? = null,
    var tin_number : String? = null,
    var city__name: String? = null,
    var state__name : String? = null,
    var company_name : String? = null,
    var email : String? = null,
    var alternate_phone : String? = null,
    var is_valid : Boolean? = null,
    var error : String? = null): Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(addressbook)
        dest.writeString(address)
        dest.writeString(landmark)
        dest.writeString(pincode)
        dest.writeString(phone)
        // default travels as an int, 1 or 0; the reader treats any non-zero int as true.
        dest.writeInt(if (default) 1 else 0)
        dest.writeString(city)
        dest.writeString(country)
        dest.writeString(state)
        dest.writeString(first_name)
        dest.writeString(last_name)
        dest.writeString(country__name)
        dest.writeString(gstin_number)
        dest.writeString(tin_number)

     dest.writeString(city__name)
        dest.writeString(state__name)

        dest.writeString(company_name)
        dest.writeString(email)
        dest.writeString(alternate_phone)
        // Presence flag first, then the value only when present
        dest.writeInt(if (is_valid!=null){1}else{0})
        // When is_valid is false this writes 1 then 0; when it is null only the single 0 is
        // written, so the reader must not read a second int.
        is_valid?.let{
            dest.writeInt(if (is_valid!!){1} else {0})

        }
        dest.writeString(error)

    }

    companion object {

        @JvmField val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<UserAddressDetail> {
        override fun createFromParcel(source: Parcel) = UserAddressDetail(
            id = source.readString(),
            name = source.readString(),
            addressbook = source.readString(),
            address = source.readString(),
            landmark = source.readString(),
            pincode = source.readString(),
            phone = source.readString(),
            default = if (source.readInt() != 0) {
                true
            } else {
                false
            },
            city = source.readString(),
            country = source.readString(),
            state = source.readString(),
            first_name = source.readString(),
            last_name = source.readString(),
            country__name  = source.readString(),
            gstin_number  = source.readString(),
            tin_number  = source.readString(),
            city__name = source.readString(),
            state__name = source.readString(),
            company_name  = source.readString(),
            email = source.readString(),
            alternate_phone = source.readString(),
            is_valid = if (source.readInt() != 0) {source.readInt() != 0} else {null},
            error  = source.readString()

        )
        /**
         * Array slots start as null.
         */
        override fun newArray(size: Int): Array<UserAddressDetail?> = arrayOfNulls(size)


    }}
