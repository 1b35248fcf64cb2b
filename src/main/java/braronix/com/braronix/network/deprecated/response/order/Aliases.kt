package braronix.com.braronix.network.deprecated.response.order

import braronix.com.braronix.network.deprecated.bean.UserAddressDetail
import braronix.com.braronix.network.latest.models.catalogs.Cart as CatalogCart
import braronix.com.braronix.network.latest.models.catalogs.Feature as CatalogFeature
import braronix.com.braronix.network.latest.models.catalogs.Image as CatalogImage
import braronix.com.braronix.network.latest.models.catalogs.Src as CatalogSrc
import braronix.com.braronix.network.latest.models.catalogs.User as CatalogUser
import braronix.com.braronix.network.latest.models.pdp.ImageX as PdpImageX

// This package is the older copy of the cart reply models in network.latest.models.catalogs;
// the parts it lacks are the catalogs (and pdp) classes of the same shape.

typealias Cart = CatalogCart

typealias User = CatalogUser

typealias Src = CatalogSrc

typealias Image = CatalogImage

typealias ImageX = PdpImageX

typealias Feature = CatalogFeature

typealias ShippingAddress = UserAddressDetail

typealias UserAddresse = UserAddressDetail

/** Same {benefit_value, error_msg, greed_promo, payable_amount} shape as the auto promo info. */
typealias SystemPromoInfo = AutoPromoInfo
