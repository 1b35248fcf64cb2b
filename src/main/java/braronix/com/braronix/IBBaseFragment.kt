/*
 * Base fragment that forwards clicks to its host when the host is an IBBaseActivity, caches the
 * host in onCreate, and ends editing on its view in onDestroyView and onDetach.
 */
package braronix.com.braronix

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import braronix.com.braronix.extensions.endEditing

open class IBBaseFragment : Fragment(), View.OnClickListener {

    lateinit var mContext: AppCompatActivity

    override fun onClick(v: View?) {
        if (activity is IBBaseActivity) {
            val activity = activity as IBBaseActivity
            activity.onClick(v)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the host is not an AppCompatActivity; onDestroyView and onDetach read this
        // field.
        mContext = activity as AppCompatActivity
    }

    override fun onDestroyView() {
        view?.endEditing(mContext)
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        view?.endEditing(mContext)
    }
}
