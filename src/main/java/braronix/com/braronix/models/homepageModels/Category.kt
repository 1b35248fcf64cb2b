/*
 * Plain holder for a category's id, name and leaf flag.
 */
package braronix.com.braronix.models.homepageModels

data class Category(
    val id: Int,
    val is_leaf: Boolean,
    val name: String
)
