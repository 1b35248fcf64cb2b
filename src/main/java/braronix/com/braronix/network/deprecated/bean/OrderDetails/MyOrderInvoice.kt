package braronix.com.braronix.network.deprecated.bean.OrderDetails

/**
 * An invoice document of an order.
 */
data class MyOrderInvoice(val name: String?, val title: String?, val url: String?)
