/*
 * Serves as the base holder for section rows: setData stores the context and gives each instance
 * its own RecycledViewPool. Subclasses must call super.setData before reading mContext.
 */
package braronix.com.braronix.viewholders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.network.deprecated.response.Category.Section

open class BaseViewHolder(mView: View) : RecyclerView.ViewHolder(mView), View.OnClickListener {

  /**
   * mContext is lateinit, so reading it before any setData call throws
   * UninitializedPropertyAccessException.
   */
  lateinit var mContext: Context

  val viewPool = RecyclerView.RecycledViewPool()

  override fun onClick(v: View?) {
  }

  open fun setData(index: Int, data: Section, context: Context, onClick: (Int?, ArrayList<View>?, Any?) -> Unit) {
    this.mContext = context
  }

    /**
     * Kotlin picks the Section overload when the argument's static type is Section, and this one
     * for anything else, including null.
     */
    open fun setData(index: Int, data: Any?, context: Context, onClick: (Int?, ArrayList<View>?, Any?) -> Unit) {
        this.mContext = context
    }

}
