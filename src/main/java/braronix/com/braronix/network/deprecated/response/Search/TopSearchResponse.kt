/*
 * Top searches reply; msg is optional and defaults to null.
 */
package braronix.com.braronix.network.deprecated.response.Search

import braronix.com.braronix.network.deprecated.bean.TopSearchBean

data class TopSearchResponse(val status: String?, val data: TopSearchBean?, val msg: String? = null)
