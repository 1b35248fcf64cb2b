/*
 * Holds shipment text as three strings: days, message and title.
 */
package braronix.com.braronix.models.homepageModels

data class ShipmentInformation(
    val days: String,
    val message: String,
    val title: String
)
