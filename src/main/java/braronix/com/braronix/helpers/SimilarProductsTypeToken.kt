/*
 * Describes ArrayList<RecommendedProductsBean> as a full generic type, the same list type that
 * BoughtTogetherProductsTypeToken captures.
 */
package braronix.com.braronix.helpers

import com.google.gson.reflect.TypeToken

import braronix.com.braronix.network.deprecated.bean.beanProductDetail.RecommendedProductsBean

import java.util.ArrayList

class SimilarProductsTypeToken: TypeToken<ArrayList<RecommendedProductsBean>>()
