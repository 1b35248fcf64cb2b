/*
 * Inflates row_account_list rows and hands each row's ModelAccountList entry, the context and the
 * optional click callback to UserAccountViewHolder, which fills the row and reports clicks. The
 * adapter holds the list it was given, so changing that list needs a matching notify call before
 * the view reads getItemCount again.
 */
package braronix.com.braronix.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import braronix.com.braronix.R
import braronix.com.braronix.models.ModelAccountList
import braronix.com.braronix.viewholders.UserAccountViewHolder

class UserAccountAdapter(
    list: ArrayList<ModelAccountList>,
    context: Context,
    private var mOnClick: ((position: Int,componentList:ArrayList<View>?,data:Any?)->Unit)? =null

): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mList = list
    private val mContext = context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return UserAccountViewHolder(LayoutInflater.from(parent.context).inflate(
            R.layout.row_account_list,
            parent,
            false
        ))
    }

    override fun getItemCount(): Int = mList.size

    /**
     * Only UserAccountViewHolder holders are bound; any other holder type is skipped without
     * error.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? UserAccountViewHolder)?.setData(mList[position],mContext,mOnClick)
    }
}
