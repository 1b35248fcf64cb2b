/*
 * Describes one search filter option with its display name, count and selection state, and nests
 * further options of the same type in choices and category options in sub_cat, forming a tree.
 */
package braronix.com.braronix.network.deprecated.bean.SearchFilter;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchFilterChoicesBean implements Serializable {


    private boolean active;
    private String display_name;
    private String name;
    private String filter_value;

    private int count;


    private String url;
    private String id;


    private boolean selected;
    private ArrayList<SearchFilterChoicesBean> choices;
    private ArrayList<SearchFilterCategoryChoice> sub_cat;

    private String selectedCatName;

    /**
     * Case-insensitive match against selectedCatName; a null argument throws NullPointerException,
     * while a null selectedCatName only yields false.
     */
    public boolean isCategorySelected(String selectedCategory) {

        return selectedCategory.equalsIgnoreCase(selectedCatName);

    }

    /**
     * False when choices is null or empty, so callers can test this before walking getSubChoices.
     */
    public boolean hasMoreOptions() {
        return !(choices == null || choices.size() == 0);
    }

    public boolean hasCategoryChoices() {
        return (sub_cat != null && sub_cat.size() != 0);
    }

    public String getId() {
        return id;
    }


    public String getUrl() {
        return url;
    }


    public int getCount() {
        return count;
    }

    public String getFilter_value() {
        return filter_value;
    }

    /**
     * selected is the only field with a setter, so it is the one value meant to change after the
     * object is built.
     */
    public void setSelected(boolean check) {
        selected = check;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public boolean isActive() {
        return active;
    }

    public ArrayList<SearchFilterChoicesBean> getSubChoices() {
        return choices;
    }

    public String getName() {
        return name;
    }

    public ArrayList<SearchFilterCategoryChoice> getCatChoices() {
        return sub_cat;
    }
}
