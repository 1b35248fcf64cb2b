/*
 * Builds the GET request for one page of a category's products, with sort and optional filter
 * values in the query string and no request body. The constructor only stores its arguments and
 * the callback. getActionName assembles the path, getHost takes the host from NetworkConstants,
 * and processResponse stores the reply and checks that it is a JSON object.
 */
package braronix.com.braronix.network.latest.handlers.categoryHandlers;

import android.text.TextUtils;

import com.google.gson.JsonParseException;

import braronix.com.braronix.network.deprecated.utils.LogUtils;
import braronix.com.braronix.network.latest.constants.NetworkConstants;
import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductCategoryHandler extends IBBaseHandler {
    private String mCategoryId;
    private int Pages;
    private String SortValue, Sortorder;
    private String filterParams;

    public ProductCategoryHandler(String category_Id, int page, String sort, String sortorder, String filter, NetworkCallback serviceCallback) {
        mCategoryId = category_Id;
        Pages = page;
        filterParams = filter;
        Sortorder = sortorder;
        SortValue = sort;
        setMServiceCallback(serviceCallback);
    }

    @Override
    public String getActionName() {

        StringBuilder stringBuilder = new StringBuilder();
        // A page of -1 is rewritten to 1 in the field itself, so later calls also see 1.
        if (Pages == -1)
            Pages = 1;
        // Without a sort order the sort_order key is left out. Example: id 12, page 1, sort price
        // and filter brand=x give /catalogs/categories/12?page=1&sort=price&brand=x&products=1. An
        // order of desc adds &sort_order=desc right after the sort.
        if (Sortorder == null) {
            stringBuilder.append("/catalogs/categories/" + mCategoryId + "?page=" + Pages + "&sort=" + SortValue + "" +
                    "" + getValidFilterValues() + "&products=1");

        } else {
            stringBuilder.append("/catalogs/categories/" + mCategoryId + "?page=" + Pages + "&sort=" + SortValue + "" +
                    "&sort_order=" + Sortorder + "" + getValidFilterValues() + "&products=1");

        }

        return stringBuilder.toString();
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getALL_PRODUCTS();
    }


    /**
     * A null or empty filter adds nothing. Otherwise the text follows an ampersand without
     * encoding, so it must already be in key=value form.
     */
    private String getValidFilterValues(){
        if(TextUtils.isEmpty(filterParams)){
            return "";
        }
        return "&"+filterParams;
    }

    @Override
    protected void processResponse(String serviceResponse) {
        setServiceResponse(serviceResponse);
        try {
            try {
                new JSONObject(serviceResponse);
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

    @Override
    public RequestBody getNameValueRequest() {
        return null;
    }
}
