/*
 * Inflates the PDP layout and enables the options menu; the shown code reads no navigation
 * arguments and binds no data.
 */
package braronix.com.braronix.binding.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import braronix.com.braronix.binding.di.Injectable
import braronix.com.braronix.databinding.PdpLayoutBinding

class PdpFragment : Fragment(), Injectable {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PdpLayoutBinding.inflate(inflater, container, false)
        // Without a context, the root is returned before the options menu is enabled.
        context ?: return binding.root

        this.setHasOptionsMenu(true)
        return binding.root
    }
}
