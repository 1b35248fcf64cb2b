/*
 * Plain holder for one named feature's id, name and value.
 */
package braronix.com.braronix.models.homepageModels

data class Feature(
    val id: String,
    val name: String,
    val value: String
)
