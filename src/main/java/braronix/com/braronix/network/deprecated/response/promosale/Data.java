/*
 * Describes a search result payload that Gson builds: the product families found, paging details,
 * filter choices, and the query text, sort key and sort order fields. Family, Pagination and
 * SearchFilterBean objects are nested inside it, so one parse fills the whole tree. Counts and
 * flags use wrapper types, so absent keys come back null rather than zero or false.
 */
package braronix.com.braronix.network.deprecated.response.promosale;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import braronix.com.braronix.network.deprecated.bean.Pagination;
import braronix.com.braronix.network.deprecated.bean.SearchFilter.SearchFilterBean;

public class Data {

    /**
     * Integer rather than int, so a reply without this key yields null, and unboxing that straight
     * into an int throws NullPointerException.
     */
    @SerializedName("anded_total_products")
    @Expose
    private Integer andedTotalProducts;
    /**
     * q, search_term, comma_sep_query and query_str are separate keys, each stored on its own;
     * nothing here derives one from another.
     */
    @SerializedName("q")
    @Expose
    private String q;
    @SerializedName("share_url")
    @Expose
    private String shareUrl;
    @SerializedName("sort")
    @Expose
    private String sort;
    @SerializedName("comma_sep_query")
    @Expose
    private String commaSepQuery;
    /**
     * A Boolean wrapper, so the value can be true, false, or null when the key is absent.
     */
    @SerializedName("family_grouping")
    @Expose
    private Boolean familyGrouping;
    @SerializedName("pagination")
    @Expose
    private Pagination pagination;
    /**
     * The explicit null matches what Gson does: the list stays null unless the reply contains the
     * key, so callers must null-check before iterating.
     */
    @SerializedName("families")
    @Expose
    private List<Family> families = null;
    /**
     * Each array element becomes an Integer, and a non-integral number in the array makes Gson
     * parsing fail.
     */
    @SerializedName("new_arrival_date")
    @Expose
    private List<Integer> newArrivalDate = null;
    @SerializedName("query_params")
    @Expose
    private String queryParams;
    /**
     * Elements are parsed as SearchFilterBean objects imported from the shared bean package.
     */
    @SerializedName("filters_list")
    @Expose
    private List<SearchFilterBean> filtersList = null;
    @SerializedName("search_term")
    @Expose
    private String searchTerm;
    @SerializedName("sort_order")
    @Expose
    private String sortOrder;
    @SerializedName("query_str")
    @Expose
    private String queryStr;


    /**
     * Getters and setters do not follow the field order; each one simply reads or replaces one
     * field without checks.
     */
    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getQueryParams() {
        return queryParams;
    }

    public void setQueryParams(String queryParams) {
        this.queryParams = queryParams;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    public Boolean getFamilyGrouping() {
        return familyGrouping;
    }

    public void setFamilyGrouping(Boolean familyGrouping) {
        this.familyGrouping = familyGrouping;
    }

    public List<Family> getFamilies() {
        return families;
    }

    public void setFamilies(List<Family> families) {
        this.families = families;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getQ() {
        return q;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public Integer getAndedTotalProducts() {
        return andedTotalProducts;
    }

    public void setAndedTotalProducts(Integer andedTotalProducts) {
        this.andedTotalProducts = andedTotalProducts;
    }

    public List<Integer> getNewArrivalDate() {
        return newArrivalDate;
    }

    public void setNewArrivalDate(List<Integer> newArrivalDate) {
        this.newArrivalDate = newArrivalDate;
    }

    public String getCommaSepQuery() {
        return commaSepQuery;
    }

    public void setCommaSepQuery(String commaSepQuery) {
        this.commaSepQuery = commaSepQuery;
    }

    public List<SearchFilterBean> getFiltersList() {
        return filtersList;
    }

    public void setFiltersList(List<SearchFilterBean> filtersList) {
        this.filtersList = filtersList;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getQueryStr() {
        return queryStr;
    }

    public void setQueryStr(String queryStr) {
        this.queryStr = queryStr;
    }

}
