/*
 * Binds one ModelAccountList entry to an account-settings row: a title, an icon, and either a
 * switch or a forward arrow. Each call resets every view it touches from the model, so a recycled
 * holder shows nothing left over from its previous entry.
 */
package braronix.com.braronix.viewholders

import android.content.Context
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import braronix.com.braronix.R
import braronix.com.braronix.models.ModelAccountList

class UserAccountViewHolder(mView: View): RecyclerView.ViewHolder(mView) {

    private val TAG = UserAccountViewHolder::class.java.simpleName

    private val mRow = mView.findViewById<ConstraintLayout>(R.id.row)
    private val mValueText = mView.findViewById<AppCompatTextView>(R.id.title)
    private val mSwitch = mView.findViewById<SwitchCompat>(R.id.account_toggle)
    private val mIcon = mView.findViewById<AppCompatImageView>(R.id.icon_account_list)
    private val mForwardArrow = mView.findViewById<AppCompatImageView>(R.id.arrow_forward)

    fun setData(value: ModelAccountList, context: Context, onClick:((Int, ArrayList<View>?, Any?)->Unit)?=null){

        mValueText.text = value.title

        // Exactly one of the switch and the arrow is visible: isToggle true shows the switch,
        // false shows the arrow.
        mSwitch.visibility = if (value.isToggle) View.VISIBLE else View.GONE
        mForwardArrow.visibility = if (value.isToggle) View.GONE else View.VISIBLE
        mSwitch.isChecked = value.isSelected

        // A null iconId clears the icon instead of keeping an old drawable.
        mIcon.setImageDrawable(value.iconId?.let { context.getDrawable(it) })


        // The whole row is the tap target; the callback gets index 0 and the model, and a tap does
        // nothing when no onClick was passed.
        mRow.setOnClickListener {
            onClick?.invoke(0, null, value)
        }
    }
}
