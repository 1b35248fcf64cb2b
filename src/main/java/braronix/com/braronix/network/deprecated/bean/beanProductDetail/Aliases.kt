package braronix.com.braronix.network.deprecated.bean.beanProductDetail

import braronix.com.braronix.network.latest.models.catalogs.Feature as CatalogFeature

/** {name, value} of a product specification; Serializable as ProductDetailBean writes it. */
typealias Feature = CatalogFeature
