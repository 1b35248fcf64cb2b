/*
 * Reply of the autocomplete search call; status and data may each be null.
 */
package braronix.com.braronix.network.deprecated.response.Search

import braronix.com.braronix.network.deprecated.bean.autosuggestsearch.DataAutoCompleteResponse2

data class SearchAutoCompleteResponseV2(val status: String?, val data: DataAutoCompleteResponse2?)
