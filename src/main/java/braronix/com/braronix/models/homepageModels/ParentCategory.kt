/*
 * Holds a category's numeric id, its name and a leaf flag.
 */
package braronix.com.braronix.models.homepageModels

data class ParentCategory(
    val id: Int,
    val is_leaf: Boolean,
    val name: String
)
