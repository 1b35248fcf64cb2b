package braronix.com.braronix.network.deprecated.bean

import braronix.com.braronix.network.latest.models.catalogs.Feature as CatalogFeature
import braronix.com.braronix.network.latest.models.search.Image

// Names this package uses for classes that already exist with the same shape.

/** {image, image_micro, image_mini, image_small}, parcelled through its CREATOR. */
typealias Images = Image

/** {id, name, value}; Serializable as Items and Products write it. */
typealias Feature = CatalogFeature

/** A category node {id, name, image_*, is_leaf, children_cats}; Serializable. */
typealias Category = HotCategoriesBean

typealias ParentCategories = HotCategoriesBean

/** One tracking step {quantity, timestamp}. */
typealias ItemStatus = Processing
