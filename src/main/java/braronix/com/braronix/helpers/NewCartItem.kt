/*
 * Holds one cart line; every field is nullable and sku defaults to null.
 */
package braronix.com.braronix.helpers

data class NewCartItem (
    val total: Double?,
    val id: String?,
    val quantity: Int?,
    val sku:String?=null
)
