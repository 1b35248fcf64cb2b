/*
 * Carries a cart promotion across Android component or process boundaries by writing its fields
 * into a Parcel and rebuilding them in the same order. writeToParcel stores each nullable number
 * or boolean as an int presence flag, followed by the value only when present. Strings and the
 * string list use Parcel's own null-aware writers. The nested Creator reads the same sequence
 * back, and CREATOR exposes it under the name Android looks up, so any added or reordered field
 * must change both sides together.
 */
package braronix.com.braronix.network.latest.models.catalogs

import android.os.Parcel
import android.os.Parcelable

data class CartPromo(
    val amount: Int?,
    val automatic_cart_promo: Boolean?,
    val cod_disabled: Boolean?,
    val code: String?,
    val description: String?,
    val discount: Int?,
    val id: Int?,
    val is_bank_promo: Boolean?,
    val is_bxgy: Boolean?,
    val is_cash_back_type: Boolean?,
    val is_discount_type: Boolean?,
    val name: String?,
    val payment_modes: List<String>?,
    val percentage: Double?,
    val tnc: String?,
    val type: String?
) : Parcelable{
    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes here is the wire format, and createFromParcel must read exactly this
     * sequence or every later value comes from the wrong position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (amount != null){
            // For example, amount 250 writes 1 then 250, while a null amount writes only 0 and no
            // value follows.
            dest.writeInt(1)
            dest.writeInt(amount)
        }else{
            dest.writeInt(0)
        }

        if (automatic_cart_promo != null){
            dest.writeInt(1)
            // A boolean is stored as int 1 or 0 after the flag, so true becomes 1,1, false becomes
            // 1,0, and null becomes 0.
            dest.writeInt(if (automatic_cart_promo) 1 else 0)
        }else{
            dest.writeInt(0)
        }

        if (cod_disabled != null){
            dest.writeInt(1)
            dest.writeInt(if (cod_disabled) 1 else 0)
        }else{
            dest.writeInt(0)
        }

        // writeString records null by itself, so strings get no separate presence flag.
        dest.writeString(code)
        dest.writeString(description)

        if (discount != null){
            dest.writeInt(1)
            dest.writeInt(discount)
        }else{
            dest.writeInt(0)
        }

        if (id != null){
            dest.writeInt(1)
            dest.writeInt(id)
        }else{
            dest.writeInt(0)
        }

        if (is_bank_promo != null){
            dest.writeInt(1)
            dest.writeInt(if (is_bank_promo) 1 else 0)
        }else{
            dest.writeInt(0)
        }

        if (is_bxgy != null){
            dest.writeInt(1)
            dest.writeInt(if (is_bxgy) 1 else 0)
        }else{
            dest.writeInt(0)
        }

        if (is_cash_back_type != null){
            dest.writeInt(1)
            dest.writeInt(if (is_cash_back_type) 1 else 0)
        }else{
            dest.writeInt(0)
        }

        if (is_discount_type != null){
            dest.writeInt(1)
            dest.writeInt(if (is_discount_type) 1 else 0)
        }else{
            dest.writeInt(0)
        }

        dest.writeString(name)
        dest.writeStringList(payment_modes)
        // percentage is the only double, but its presence flag is still written as an int.
        if (percentage != null){
            dest.writeInt(1)
            dest.writeDouble(percentage)
        }else{
            dest.writeInt(0)
        }
        dest.writeString(tnc)
        dest.writeString(type)

    }

    class Creator: Parcelable.Creator<CartPromo> {
        /**
         * Each conditional argument reads the flag first and reads a value only when the flag is
         * nonzero. Kotlin evaluates arguments left to right, so this positional order must mirror
         * writeToParcel.
         */
        override fun createFromParcel(source: Parcel): CartPromo {
            return CartPromo(
                if (source.readInt() != 0) source.readInt() else null,    /*amount*/
                if (source.readInt() != 0) source.readInt() != 0 else null,/*automatic_cart_promo*/
                if (source.readInt() != 0) source.readInt() != 0 else null,/*cod_disabled*/
                source.readString(),/*code*/
                source.readString(),/*description*/
                if (source.readInt() != 0) source.readInt() else null,/*discount*/
                if (source.readInt() != 0) source.readInt() else null,/*id*/
                if (source.readInt() != 0) source.readInt() != 0 else null,/*is_bank_promo*/
                if (source.readInt() != 0) source.readInt() != 0 else null,/*is_bxgy*/
                if (source.readInt() != 0) source.readInt() != 0 else null,/*is_cash_back_type*/
                if (source.readInt() != 0) source.readInt() != 0 else null,/*is_discount_type*/
                source.readString(),/*name*/
                source.createStringArrayList(),/*payment_modes*/
                if (source.readInt() != 0) source.readDouble() else null,/*percentage*/
                source.readString(),/*tnc*/
                source.readString()/*type*/
            )
        }

        override fun newArray(size: Int): Array<CartPromo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartPromo> = Creator()
    }

}
