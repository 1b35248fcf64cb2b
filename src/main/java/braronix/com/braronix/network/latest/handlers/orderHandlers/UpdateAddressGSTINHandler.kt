/*
 * Describes a POST that saves a GSTIN and a declaration flag for an order address. It sends them
 * as a URL-form body to "/order/save-gstin/" on the NetworkConstants.UPDATE_ADDRESS_GSTIN host.
 * The caller's NetworkCallback is stored, and the raw response is kept in serviceResponse.
 */
package braronix.com.braronix.network.latest.handlers.orderHandlers

import braronix.com.braronix.network.latest.constants.NetworkConstants
import braronix.com.braronix.network.latest.handlers.IBBaseHandler
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback
import java.nio.charset.Charset
import okhttp3.FormBody
import okhttp3.RequestBody

class UpdateAddressGSTINHandler(private val mGstin: String, private val mDeclaration: Boolean, serviceCallback: NetworkCallback) : IBBaseHandler() {

    init {
        this.mServiceCallback = serviceCallback
    }

    override fun getActionName(): String {
        return "/order/save-gstin/"
    }

    override fun getHost(): String {
        return NetworkConstants.UPDATE_ADDRESS_GSTIN
    }

    override fun getNameValueRequest(): RequestBody? {
        // addEncoded treats each value as already URL-encoded, so mGstin is sent exactly as given.
        // The Boolean becomes "true" or "false" under the key "deck". The platform default charset
        // is used.
        return FormBody.Builder(Charset.defaultCharset())
                .addEncoded("gstin", mGstin)
                .addEncoded("deck", mDeclaration.toString()).build()
    }

    override fun processResponse(response: String) {
        serviceResponse = response
    }

    override fun getMethod(): String {
        return "POST"
    }
}
