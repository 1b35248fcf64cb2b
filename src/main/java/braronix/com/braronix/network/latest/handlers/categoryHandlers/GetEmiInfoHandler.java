/*
 * Requests EMI details for an amount with a GET to "/catalogs/calculate-emi/<amount>/" and no
 * body. The amount is fixed at construction, and the path is built and logged on each
 * getActionName call. processResponse stores the reply and logs it, then logs it a second time
 * only when it parses as a JSON object.
 */
package braronix.com.braronix.network.latest.handlers.categoryHandlers;

import android.util.Log;

import com.google.gson.JsonParseException;

import braronix.com.braronix.network.latest.constants.NetworkConstants;
import braronix.com.braronix.network.latest.handlers.IBBaseHandler;
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GetEmiInfoHandler extends IBBaseHandler {
    /**
     * The amount is a string, not a number, so it is placed in the path exactly as given: "15000"
     * gives "/catalogs/calculate-emi/15000/", while "15000.50" keeps its decimal point.
     */
    private final String amount;

    public GetEmiInfoHandler(String amount, NetworkCallback mCallback) {
        setMServiceCallback(mCallback);
        this.amount = amount;
    }

    @Override
    public String getActionName() {
        setMETHOD_NAME("/catalogs/calculate-emi/"+amount+"/");
        Log.d("","Get EMI_url----"+getMETHOD_NAME());
        return getMETHOD_NAME();
    }

    @Override
    public RequestBody getNameValueRequest() {
        return null;
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public String getHost() {
        return NetworkConstants.INSTANCE.getGET_EMI_INFO();
    }

    @Override
    protected void processResponse(String response) {
        setServiceResponse(response);

        Log.d("","EMI_url_response--------->>>"+response);

        try
        {

            try {
                JSONObject json=new JSONObject(response);
                Log.d("","EMI_url_response"+response);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        catch(JsonParseException e)
        {

            e.printStackTrace();
            // Only a Gson JsonParseException marks the response valid; a JSONException is printed
            // above and returns normally.
            setValidResponse(true);
        }


    }
}
