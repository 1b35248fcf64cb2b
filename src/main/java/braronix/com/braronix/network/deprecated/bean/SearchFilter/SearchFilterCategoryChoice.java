package braronix.com.braronix.network.deprecated.bean.SearchFilter;

/**
 * A category choice of a filter: the same id, name, count and selected state as a filter choice,
 * plus the id of the category it sits under.
 */
public class SearchFilterCategoryChoice extends SearchFilterChoicesBean {

    private String parentCategory;

    public void setParentCategory(String parentCategory) {
        this.parentCategory = parentCategory;
    }
}
