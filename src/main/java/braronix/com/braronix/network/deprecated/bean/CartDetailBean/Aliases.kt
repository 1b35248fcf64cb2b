package braronix.com.braronix.network.deprecated.bean.CartDetailBean

import braronix.com.braronix.network.deprecated.bean.UserAddressDetail
import braronix.com.braronix.network.deprecated.bean.beanProductDetail.Category as ProductCategory
import braronix.com.braronix.network.deprecated.bean.beanProductDetail.ShipmentInformation as ProductShipmentInformation
import braronix.com.braronix.network.deprecated.bean.beanProductDetail.Supplier as ProductSupplier
import braronix.com.braronix.network.latest.models.catalogs.Image as CartImage

// Names this package uses for classes that already exist with the same shape. Each is
// Parcelable with a CREATOR, as Item, Data and MyOrderBeanClass parcel them inline.

typealias Category = ProductCategory

typealias ParentCategory = ProductCategory

typealias ShipmentInformation = ProductShipmentInformation

typealias Supplier = ProductSupplier

/** {large, medium, micro, mini}, as cart items send their images. */
typealias Image = CartImage

typealias ShippingAddress = UserAddressDetail

typealias CartItemCategoryList = ProductCategory

typealias CartItemSupplierList = ProductSupplier

typealias CartItemImagesList = CartImage

typealias CartItemFeaturesList = Feature
