/*
 * Turns an autocomplete reply into list rows with three sections in fixed order: type, category
 * and brand suggestions. Each section starts with a header row that has a random id and the same
 * text in both labels. Null or empty sections are skipped, so a reply with no suggestions gives an
 * empty list.
 */
@file:JvmName("SearchFragmentKt")

package braronix.com.braronix.fragment

import braronix.com.braronix.extensions.randomString
import braronix.com.braronix.extensions.stripHtml
import braronix.com.braronix.models.ModelStringList
import braronix.com.braronix.network.deprecated.bean.autosuggestsearch.DataAutoCompleteResponse2

fun DataAutoCompleteResponse2.getSearchFormattedData(): ArrayList<ModelStringList> {
    var modalStringList = arrayListOf<ModelStringList>()

    if (this?.typeSuggestions != null && this?.typeSuggestions?.isNotEmpty() == true) {
        modalStringList.add(ModelStringList(String().randomString(), "Suggestions", "Suggestions", true))
        this?.typeSuggestions?.forEach {
            // Item rows keep the server id, the raw name and the name with HTML stripped, with
            // false as the last flag.
            modalStringList.add(ModelStringList(it.id, it.name, it.name.stripHtml(), false))
        }
    }

    if (this?.categorySuggestions != null && this?.categorySuggestions?.isNotEmpty() == true) {
        modalStringList.add(ModelStringList(String().randomString(), "Categories", "Categories", true))
        this?.categorySuggestions?.forEach {
            modalStringList.add(ModelStringList(it.id, it.name, it.name.stripHtml(), false))
        }
    }

    if (this?.brandSuggestions != null && this?.brandSuggestions?.isNotEmpty() == true) {
        modalStringList.add(ModelStringList(String().randomString(), "Brands", "Brands", true))
        this?.brandSuggestions?.forEach {
            modalStringList.add(ModelStringList(it.id, it.name, it.name.stripHtml(), false))
        }
    }

    return modalStringList
}
