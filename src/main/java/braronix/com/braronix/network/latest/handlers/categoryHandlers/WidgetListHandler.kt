/*
 * Describes a GET request for the item list of one homepage widget. The path is built from
 * widgetId, and the host is NetworkConstants.WIDGET_SKU_LIST. The caller's NetworkCallback is
 * stored, and the raw response goes to serviceResponse.
 */
package braronix.com.braronix.network.latest.handlers.categoryHandlers

import braronix.com.braronix.network.latest.constants.NetworkConstants
import braronix.com.braronix.network.latest.handlers.IBBaseHandler
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback
import okhttp3.RequestBody

class WidgetListHandler(private val widgetId: String, serviceCallback: NetworkCallback) : IBBaseHandler() {

    private val TAG = WidgetListHandler::class.java.simpleName
    init {
        this.mServiceCallback = serviceCallback
    }

    override fun getActionName(): String {
        // With widgetId "12" the path becomes "/catalogs/homepage/widget-12/". The id is inserted
        // unescaped, and the result also overwrites the inherited METHOD_NAME, so the !! below
        // reads a non-null value.
        METHOD_NAME = String.format("/catalogs/homepage/widget-%s/", widgetId)
        return METHOD_NAME!!
    }

    override fun getHost(): String {
        return NetworkConstants.WIDGET_SKU_LIST
    }

    override fun processResponse(response: String) {
        serviceResponse = response
    }

    override fun getMethod(): String {
        return "GET"
    }

    override fun getNameValueRequest(): RequestBody? {
        return null
    }
}
