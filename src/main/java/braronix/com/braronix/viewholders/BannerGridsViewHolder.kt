/*
 * Binds a Section's deals into a two-column vertical staggered grid, using a BannerListAdapter
 * that receives the click callback. When deals or their objects are null, nothing is set, so a
 * recycled holder keeps whatever adapter it had before.
 */
package braronix.com.braronix.viewholders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import braronix.com.braronix.R
import braronix.com.braronix.adpaters.BannerListAdapter
import braronix.com.braronix.network.deprecated.response.Category.Section

class BannerGridsViewHolder(mView: View) : BaseViewHolder(mView) {
    private val TAG = BannerGridsViewHolder::class.java.simpleName

    private val mBannerRecyclerView: RecyclerView =  mView.findViewById(R.id.banners_list)

    override fun setData(index: Int, data: Section, context: Context, onClick: (Int?, ArrayList<View>?, Any?) -> Unit) {
        super.setData(index, data, context, onClick)
        // This shadows the data parameter: from here on, data means the section's deals object.
        var data = data.deals
        if(data?.objects != null) {
            var adapter = BannerListAdapter(data.objects, context, onClick)
            mBannerRecyclerView.adapter = adapter
            // A new layout manager with 2 spans is created on every bind.
            var gridLayoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
            mBannerRecyclerView.layoutManager = gridLayoutManager
        }
    }

}
