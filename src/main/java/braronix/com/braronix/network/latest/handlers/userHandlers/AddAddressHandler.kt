/*
 * Builds a form-encoded POST that adds a delivery address from the values passed to the
 * constructor. The constructor hands the callback to the inherited mServiceCallback.
 * getActionName, getHost and getMethod supply the path, the host constant and the verb, and
 * getNameValueRequest assembles the body. processResponse stores the raw reply in serviceResponse
 * and logs it, then tries a JSONObject parse that only adds a second log line.
 */
package braronix.com.braronix.network.latest.handlers.userHandlers

import android.util.Log
import com.google.gson.JsonParseException
import braronix.com.braronix.network.latest.constants.NetworkConstants
import braronix.com.braronix.network.latest.handlers.IBBaseHandler
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback
import okhttp3.FormBody
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject
import java.nio.charset.Charset

class AddAddressHandler(private val pinCode: String, private val mobileNo: String, private val recipName: String,
                        private val address: String, private val city: String,
                        private val state: String, private val optional: String, private val gstNumber: String?
                        ,private val isPrimaryAddress:Boolean?=null,serviceCallback: NetworkCallback) : IBBaseHandler() {

    init {
        mServiceCallback = serviceCallback
    }

    override fun getActionName(): String {
        // Besides returning the path, this writes it into the inherited METHOD_NAME field, so that
        // field holds the path once this has been called.
        METHOD_NAME = "/users/addresses/"
        return METHOD_NAME
    }

    override fun getHost(): String {
        return NetworkConstants.ADD_ADDRESS
    }

    override fun getNameValueRequest(): RequestBody? {
        // Values are encoded with the device's default charset.
        val builder = FormBody.Builder(Charset.defaultCharset())

        // add form-encodes the typed values, so they arrive as typed.
        builder.add("name", recipName)
        builder.add("address", address)
        // The non-null optional argument is sent under the landmark key, so this field is always
        // present, even when empty.
        builder.add("landmark", optional)
        builder.add("city", city)
        builder.add("state", state)
        builder.add("phone", mobileNo)
        builder.add("pincode", pinCode)
        // isPrimaryAddress is nullable and only true sends "1", while false and null both send
        // "0".
        builder.addEncoded("default", if (isPrimaryAddress == true) "1" else "0")
        // The GSTIN key is left out entirely when it is null or empty, so "" sends no gstin_number
        // field rather than an empty one.
        if (!gstNumber.isNullOrEmpty()) {
            builder.add("gstin_number", gstNumber)
        }
        return builder.build()
    }

    override fun getMethod(): String {
        return "POST"
    }

    override fun processResponse(response: String) {
        // The raw reply is stored before any parsing, so it is kept even when parsing fails.
        serviceResponse = response
        Log.d("address", "add_address_response--------->>>${response}")
        try {
            try {
                // The parsed object is unused, and the constructor throws JSONException on text
                // that is not a JSON object, so the next log line appears only for an object
                // reply.
                val data = JSONObject(response)

                Log.d("address", "add_address_response--------inner--success-----${response}")

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } catch (e: JsonParseException) {
            e.printStackTrace()
            isValidResponse = true
        }

    }
}
