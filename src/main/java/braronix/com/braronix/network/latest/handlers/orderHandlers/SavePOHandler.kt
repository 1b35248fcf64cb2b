/*
 * Describes a POST that saves a purchase-order number against an order. The constructor's order
 * email, PO number and order id become three multipart form fields. These are sent to a fixed path
 * on the NetworkConstants.SAVE_PO host, and the raw response is stored in serviceResponse.
 */
package braronix.com.braronix.network.latest.handlers.orderHandlers

import braronix.com.braronix.network.latest.constants.NetworkConstants
import braronix.com.braronix.network.latest.handlers.IBBaseHandler
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback
import okhttp3.MultipartBody
import okhttp3.RequestBody

class SavePOHandler(private val orderEmail: String, private val poNumber: String, private val orderId: String, serviceCallback: NetworkCallback) : IBBaseHandler() {

    init {
        this.mServiceCallback = serviceCallback
    }

    override fun getActionName(): String {
        METHOD_NAME = "/order/save-po-number/"
        return METHOD_NAME!!
    }

    override fun getHost(): String {
        return NetworkConstants.SAVE_PO
    }

    override fun getMultipartRequest(): MultipartBody? {
        // Builds a FORM-type multipart body with parts in the order po_number, order_email,
        // order_id. The values are taken from the constructor unchanged, and an empty string still
        // produces a part.
        return MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("po_number", poNumber)
                .addFormDataPart("order_email", orderEmail)
                .addFormDataPart("order_id", orderId)
                .build()
    }

    override fun processResponse(response: String) {
        serviceResponse = response
    }

    override fun getMethod(): String {
        return "POST"
    }

    override fun getNameValueRequest(): RequestBody? {
        // The name-value body is null because the fields travel in the multipart body instead.
        return null
    }
}
