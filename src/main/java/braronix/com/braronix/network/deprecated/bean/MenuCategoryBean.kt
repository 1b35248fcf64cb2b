/*
 * Holds a menu category's id, name, image URLs, child and parent category lists, leaf flag and
 * share link. All fields are nullable and mutable.
 */
package braronix.com.braronix.network.deprecated.bean

class MenuCategoryBean {
    var id: String? = null
    var image_micro: String? = null
    var image_mini: String? = null
    var name: String? = null
    var children_cats: ArrayList<ChildCategories>? = null
    var image_small: String? = null
    var image: String? = null
    var parents: ArrayList<ParentCategories>? = null
    var is_leaf: String? = null
    var share_url: String? = null

    /**
     * The labels differ from the field names: image is printed as ImageModel and parents as
     * parent_cats. share_url is left out.
     */
    override fun toString(): String {
        return "ClassPojo [id = $id, image_micro = $image_micro, image_mini = $image_mini, name = $name, children_cats = $children_cats, image_small = $image_small, ImageModel = $image, is_leaf = $is_leaf, parent_cats = $parents]"
    }
}
