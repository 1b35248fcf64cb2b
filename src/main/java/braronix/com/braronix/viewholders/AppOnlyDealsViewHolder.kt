/*
 * Binds a single DealObject to an image view, passing the image URL and a string resource to
 * setImage. A tap on the image calls onClick with -1, null and the deal object itself.
 */
package braronix.com.braronix.viewholders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.R
import braronix.com.braronix.network.deprecated.response.Category.DealObject
import braronix.com.braronix.widgets.IBImageView

class AppOnlyDealsViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {

    private val TAG = AppOnlyDealsViewHolder::class.java.simpleName

    private var dealImage: IBImageView = mView.findViewById(R.id.deal_image)

    fun setData(index: Int, data: DealObject, context: Context, onClick: (Int?, ArrayList<View>?, Any?) -> Unit) {
        dealImage
            .setImage(data.image.url, context.getString(R.string.url_product_not_found))

        dealImage.setOnClickListener {
            onClick.invoke(-1, null, data)
        }
    }
}
