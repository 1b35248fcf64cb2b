/*
 * Captures the full generic type ArrayList<RecommendedProductsBean> through Gson's TypeToken so it
 * survives erasure.
 */
package braronix.com.braronix.helpers

import com.google.gson.reflect.TypeToken

import braronix.com.braronix.network.deprecated.bean.beanProductDetail.RecommendedProductsBean

import java.util.ArrayList

class BoughtTogetherProductsTypeToken: TypeToken<ArrayList<RecommendedProductsBean>>()
