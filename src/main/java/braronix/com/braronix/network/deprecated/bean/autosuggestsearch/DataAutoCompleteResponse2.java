/*
 * Receives autocomplete suggestions from a JSON response, split into type, category and brand
 * lists plus a share URL, with Gson mapping each @SerializedName key onto its field.
 */
package braronix.com.braronix.network.deprecated.bean.autosuggestsearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataAutoCompleteResponse2 {

    /**
     * The lists start as null, and Gson leaves them null when the key is missing from the
     * response, so callers must check before iterating.
     */
    @SerializedName("typeSuggestions")
    @Expose
    private List<BaseSuggestionBeanV2> typeSuggestions = null;
    @SerializedName("categorySuggestions")
    @Expose
    private List<BaseSuggestionBeanV2> categorySuggestions = null;
    @SerializedName("share_url")
    @Expose
    private String shareUrl;

    public List<BaseSuggestionBeanV2> getTypeSuggestions() {
        return typeSuggestions;
    }

    public void setTypeSuggestions(List<BaseSuggestionBeanV2> typeSuggestions) {
        this.typeSuggestions = typeSuggestions;
    }

    public List<BaseSuggestionBeanV2> getCategorySuggestions() {
        return categorySuggestions;
    }

    public void setCategorySuggestions(List<BaseSuggestionBeanV2> categorySuggestions) {
        this.categorySuggestions = categorySuggestions;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Declared after the methods; field order has no effect on how Gson maps the brandSuggestions
     * key.
     */
    @SerializedName("brandSuggestions")
    @Expose
    private List<BaseSuggestionBeanV2> brandSuggestions = null;

    public List<BaseSuggestionBeanV2> getBrandSuggestions() {
        return brandSuggestions;
    }

    public void setBrandSuggestions(List<BaseSuggestionBeanV2> brandSuggestions) {
        this.brandSuggestions = brandSuggestions;
    }
}
