package braronix.com.braronix.network.deprecated.bean.autosuggestsearch

/**
 * One autocomplete suggestion.
 */
data class BaseSuggestionBeanV2(val id: String, val name: String)
