/*
 * Pairs a supplier's numeric id with its name.
 */
package braronix.com.braronix.models.homepageModels

data class Supplier(
    val id: Int,
    val name: String
)
