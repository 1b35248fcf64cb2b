/*
 * Builds and handles one GET catalog search: getActionName turns the wrapped RequestClearenceSale
 * into a path with a query string, getHost gives the search host from NetworkConstants, and
 * processResponse records the reply text. The constructor stores the request holder once, and
 * every path build reads it again, so changes made through its setters show up the next time
 * getActionName runs. The path is held through the inherited METHOD_NAME setter, which
 * getActionName first overwrites and then extends step by step.
 */
package braronix.com.braronix.network.deprecated.response.Search;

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

//HEAVILY DEPRECATED DO NOT USE :-)
public class SearchClearenceService extends IBBaseHandler {

    private RequestClearenceSale request;

    /**
     * Keeps a reference to the caller's request object rather than a copy, and registers the
     * callback through the inherited setter.
     */
    public SearchClearenceService(RequestClearenceSale requestClearenceSale, NetworkCallback serviceCallback) {
        this.request = requestClearenceSale;
        setMServiceCallback(serviceCallback);
    }


    public static class RequestClearenceSale {

        private String promoType;
        private String sortingOrder;
        private String sortingKey;
        private String filterParams;
        private String query;
        private String pageNo;

        /**
         * The arguments come in a different order from the fields: promo type, query, sort key,
         * sort order, filter string, page number. Swapping two String arguments still compiles but
         * sends each value under the wrong URL key.
         */
        public RequestClearenceSale(String promoType, String query, String sortingKey, String sortingOrder, String filterString, String pageNo) {
            this.promoType = promoType;
            this.query = query;
            this.sortingKey = sortingKey;
            this.sortingOrder = sortingOrder;
            this.filterParams = filterString;
            this.pageNo = pageNo;
        }

        public String getPromoType() {
            return promoType;
        }

        public void setPromoType(String promoType) {
            this.promoType = promoType;
        }

        public String getQuery() {
            return query;
        }

        public void setQuery(String query) {
            this.query = query;
        }

        public String getSortingKey() {
            return sortingKey;
        }

        public void setSortingKey(String sortingKey) {
            this.sortingKey = sortingKey;
        }

        public String getSortingOrder() {
            return sortingOrder;
        }

        public void setSortingOrder(String sortingOrder) {
            this.sortingOrder = sortingOrder;
        }

        public String getFilterParams() {
            return filterParams;
        }

        public void setFilterParams(String filterParams) {
            this.filterParams = filterParams;
        }

        public String getPageNo() {
            return pageNo;
        }

        public void setPageNo(String pageNo) {
            this.pageNo = pageNo;
        }

    }


    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public String getActionName() {
        // The path is reset from scratch, so repeated calls never stack parameters. Only the query
        // and the promo type are URL-encoded; page and sort key go in as given, and a null one
        // becomes the text "null". Example: query "drill bits", promo "sale", page "2", sort
        // "price" gives
        // "/catalogs/search?q=drill+bits&promo=sale&page=2&sort=price&transform=false".
        setMETHOD_NAME("/catalogs/search?q=" + getEncodedQuery() + "&promo=" + getUrlEncodedString(request.getPromoType()) + "&page=" + request.getPageNo() + "&sort=" + request.getSortingKey() + "&transform=false");
        // The sort_order pair is added only for a non-null order; with "asc" the example path
        // gains "&sort_order=asc".
        if (request.getSortingOrder() != null)
            setMETHOD_NAME(getMETHOD_NAME() + "&sort_order=" + request.getSortingOrder());
        // Filters are appended last, so they follow sort_order when both are present.
        setMETHOD_NAME(getMETHOD_NAME() + getValidFilterValues());
        return getMETHOD_NAME();
    }

    @Override
    public RequestBody getNameValueRequest() {
        // A GET request carries its parameters in the path built by getActionName, so no body is
        // supplied.
        return null;
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getSEARCH();
    }

    private String getEncodedQuery() {

        return getUrlEncodedString(request.getQuery());

    }

    /**
     * URLEncoder in UTF-8 turns spaces into "+" and reserved characters into percent escapes, so a
     * value cannot split the query string; for example "a&b" becomes "a%26b". Only if both
     * attempts throw does control fall through to returning the request's raw query.
     */
    private String getUrlEncodedString(String parameter) {
        try {
            return URLEncoder.encode(parameter, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            try {
                return URLEncoder.encode(parameter, "UTF-8");
            } catch (UnsupportedEncodingException e1) {
                e.printStackTrace();
            }
        }
        // Just in case everything else fails send the raw search query.
        return request.getQuery();
    }

    /**
     * TextUtils.isEmpty treats null and "" alike and yields no extra text. Otherwise the filter
     * string is appended verbatim after "&", so it must already be a valid, encoded query-string
     * fragment such as "brand=x".
     */
    private String getValidFilterValues() {
        if (TextUtils.isEmpty(request.getFilterParams())) {
            return "";
        }
        return "&" + request.getFilterParams();
    }

    @Override
    protected void processResponse(String response) {
        // The raw text is stored before parsing, so it is available even when parsing fails.
        setServiceResponse(response);
        try {
            JSONObject jsonObject = new JSONObject(response);

            Log.d("", "sortingresponse---" + response);
            // Reached only when the text parsed as a JSON object.
            setValidResponse(true);

        } catch (JsonParseException e) {
            e.printStackTrace();
            setValidResponse(true);
        } catch (JSONException e) {
            // A reply that is not a JSON object leaves the valid flag untouched, so it keeps
            // whatever value it had before.
            e.printStackTrace();
        }
    }
}
