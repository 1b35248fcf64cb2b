/*
 * Carries one category record as 32 nullable text properties and lets Android pass it between
 * components as a Parcelable. writeToParcel flattens the properties one by one, and CREATOR
 * rebuilds an instance by reading them back in the same sequence. The only state is the properties
 * themselves. The write and read sequences must stay aligned for a round trip to give back equal
 * values.
 */
package braronix.com.braronix.network.deprecated.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Every parameter defaults to null, so an empty instance can be built with no arguments and filled
 * in later through the var properties. As a data class, equals, hashCode and copy cover all 32
 * properties.
 */
data class TopCategoriesSearchBean(
    var tax_percent: String? = null,
    var product_upload_status: String? = null,
    var excise_type: String? = null,
    var excise_percent: String? = null,
    var new_image: String? = null,
    var delhi_vat: String? = null,
    var id: String? = null,
    var seo_manual: String? = null,
    var brand2: String? = null,
    var seo_description: String? = null,
    var brand1: String? = null,
    var product_count: String? = null,
    var small_image: String? = null,
    var seo_h1: String? = null,
    var description: String? = null,
    var name: String? = null,
    var sku_prefix: String? = null,
    var seo_keywords: String? = null,
    var popularity: String? = null,
    var last_index_complete: String? = null,
    var moderate: String? = null,
    var image: String? = null,
    var seo_title: String? = null,
    var solr_autosuggest_index: String? = null,
    var solr_index: String? = null,
    var url: String? = null,
    var measurement_unit: String? = null,
    var sequence: String? = null,
    var slug: String? = null,
    var seo_img_alt_tag: String? = null,
    var disabled: String? = null,
    var tagline: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopCategoriesSearchBean> = object : Parcelable.Creator<TopCategoriesSearchBean> {
            // Fields are read in the same order writeToParcel writes them
            override fun createFromParcel(parcel: Parcel): TopCategoriesSearchBean {
                // Arguments are positional, so the n-th readString fills the n-th constructor
                // parameter. Inserting a property in one place but not in writeToParcel shifts
                // every later value into the wrong property without any error. A null that was
                // written comes back as null.
                return TopCategoriesSearchBean(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString())
            }

            // The framework calls this when unparcelling arrays of this type; every slot stays
            // null until it is filled.
            override fun newArray(size: Int): Array<TopCategoriesSearchBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns last_index_complete as stored, or null when it was never set.
     */
    fun TopCategoriesSearchBean() : String?{
        return last_index_complete
    }
    /**
     * Writes the properties in constructor parameter order, from tax_percent through tagline.
     * Nulls are written as nulls. The flags argument is not used because no property is itself a
     * Parcelable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tax_percent)
        parcel.writeString(product_upload_status)
        parcel.writeString(excise_type)
        parcel.writeString(excise_percent)
        parcel.writeString(new_image)
        parcel.writeString(delhi_vat)
        parcel.writeString(id)
        parcel.writeString(seo_manual)
        parcel.writeString(brand2)
        parcel.writeString(seo_description)
        parcel.writeString(brand1)
        parcel.writeString(product_count)
        parcel.writeString(small_image)
        parcel.writeString(seo_h1)
        parcel.writeString(description)
        parcel.writeString(name)
        parcel.writeString(sku_prefix)
        parcel.writeString(seo_keywords)
        parcel.writeString(popularity)
        parcel.writeString(last_index_complete)
        parcel.writeString(moderate)
        parcel.writeString(image)
        parcel.writeString(seo_title)
        parcel.writeString(solr_autosuggest_index)
        parcel.writeString(solr_index)
        parcel.writeString(url)
        parcel.writeString(measurement_unit)
        parcel.writeString(sequence)
        parcel.writeString(slug)
        parcel.writeString(seo_img_alt_tag)
        parcel.writeString(disabled)
        parcel.writeString(tagline)
    }

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
