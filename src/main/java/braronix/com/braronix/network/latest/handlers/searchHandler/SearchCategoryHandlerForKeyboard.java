/*
 * Describes a GET request for paged catalog search results built from a query, page, sort, sort
 * order and filter string. It does not override getHost, so the host comes from IBBaseHandler.
 * getActionName encodes only the query and adds the optional parts through getSortDefaultVaulue
 * and getValidFilterValues; processResponse stores the raw reply and tries a JSON parse.
 */
package braronix.com.braronix.network.latest.handlers.searchHandler;

import android.text.TextUtils;

import com.google.gson.JsonParseException;

import braronix.com.braronix.network.deprecated.utils.LogUtils;
import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchCategoryHandlerForKeyboard extends IBBaseHandler {

    /**
     * CategoryId is stored but only tested for null; neither branch adds a category parameter.
     */
    private String queryText,CategoryId,sortvalue,sortOrder,filterValues;
    private int page;


    public SearchCategoryHandlerForKeyboard(String queryText, String CategoryId, int page, String sortvalue, String sortOrder, String filterValues,NetworkCallback callback) {
        this.CategoryId = CategoryId;
        this.queryText = queryText;
        this.page = page;
        this.sortvalue = sortvalue;
        setMServiceCallback(callback);
        this.sortOrder = sortOrder;
        this.filterValues = filterValues;
    }

    @Override
    public String getActionName() {
        StringBuilder builder = new StringBuilder();

        // Both branches build the same path, so a category changes nothing in the result. Unlike
        // the catalog handler, the query keeps its case and no "&transform=false" is added: "Red
        // Shoes", page 1, sort "price" give "/catalogs/search?q=Red+Shoes&page=1&sort=price".
        if(CategoryId == null) {


            try {
                // When sortOrder is null getSortDefaultVaulue adds nothing for it anyway, so both
                // arms give the same text.
                if(sortOrder==null) {
                    builder.append("/catalogs/search?q=" + URLEncoder.encode(queryText, "UTF-8") + "&page=" + page + getSortDefaultVaulue("sort", sortvalue) + getValidFilterValues() );
                }else{
                    builder.append("/catalogs/search?q=" + URLEncoder.encode(queryText, "UTF-8") + "&page=" +page+ getSortDefaultVaulue("sort",sortvalue)+getSortDefaultVaulue("sort_order",sortOrder)+ getValidFilterValues() );
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        else
        {
            try {
                if(sortOrder==null) {
                    builder.append("/catalogs/search?q=" + URLEncoder.encode(queryText, "UTF-8") + "&page=" + page +getSortDefaultVaulue("sort",sortvalue)+getValidFilterValues());
                }else{
                    builder.append("/catalogs/search?q=" + URLEncoder.encode(queryText, "UTF-8") +  "&page=" + page+getSortDefaultVaulue("sort",sortvalue)+getSortDefaultVaulue("sort_order",sortOrder)+getValidFilterValues());
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // An unsupported encoding would leave the builder empty, so "" would be logged and
        // returned.
        LogUtils.debug(builder.toString());
        return builder.toString();
    }



    /**
     * Returns "&param=value", or "" for a null or empty value; the value is not encoded.
     */
    private String getSortDefaultVaulue(String param,String sortDirection){
        if(TextUtils.isEmpty(sortDirection)){
            return "";
        }
        return "&"+param+"="+sortDirection;

    }


    /**
     * Appends filterValues raw after one "&", so it must already be a formed fragment such as
     * "brand=x&size=m"; null or empty adds nothing.
     */
    private String getValidFilterValues(){

        if(TextUtils.isEmpty(filterValues)){
            return "";
        }
        return "&"+filterValues;

    }

    @Override
    protected void processResponse(String responseString) {
        // Stored before parsing, so the raw reply is kept even when it is not JSON.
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

    @Override
    public RequestBody getNameValueRequest() {
        return null;
    }
}
