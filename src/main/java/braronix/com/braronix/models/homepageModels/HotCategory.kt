/*
 * Holds one category with its child categories, id, name, four image strings and a leaf flag.
 */
package braronix.com.braronix.models.homepageModels

data class HotCategory(
    val children_cats: List<ChildrenCat>,
    val id: Int,
    val image: String,
    val image_micro: String,
    val image_mini: String,
    val image_small: String,
    val is_leaf: Boolean,
    val name: String
)
