/*
 * Describes one category with an id, a name, images in four sizes, a leaf flag and its child
 * categories, exposed through one getter and setter per field.
 */
package braronix.com.braronix.network.deprecated.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HotCategoriesBean implements Serializable {
    /**
     * ChildCategories resolves within this package, since no import names it; Java serialization
     * of this bean requires the list's elements to be serializable as well.
     */
    private ArrayList<ChildCategories> children_cats;
    private String id;
    private String image_micro;
    private String image_mini;
    private String name;
    private String image_small;
    private String image;
    /**
     * The leaf flag is text, not a boolean, so callers must compare or parse the string, and it is
     * null until set.
     */
    private String is_leaf;

    public String getIs_leaf() {
        return is_leaf;
    }

    public void setIs_leaf(String is_leaf) {
        this.is_leaf = is_leaf;
    }

    /**
     * Returns the stored list itself; a null result means no child list was set.
     */
    public ArrayList<ChildCategories> getChildren_cats() {
        return children_cats;
    }

    public void setChildren_cats(ArrayList<ChildCategories> children_cats) {
        this.children_cats = children_cats;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage_micro() {
        return image_micro;
    }

    public void setImage_micro(String image_micro) {
        this.image_micro = image_micro;
    }

    public String getImage_mini() {
        return image_mini;
    }

    public void setImage_mini(String image_mini) {
        this.image_mini = image_mini;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage_small() {
        return image_small;
    }

    public void setImage_small(String image_small) {
        this.image_small = image_small;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
