package braronix.com.braronix.network.deprecated.bean.OrderDetails

import braronix.com.braronix.network.deprecated.bean.UserAddressDetail

/**
 * One order, as listed in the orders reply and as the data of the order detail reply.
 * order_booked_date is "yyyy-MM-dd hh:mm:ss".
 */
data class MyOrderDetailBeansClass(
        val id: String?,
        val order_no: String?,
        val key: String?,
        val order_booked_date: String?,
        val payment_mode: String?,
        val shipping_address: UserAddressDetail?,
        val documents: ArrayList<MyOrderInvoice>?,
        val items: ArrayList<MyOrderBeanClass>?
)
