/*
 * Describes one selectable payment option, parcelable between Android components.
 */
package braronix.com.braronix.network.latest.models.catalogs

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * isSelected, the only var, defaults to false and can be toggled in place.
 */
@Parcelize
data class PaymentMode(
        var isSelected: Boolean = false,
        val code: String?,
        val name: String?,
        val is_active: Boolean?,
        val sort_order: Int?,
        val is_instant: Boolean?,
        val id: String?
) : Parcelable
