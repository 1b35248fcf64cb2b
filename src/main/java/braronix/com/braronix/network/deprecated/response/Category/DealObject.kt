/*
 * Carries a home-section deal across a Parcel. writeToParcel writes id, name, type, the image url,
 * then the publish_doc count and each document. CREATOR reads them back in that same order.
 */
package braronix.com.braronix.network.deprecated.response.Category

import android.os.Parcel
import android.os.Parcelable

/**
 * One banner or deal of a home section. A single-SKU deal opens the first of publish_doc, a
 * multiple-SKU deal lists "widget-<id>".
 */
data class DealObject(
    val id: String?,
    val name: String?,
    val type: String?,
    val image: Image,
    val publish_doc: List<PublishedDoc>
) : Parcelable {

    data class Image(val url: String?)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(image.url)
        /**
         * The count must come before the documents, because createFromParcel reads it to know how
         * many PublishedDoc entries follow. For two documents it writes 2 and then both, in list
         * order.
         */
        parcel.writeInt(publish_doc.size)
        publish_doc.forEach { it.writeToParcel(parcel, 0) }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<DealObject> {
        override fun createFromParcel(parcel: Parcel) = DealObject(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            Image(parcel.readString()),
            List(parcel.readInt()) { PublishedDoc.CREATOR.createFromParcel(parcel) }
        )

        override fun newArray(size: Int): Array<DealObject?> = arrayOfNulls(size)
    }
}
