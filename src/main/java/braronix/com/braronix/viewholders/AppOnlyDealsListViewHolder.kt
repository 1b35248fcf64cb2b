/*
 * Binds one home-page Section to a titled, horizontally scrolling row of deals, or collapses the
 * row when the section has no deals. A non-empty bind shows the container, restores any saved
 * layout params, sets the title, sets a horizontal layout manager and the holder's view pool, and
 * installs a DealAdapter that forwards taps to onClick. An empty bind hides the container and
 * shrinks it to 0 by 0. Before shrinking, it saves the original layout params once, so a recycled
 * holder that later gets deals can grow back.
 */
package braronix.com.braronix.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.R
import braronix.com.braronix.adpaters.DealAdapter
import braronix.com.braronix.extensions.setHorizontalLayoutManager
import braronix.com.braronix.network.deprecated.response.Category.Section

class AppOnlyDealsListViewHolder(mView: View) : BaseViewHolder(mView) {

    private val TAG = AppOnlyDealsListViewHolder::class.java.simpleName

    private var recyclerView: RecyclerView = mView.findViewById(R.id.recycler_view)

    private var titleTextView: AppCompatTextView = mView.findViewById(R.id.list_title)

    private val mContainer: ConstraintLayout = mView.findViewById(R.id.container)

    private var mContainerParams: ViewGroup.LayoutParams? = null

    override fun setData(index: Int, data: Section, context: Context, onClick: (Int?, ArrayList<View>?, Any?) -> Unit) {
        super.setData(index, data, context, onClick)
        var objects=data.deals?.objects

        if( objects!=null && objects.isNotEmpty() ) {

            // Show view
            mContainer.visibility = View.VISIBLE
            // Params are only saved by an earlier empty bind, so on a fresh holder this is null
            // and the layout's own params stay in place.
            mContainerParams?.let { mContainer.layoutParams = it }

            titleTextView.text = data.data_name

            recyclerView.setHorizontalLayoutManager(context)

            // viewPool comes from BaseViewHolder, and each holder instance creates its own.
            recyclerView.setRecycledViewPool(viewPool)

            // The objects were checked non-null above, so the let always builds an adapter in this
            // branch.
            recyclerView.adapter = data.deals?.objects?.let {
                DealAdapter(
                    it,
                    context,
                    onClick = onClick
                )
            }
        } else {
            // Hide Views
            mContainer.visibility = View.GONE
            // The params are stored only once; a second empty bind would otherwise save the 0 by 0
            // params and lose the real size.
            if (mContainerParams == null) mContainerParams = mContainer.layoutParams
            // Zero width and height keep the hidden row from taking space in the parent list.
            mContainer.layoutParams = ConstraintLayout.LayoutParams(0, 0)
        }


    }

}
