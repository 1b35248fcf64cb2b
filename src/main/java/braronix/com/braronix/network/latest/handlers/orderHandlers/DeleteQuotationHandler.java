/*
 * Removes one item from a quotation with a DELETE on that quotation's items path, naming the item
 * in a multipart form body. The constructor's first argument, stored as CategoryId, is the id
 * placed in the path, and the item id travels only in the body. The reply is stored and checked to
 * be a JSON object.
 */
package braronix.com.braronix.network.latest.handlers.orderHandlers;

import android.util.Log;

import com.google.gson.JsonParseException;

import braronix.com.braronix.network.deprecated.utils.LogUtils;
import braronix.com.braronix.network.latest.constants.NetworkConstants;
import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteQuotationHandler extends IBBaseHandler {
    private String ItemId, CategoryId;


    public DeleteQuotationHandler(String CategoryId, String Item_Id, NetworkCallback networkCallback) {
        this.CategoryId = CategoryId;
        this.ItemId = Item_Id;
        setMServiceCallback(networkCallback);
    }

    @Override
    public String getActionName() {
        // Example: ids Q7 and I3 give the path /orders/quotations/Q7/items/ and a body part
        // item_id=I3.
        setMETHOD_NAME(String.format("/orders/quotations/%s/items/", CategoryId));
        Log.d("Item_id----", "Item_id---" + ItemId);
        return getMETHOD_NAME();
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getDELETE_QUOTATION();
    }

    @Override
    public MultipartBody getMultipartRequest() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The item to remove is named only here, in the part item_id.
        builder.addFormDataPart("item_id", ItemId);
        return builder.build();
    }





    @Override
    protected void processResponse(String serviceResponse) {
        // The reply is stored before the JSON check, which only prints a JSONException.
        setServiceResponse(serviceResponse);
        LogUtils.debug("Delete Response", serviceResponse);
        try {
            new JSONObject(serviceResponse);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (JsonParseException e) {
            LogUtils.error(e);
            setValidResponse(true);
        }
    }


    @Override
    public String getMethod() {
        return "DELETE";
    }

    @Override
    public RequestBody getNameValueRequest() {
        return null;
    }
}
