/*
 * Sends a PUT form to /users/addresses/{addressID}/ carrying a recipient's name, address,
 * landmark, city, state, phone and pincode, plus a default flag and a GSTIN when one is given.
 * getActionName builds the path and getNameValueRequest builds the body. processResponse stores
 * the reply and attempts a JSON object parse whose failure is only printed.
 */
package braronix.com.braronix.network.latest.handlers.userHandlers

import android.util.Log

import com.google.gson.JsonParseException

import braronix.com.braronix.network.latest.constants.NetworkConstants
import braronix.com.braronix.network.latest.handlers.IBBaseHandler
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

import java.nio.charset.Charset

import okhttp3.FormBody
import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

class UpdateAddressHandler(
    private val pinCode: String,
    private val mobileNo: String,
    private val recipName: String,
    private val address: String,
    private val city: String,
    private val state: String,
    private val optional: String,
    private val addressID: String,
    private val gstNumber: String?,
    private val isPrimaryAddress: Boolean? = null,
    serviceCallback: NetworkCallback
) : IBBaseHandler() {

    init {
        mServiceCallback = serviceCallback
    }

    override fun getActionName(): String {
        // addressID is placed in the path as given, so for id 7 the path becomes
        // /users/addresses/7/.
        METHOD_NAME = String.format("/users/addresses/%s/", addressID)
        return METHOD_NAME
    }

    override fun getHost(): String {
        return NetworkConstants.UPDATE_ADDRESS
    }

    override fun getMethod(): String {
        return "PUT"
    }

    override fun getNameValueRequest(): RequestBody? {
        // The typed values go through add, which form-encodes them, so a '&' in an address stays
        // in its field.
        val requestBody = FormBody.Builder(Charset.defaultCharset()).apply {
            add("name", recipName)
            add("address", address)
            add("landmark", optional)
            add("city", city)
            add("state", state)
            add("phone", mobileNo)
            add("pincode", pinCode)
            // isPrimaryAddress is nullable, so only true gives 1, while both false and null give
            // 0.
            addEncoded("default", if (isPrimaryAddress == true) "1" else "0")

            // isNullOrEmpty skips both null and an empty string, so no empty gstin_number field is
            // sent; after this check gstNumber smart-casts to a non-null String for add.
            if (!gstNumber.isNullOrEmpty()){
                add("gstin_number", gstNumber)
            }
        }.build()
        return requestBody
    }

    override fun processResponse(response: String) {
        serviceResponse = response
        Log.d("address", "add_address_response--------->>>" + response)

        try {
            try {
                JSONObject(response)
                Log.d("address", "add_address_response--------inner--success-----" + response)

            } catch (e1: JSONException) {
                // A reply that is not a JSON object leaves isValidResponse as it was, unlike the
                // shipping-address handler, which sets it to false here.
                e1.printStackTrace()
            }
        } catch (e: JsonParseException) {
            e.printStackTrace()
            isValidResponse = true
        }

    }
}
