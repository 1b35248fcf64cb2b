/*
 * Registers a user with a multipart POST carrying name, credentials, phone, payment status, GSTIN
 * and device id. It adds the cart id and, when present, the quotation id, both read from
 * AppPreference at the moment the body is built. processResponse only stores the raw reply in
 * serviceResponse. It neither parses the reply nor touches login state or isValidResponse, so any
 * reading of the result happens elsewhere.
 */
package braronix.com.braronix.network.latest.handlers.userHandlers

import braronix.com.braronix.extensions.print
import braronix.com.braronix.network.latest.constants.NetworkConstants
import braronix.com.braronix.network.latest.db.AppPreference
import braronix.com.braronix.network.latest.handlers.IBBaseHandler
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback
import okhttp3.MultipartBody
import okhttp3.RequestBody

class RegisterHandler(private val firstname: String, private val lastname: String, private val username: String
                      , private val password: String, private val phonenumber: String, private val paymentStatus: String
                      , private val GSTIN: String,private val isGuest : Boolean?, private val deviceId : String, pServiceCallback : NetworkCallback) : IBBaseHandler()
{
    init{
        mServiceCallback = pServiceCallback
    }

    override fun getActionName(): String {
        METHOD_NAME = "/users/register/"
        return METHOD_NAME
    }

    override fun getHost(): String {
        return NetworkConstants.REGISTER
    }

    override fun getNameValueRequest(): RequestBody? {
       return null
    }

    override fun getMultipartRequest(): MultipartBody {
        // Logs the payment status each time the body is built.
        print("Register Response--------",">>>>>>>...."+paymentStatus)

        val builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
                .addFormDataPart("firstname", firstname)
                .addFormDataPart("lastname", lastname)
                .addFormDataPart("username", username)
                .addFormDataPart("password", password)
                .addFormDataPart("phone", phonenumber)
                .addFormDataPart("payment", paymentStatus)
                .addFormDataPart("cart_id", AppPreference.getInstance().cartID)
                .addFormDataPart("gstin_number", GSTIN)
                .addFormDataPart("device_id", deviceId)
        val quotationID = AppPreference.getInstance().quotationID
        // The quotation_id part is omitted whenever the preference returns null.
        if(quotationID != null){
            builder.addFormDataPart("quotation_id", quotationID)
        }

        // isGuest has three states: null omits is_guest, true sends "1", and false sends "0".
        if(isGuest != null){
            builder.addFormDataPart("is_guest", if(isGuest == true) "1" else "0")
        }
        return builder.build()
    }

    override fun getMethod(): String {
        return "POST"
    }

    override fun processResponse(response: String) {
        // The reply is stored without any parsing, so no preference or validity flag changes here.
        serviceResponse = response
    }
}
