/*
 * Holds one search response, with its categories, filters, families, pagination and products, and
 * moves it across Android Parcels. writeToParcel and the private Parcel constructor are a matched
 * pair that must keep the same field order. Strings go through writeString and readString, and
 * nullable objects get an int presence flag first. Each nested element writes itself and is read
 * back through its creator, so a field added or moved on one side shifts every later read.
 */
package braronix.com.braronix.network.deprecated.bean

import android.os.Parcel
import android.os.Parcelable

import braronix.com.braronix.network.deprecated.bean.SearchFilter.SearchFilterBean
import braronix.com.braronix.network.latest.models.search.ModelSearchProduct
import kotlinx.parcelize.parcelableCreator

data class SearchCategoryBean(
    var msg: String? = null,
    var sort: String? = null,
    var top_categories_search: ArrayList<TopCategoriesSearchBean>? = null,
    var left_filters: LeftFilters? = null,
    var q: String? = null,
    var families_json: String? = null,
    var sort_order: String? = null,
    var families: ArrayList<Families>? = null,
    var pagination: Pagination? = null,
    var products: List<ModelSearchProduct> = ArrayList(),
    var query_params: String? = null,
    var search_term: String? = null,
    val filters_list: ArrayList<SearchFilterBean>? = null
) : Parcelable {
    // Lists are written as a presence flag, a count, then each element without a per-element marker
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) arrayListOf<TopCategoriesSearchBean>().apply {
            // The count comes after the presence flag. For example, a list of two writes 1, then
            // 2, then two elements, so this loop runs twice.
            repeat(parcel.readInt()) {
                this.add(TopCategoriesSearchBean.CREATOR.createFromParcel(parcel) as TopCategoriesSearchBean)
            }
        } else null,
        if (parcel.readInt() != 0) LeftFilters.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) arrayListOf<Families>().apply {
            repeat(parcel.readInt()) {
                this.add(parcelableCreator<Families>().createFromParcel(parcel))
            }
        } else null,
        if (parcel.readInt() != 0) Pagination.CREATOR.createFromParcel(parcel) as Pagination else null,
        arrayListOf<ModelSearchProduct>().apply {
            repeat(parcel.readInt()) {
                this.add(parcelableCreator<ModelSearchProduct>().createFromParcel(parcel))
            }
        },
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) arrayListOf<SearchFilterBean>().apply {
            repeat(parcel.readInt()) {
                this.add(SearchFilterBean.CREATOR.createFromParcel(parcel) as SearchFilterBean)
            }
        } else null

    ) {
    }

    /**
     * Each write here matches one read in the private constructor, in the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msg)
        parcel.writeString(sort)
        if (top_categories_search != null) {
            parcel.writeInt(1)
            parcel.writeInt(top_categories_search!!.size)
            top_categories_search!!.forEach {
                // Nested elements are written with flags 0, and the caller's flags are not passed
                // on.
                it.writeToParcel(parcel, 0)
            }
        }
        else {
            parcel.writeInt(0)
        }

        if (left_filters != null) {
            parcel.writeInt(1)
            left_filters!!.writeToParcel(parcel, 0)
        }
        else {
            parcel.writeInt(0)
        }
        parcel.writeString(q)
        parcel.writeString(families_json)
        parcel.writeString(sort_order)

        if (families != null) {
            parcel.writeInt(1)
            parcel.writeInt(families!!.size)
            families!!.forEach {
                it.writeToParcel(parcel, 0)
            }
        }
        else {
            parcel.writeInt(0)
        }
        if (pagination != null) {
            parcel.writeInt(1)
            pagination!!.writeToParcel(parcel, 0)
        }
        else {
            parcel.writeInt(0)
        }
        // An empty products list writes only the count 0.
        parcel.writeInt(products.size)
        products.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeString(query_params)
        parcel.writeString(search_term)
        // As with the other lists, a null filters_list writes only the flag 0, which the reader
        // turns back into null and not an empty list.
        if (filters_list != null) {
            parcel.writeInt(1)
            parcel.writeInt(filters_list!!.size)
            filters_list!!.forEach {
                it.writeToParcel(parcel, 0)
            }
        }
        else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by its CREATOR name to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SearchCategoryBean> {
        override fun createFromParcel(parcel: Parcel): SearchCategoryBean {
            return SearchCategoryBean(parcel)
        }

        override fun newArray(size: Int): Array<SearchCategoryBean?> {
            return arrayOfNulls(size)
        }
    }

}
