/*
 * Holds one cart or quotation record as nullable fields and lets Android pass it between
 * components as a Parcelable. writeToParcel and createFromParcel must handle the fields in exactly
 * the same order, because a parcel carries no field names. Strings are written directly. Each
 * nullable number or Boolean is preceded by a presence int, 0 for null or 1 for present, which the
 * reader checks before reading the value.
 */
package braronix.com.braronix.network.latest.models.catalogs

import android.os.Parcel
import android.os.Parcelable

/**
 * createFromParcel passes its values by position into this constructor, so reordering or inserting
 * a parameter here also means changing both parcel methods to match.
 */
data class CartObj (
        val cart_updation_date: String?,
        val category_env: String?,
        val cod_charge: Double?,
        val data_type: String?,
        val email: String?,
        val excise: Int?,
        val ib_cash_credit: Int?,
        val ib_cash_debit: Int?,
        val id: Int?,
        val is_cart: Boolean?,
        val is_payment_cart: Boolean?,
        val is_quotation: Boolean?,
        val order_no: String?,
        val quotation_updation_date: String?,
        val shipping_charge: Double?,
        val state: String?,
        val striked_off_price: Double?,
        val tax: Double?,
        val tax_inclusive_price: Double?,
        val total: Double?,
        val user: Int?
):Parcelable{
    /**
     * Returns 0 because no field is a file descriptor or other special object that Parcelable
     * would need to flag.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null field gets only its presence int. For example, cod_charge null writes just 0, while
     * 12.5 writes 1 followed by the double 12.5, taking two slots.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cart_updation_date)
        parcel.writeString(category_env)
        if(cod_charge==null) parcel.writeInt(0) else{
            parcel.writeInt(1)
            parcel.writeDouble(cod_charge)
        }
        parcel.writeString(data_type)
        parcel.writeString(email)
        if(excise==null) parcel.writeInt(0) else{
            parcel.writeInt(1)
            parcel.writeInt(excise)
        }
        if(ib_cash_credit==null) parcel.writeInt(0) else{
            parcel.writeInt(1)
            parcel.writeInt(ib_cash_credit)
        }
        if(ib_cash_debit==null) parcel.writeInt(0) else{
            parcel.writeInt(1)
            parcel.writeInt(ib_cash_debit)
        }
        if(id==null) parcel.writeInt(0) else{
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        // A Boolean takes two ints, the presence flag then 1 or 0. So is_cart false writes 1,0,
        // true writes 1,1 and null writes only 0.
        if(is_cart==null) parcel.writeInt(0) else{
            parcel.writeInt(1)
            parcel.writeInt(if(is_cart) 1 else 0)
        }
        if(is_payment_cart==null) parcel.writeInt(0) else{
            parcel.writeInt(1)
            parcel.writeInt(if(is_payment_cart) 1 else 0)
        }
        if(is_quotation==null) parcel.writeInt(0) else{
            parcel.writeInt(1)
            parcel.writeInt(if(is_quotation) 1 else 0)
        }
        parcel.writeString(order_no)
        parcel.writeString(quotation_updation_date)
        if(shipping_charge==null) parcel.writeInt(0) else{
            parcel.writeInt(1)
            parcel.writeDouble(shipping_charge)
        }
        parcel.writeString(state)
        if(striked_off_price==null) parcel.writeInt(0) else{
            parcel.writeInt(1)
            parcel.writeDouble(striked_off_price)
        }
        if(tax==null) parcel.writeInt(0) else{
            parcel.writeInt(1)
            parcel.writeDouble(tax)
        }
        if(tax_inclusive_price==null) parcel.writeInt(0) else{
            parcel.writeInt(1)
            parcel.writeDouble(tax_inclusive_price)
        }
        if(total==null) parcel.writeInt(0) else{
            parcel.writeInt(1)
            parcel.writeDouble(total)
        }
        if(user==null) parcel.writeInt(0) else{
            parcel.writeInt(1)
            parcel.writeInt(user)
        }
    }

    /**
     * Android finds the creator through this companion, named CREATOR. Each argument below reads
     * the parcel in turn, in the same sequence writeToParcel used. A nonzero presence int means a
     * value follows, and zero gives null without reading further.
     */
    companion object CREATOR : Parcelable.Creator<CartObj> {
        override fun createFromParcel(parcel: Parcel): CartObj {
            return CartObj(
              parcel.readString(), parcel.readString(),
              if(parcel.readInt()!=0) parcel.readDouble() else null,
              parcel.readString(), parcel.readString(),
              if(parcel.readInt()!=0) parcel.readInt() else null,
              if(parcel.readInt()!=0) parcel.readInt() else null,
              if(parcel.readInt()!=0) parcel.readInt() else null,
              if(parcel.readInt()!=0) parcel.readInt() else null,
              if(parcel.readInt()!=0) parcel.readInt()!=0 else null,
              if(parcel.readInt()!=0) parcel.readInt()!=0 else null,
              if(parcel.readInt()!=0) parcel.readInt()!=0 else null,
              parcel.readString(), parcel.readString(),
              if(parcel.readInt()!=0) parcel.readDouble() else null,
              parcel.readString(),
              if(parcel.readInt()!=0) parcel.readDouble() else null,
              if(parcel.readInt()!=0) parcel.readDouble() else null,
              if(parcel.readInt()!=0) parcel.readDouble() else null,
              if(parcel.readInt()!=0) parcel.readDouble() else null,
              if(parcel.readInt()!=0) parcel.readInt() else null
            )
        }

        /**
         * Returns an array of the requested size with every slot null. Android fills it when
         * unparcelling arrays of CartObj.
         */
        override fun newArray(size: Int): Array<CartObj?> {
           return arrayOfNulls(size)
        }

    }
}
