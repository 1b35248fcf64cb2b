/*
 * Reply of the orders list; each element of data is one order.
 */
package braronix.com.braronix.network.deprecated.bean.OrderDetails

data class MyOrderResponseClass(val status: String?, val data: ArrayList<MyOrderDetailBeansClass>)
