/*
 * Describes a GET request for paged catalog search results on the search host constant. The
 * constructor stores the query, category, page, sort, sort order, filter string and search key;
 * getActionName joins them into one query string, using getSortDefaultVaulue and
 * getValidFilterValues for the optional parts, and ends every path with "&transform=false".
 * processResponse stores the raw reply and tries a JSON parse. Only the query is URL-encoded;
 * category, sort values and filters go in as given.
 */
package braronix.com.braronix.network.latest.handlers.searchHandler;

import android.text.TextUtils;

import com.google.gson.JsonParseException;

import braronix.com.braronix.network.deprecated.utils.LogUtils;
import braronix.com.braronix.network.deprecated.utils.StringUtils;
import braronix.com.braronix.network.latest.constants.NetworkConstants;
import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchCatalogHandler extends IBBaseHandler {

    /**
     * Plain values copied from the constructor; queryText is overwritten with its lower-case form
     * the first time getActionName runs.
     */
    private String queryText,CategoryId,sortvalue,sortOrder,filterValues,searchKey;
    private int page;


    public SearchCatalogHandler(String searchQuery, String CategoryId, int pageNumber, String sortDirection, String sortOrder, String filterValues,String serchKey,NetworkCallback callback) {
        this.CategoryId = CategoryId;
        this.queryText = searchQuery;
        this.page = pageNumber;
        this.sortvalue = sortDirection;
        setMServiceCallback(callback);
        this.sortOrder = sortOrder;
        this.searchKey = serchKey;
        this.filterValues = filterValues;
    }

    @Override
    public String getActionName() {
        StringBuilder builder = new StringBuilder();
        // Lower-casing writes back to the field, so later calls reuse the lower-case text; a null
        // query fails here with NullPointerException.
        queryText = queryText.toLowerCase();
        // searchKey must not be null, since isEmpty is called on it directly. An empty key lets
        // the category decide the path; any other key leaves the category out, so both of its
        // inner branches build the same path.
        if(searchKey.isEmpty())
        {
            // With no category: query "Red Shoes", page 2, sort "price", sortOrder null and
            // filters "brand=x" give
            // "/catalogs/search?q=red+shoes&page=2&sort=price&brand=x&transform=false".
            if(StringUtils.isEmpty(CategoryId)){
                try {
                    // getSortDefaultVaulue already returns "" for null, so when sortOrder is null
                    // both arms produce the same text.
                    if (sortOrder == null) {
                        builder.append("/catalogs/search?q=" + URLEncoder.encode(queryText, "UTF-8") + "&page=" + page + getSortDefaultVaulue("sort", sortvalue) + getValidFilterValues() + "&transform=false");
                    } else {
                        builder.append("/catalogs/search?q=" + URLEncoder.encode(queryText, "UTF-8") + "&page=" + page + getSortDefaultVaulue("sort", sortvalue) + getSortDefaultVaulue("sort_order", sortOrder) + getValidFilterValues() + "&transform=false");
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            else
            {
                try {

                    if (sortOrder == null) {
                        // With category "12" the same inputs give
                        // "/catalogs/search?q=red+shoes&cat=12&page=2&sort=price&brand=x&transform=false";
                        // the category goes in before the page, unencoded.
                        builder.append("/catalogs/search?q=" + URLEncoder.encode(queryText, "UTF-8") + "&cat=" + CategoryId + "&page=" + page + getSortDefaultVaulue("sort", sortvalue) + getValidFilterValues() + "&transform=false");
                    } else {
                        builder.append("/catalogs/search?q=" + URLEncoder.encode(queryText, "UTF-8") + "&cat=" + CategoryId + "&page=" + page + getSortDefaultVaulue("sort", sortvalue) + getSortDefaultVaulue("sort_order", sortOrder) + getValidFilterValues() + "&transform=false");
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        else
        {
            // A non-empty searchKey acts only as this switch; its value never appears in the path.
            if(StringUtils.isEmpty(CategoryId)){
                try {
                    if (sortOrder == null) {
                        builder.append("/catalogs/search?q=" + URLEncoder.encode(queryText, "UTF-8") + "&page=" + page + getSortDefaultVaulue("sort", sortvalue)  + getValidFilterValues() + "&transform=false");
                    } else {
                        builder.append("/catalogs/search?q=" + URLEncoder.encode(queryText, "UTF-8") + "&page=" + page + getSortDefaultVaulue("sort", sortvalue) + getSortDefaultVaulue("sort_order", sortOrder) + getValidFilterValues() + "&transform=false");
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            else
            {
                try {

                    if (sortOrder == null) {
                        builder.append("/catalogs/search?q=" + URLEncoder.encode(queryText, "UTF-8") + "&page=" + page + getSortDefaultVaulue("sort", sortvalue) + getValidFilterValues() + "&transform=false");
                    } else {
                        builder.append("/catalogs/search?q=" + URLEncoder.encode(queryText, "UTF-8") + "&page=" + page + getSortDefaultVaulue("sort", sortvalue) + getSortDefaultVaulue("sort_order", sortOrder) + getValidFilterValues() + "&transform=false");
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        // If encoding ever failed, the builder stays empty and an empty path is logged and
        // returned.
        LogUtils.debug(builder.toString());
        return builder.toString();
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getSEARCH();
    }

    @Override
    public RequestBody getNameValueRequest() {
        return null;
    }




    /**
     * Returns "&param=value", or "" when the value is null or empty; the value is not encoded.
     * ("sort", "price") gives "&sort=price".
     */
    private String getSortDefaultVaulue(String param, String sortDirection) {
        if (TextUtils.isEmpty(sortDirection)) {
            return "";
        }
        return "&" + param + "=" + sortDirection;

    }


    /**
     * filterValues is appended raw after a single "&", so it must already be a formed query
     * fragment; "brand=x&color=red" becomes "&brand=x&color=red", and null or empty adds nothing.
     */
    private String getValidFilterValues() {
        if (TextUtils.isEmpty(filterValues)) {
            return "";
        }
        return "&" + filterValues;

    }

    @Override
    protected void processResponse(String responseString) {
        // Stored before parsing, so the raw reply survives a failed JSON parse.
        setServiceResponse(responseString);

        try {
            JSONObject root = null;
            try {
                root = new JSONObject(responseString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (JsonParseException e) {
            LogUtils.error(e);
            setValidResponse(true);

        }


    }

    @Override
    public String getMethod() {
        return "GET";
    }
}
