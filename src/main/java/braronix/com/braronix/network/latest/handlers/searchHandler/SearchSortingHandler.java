/*
 * Builds a paged GET search request with a sort key, an optional sort order, an optional category
 * and optional extra filter pairs, sent to the search host from NetworkConstants. The constructor
 * captures all values and the callback. getActionName picks one of four path shapes and relies on
 * getEncodedQuery for the query and getValidFilterValues for the filter tail. processResponse
 * stores the raw reply and then tries to read it as a JSON object.
 */
package braronix.com.braronix.network.latest.handlers.searchHandler;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonParseException;

import braronix.com.braronix.network.latest.constants.NetworkConstants;
import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchSortingHandler extends IBBaseHandler {
    private String searchKey;
    private String CategoryId;
    private String pageNo;
    private String sortingKey;
    private String sortingOrder;
    private String query;
    private String filterParams;

    public SearchSortingHandler(String query, String pageNo, String categoryId, String sortingKey, String sortingOrder, String filterParams, String searchKey, NetworkCallback callback) {
        this.query = query;
        this.filterParams = filterParams;
        this.sortingKey = sortingKey;
        this.searchKey = searchKey;
        this.sortingOrder = sortingOrder;
        CategoryId = categoryId;
        this.filterParams = filterParams;
        setMServiceCallback(callback);
        this.pageNo = pageNo;
    }

    @Override
    public String getActionName() {
        // A null or empty category leaves out the cat parameter, and a null sortingOrder leaves
        // out sort_order. An empty sortingOrder is not null, so it still adds "&sort_order=" with
        // nothing after it.
        if (TextUtils.isEmpty(CategoryId)) {
            if (sortingOrder == null) {
                // Example: query "red shoes", page "2", sort "price", no category, null order and
                // filters "brand=x" give "/catalogs/search?q=red+shoes&page=2&sort=price&brand=x".
                setMETHOD_NAME("/catalogs/search?q=" + getEncodedQuery()
                        + "&page=" + pageNo
                        + "&sort=" + sortingKey + getValidFilterValues());
                return getMETHOD_NAME();
            }
            setMETHOD_NAME("/catalogs/search?q=" + getEncodedQuery() +
                    "&page=" + pageNo
                    + "&sort=" + sortingKey + "&sort_order=" + sortingOrder + getValidFilterValues());
            return getMETHOD_NAME();
        } else {
            if (sortingOrder == null) {
                setMETHOD_NAME("/catalogs/search?q=" + getEncodedQuery()
                        + "&cat=" + CategoryId
                        + "&page=" + pageNo
                        + "&sort=" + sortingKey + getValidFilterValues());
                return getMETHOD_NAME();
            }
            setMETHOD_NAME("/catalogs/search?q=" + getEncodedQuery() +
                    "&cat=" + CategoryId +
                    "&page=" + pageNo
                    + "&sort=" + sortingKey + "&sort_order=" + sortingOrder + getValidFilterValues());
            return getMETHOD_NAME();
        }
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getSEARCH();
    }

    /**
     * URLEncoder applies form encoding in UTF-8, so a space becomes "+" rather than "%20", and
     * "a&b" becomes "a%26b", which keeps the query a single parameter. If both encoding attempts
     * fail, the raw query is used unchanged.
     */
    private String getEncodedQuery() {
        String encodedQuery;
        try {
            encodedQuery = URLEncoder.encode(query, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            try {
                encodedQuery = URLEncoder.encode(query, "UTF-8");
            } catch (UnsupportedEncodingException e1) {
                e.printStackTrace();
                encodedQuery = query;
            }
        }
        return encodedQuery;
    }

    /**
     * filterParams is appended as it is, after a joining "&", so it must already hold encoded
     * name=value pairs. A null or empty value adds nothing.
     */
    private String getValidFilterValues() {
        if (TextUtils.isEmpty(filterParams)) {
            return "";
        } else {
            return "&" + filterParams;
        }
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public RequestBody getNameValueRequest() {
        return null;
    }

    @Override
    protected void processResponse(String response) {

        // The reply is stored first. A parse failure is only printed and leaves the valid flag
        // unchanged.
        setServiceResponse(response);
        try {
            try {
                new JSONObject(response);
                Log.d("", "sortingresponse---" + response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
            setValidResponse(true);
        }

    }
}
