/*
 * Carries the detail of a cart or placed order (amounts, discounts, promo text, items and shipping
 * address) and converts it to and from an Android Parcel. writeToParcel and the Parcel constructor
 * must walk the 23 fields in exactly the same order, because a Parcel holds no field names. Nested
 * Item and ShippingAddress values are handled by their own writeToParcel and CREATOR, so their
 * layouts become part of this one. CREATOR rebuilds instances through the Parcel constructor.
 */
package braronix.com.braronix.network.deprecated.bean.CartDetailBean

import android.os.Parcel
import android.os.Parcelable

/**
 * As a data class, equals, hashCode, toString and copy cover all 23 constructor fields.
 */
data class Data(
		val cart_discount: Double?,
		val cart_discount_label: String?,
		val email: String?,
		val final_total: Double?,
		val footer_message: String?,
		val header_message: String?,
		val id: String?,
		val item_notification: String?,
		val items: List<Item>?,
		val list_price: Double?,
		val order_booked_date: Long?,
		val order_no: String?,
		val payment_mode: String?,
		val promo_discount: Double?,
		val promo_tnc: String?,
		val promocode: String?,
		val sale_price: Double?,
		val share_url: String?,
		val shipping_address: ShippingAddress?,
		val shipping_charge: Double?,
		val state: String?,
		val tax: Double?,
		val total: Double?
) : Parcelable {
    // Nullable non-string fields are preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            (if(parcel.readInt()!=0){
                // The count follows the flag; for two items the stream holds 1, then 2, then each
                // item's fields in turn.
                val size = parcel.readInt()
                val list = ArrayList<Item>(size)
                // Each Item must consume exactly the values it wrote, or every field read after
                // the list is shifted.
                repeat(size) { list.add(Item.CREATOR.createFromParcel(parcel)) }
                list
            }else{null}),
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if(parcel.readInt()!=0)parcel.readLong() else null,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            parcel.readString(),
            if(parcel.readInt()!=0)ShippingAddress.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readDouble() else null
    ) {
    }

    /**
     * Strings are written without a flag because writeString records null itself and readString
     * returns it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
	// !== is an identity comparison with null, which works as a null check and smart-casts the
	// value for writeDouble.
	if(cart_discount!==null){
        parcel.writeInt(1)
	parcel.writeDouble(cart_discount)}
	else{parcel.writeInt(0)}
        parcel.writeString(cart_discount_label)
        parcel.writeString(email)
	    if(final_total!==null){
        parcel.writeInt(1)
	parcel.writeDouble(final_total)}
	else{parcel.writeInt(0)}
        parcel.writeString(footer_message)
        parcel.writeString(header_message)
        parcel.writeString(id)
        parcel.writeString(item_notification)
        // An empty list writes 1 then 0 and is read back as an empty list, not null.
        if(items!=null){
        parcel.writeInt(1)
	parcel.writeInt(items.size)
	items.forEach {
		it.writeToParcel(parcel,0)} }
	else{parcel.writeInt(0)}
	    if(list_price!==null){
        parcel.writeInt(1)
	parcel.writeDouble(list_price)}
	else{parcel.writeInt(0)}
	// The date is stored as a Long, not a Double, so the reader must call readLong at this
	// position.
	if(order_booked_date!==null){
        parcel.writeInt(1)
	parcel.writeLong(order_booked_date)}
	else{parcel.writeInt(0)}
        parcel.writeString(order_no)
        parcel.writeString(payment_mode)
	    if(promo_discount!==null){
        parcel.writeInt(1)
	parcel.writeDouble(promo_discount)}
	else{parcel.writeInt(0)}
        parcel.writeString(promo_tnc)
        parcel.writeString(promocode)
        if(sale_price!==null){
        parcel.writeInt(1)
	parcel.writeDouble(sale_price)}
	else{parcel.writeInt(0)}
        parcel.writeString(share_url)
        if(shipping_address!=null){
        parcel.writeInt(1)
	shipping_address.writeToParcel(parcel,0)}
	else{parcel.writeInt(0)}
	    if(shipping_charge!==null){
        parcel.writeInt(1)
	parcel.writeDouble(shipping_charge)}
	else{parcel.writeInt(0)}
        parcel.writeString(state)
        if(tax!==null){
        parcel.writeInt(1)
	parcel.writeDouble(tax)}
	else{parcel.writeInt(0)}
        if(total!==null){
        parcel.writeInt(1)
	parcel.writeDouble(total)}
	else{parcel.writeInt(0)}
    }

    /**
     * 0 signals that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * newArray returns an array of the requested size filled with null.
     */
    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
