/*
 * Same fields as Category: a child category's id, name and leaf flag.
 */
package braronix.com.braronix.models.homepageModels

data class ChildrenCat(
    val id: Int,
    val is_leaf: Boolean,
    val name: String
)
