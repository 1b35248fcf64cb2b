package braronix.com.braronix.models

/**
 * A row of the search suggestions: a heading, or a suggestion whose plainText is searched.
 */
data class ModelStringList(val id: String, val title: String?, val plainText: String, val isheading: Boolean)
