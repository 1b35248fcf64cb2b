/*
 * Reply of the order detail call; data holds the single order.
 */
package braronix.com.braronix.network.deprecated.bean.OrderDetails

data class MyOrderDetailResponseClass(val status: String?, val data: MyOrderDetailBeansClass?)
