/*
 * Shows the homepage sections supplied by HomeViewModel in a list. onCreateView gets the view
 * model from the injected factory, so injection must happen before the view is created. It then
 * attaches a HomeAdapter and subscribes to homepageData. Each Result either toggles the progress
 * bar and submits sections to the adapter, or shows a Snackbar.
 */
package braronix.com.braronix.binding.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import braronix.com.braronix.binding.di.Injectable
import braronix.com.braronix.binding.extensions.hide
import braronix.com.braronix.binding.extensions.show
import braronix.com.braronix.binding.ui.adapters.HomeAdapter
import braronix.com.braronix.binding.ui.data.Result
import braronix.com.braronix.binding.viewModels.HomeViewModel
import braronix.com.braronix.databinding.HomeLayoutBinding
import javax.inject.Inject

class IBHomeFragment : Fragment(), Injectable {

    private lateinit var viewModel: HomeViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(HomeViewModel::class.java)

        val binding = HomeLayoutBinding.inflate(inflater, container, false)
        // Without a context, the inflated root is returned unwired: no adapter is attached and no
        // observer is registered.
        context ?: return binding.root

        val adapter = HomeAdapter()
        binding.recyclerView.adapter = adapter
        subscribeUi(binding, adapter)
        this.setHasOptionsMenu(true)
        return binding.root
    }


    private fun subscribeUi(binding: HomeLayoutBinding, adapter: HomeAdapter) {
        // Observing with viewLifecycleOwner ties the subscription to the view's lifetime, so
        // updates stop once the view is destroyed.
        viewModel.homepageData.observe(viewLifecycleOwner, Observer { result ->
            when (result.status) {
                Result.Status.SUCCESS -> {
                    binding.homepageProgressBar.hide()
                    // A null anywhere along this chain leaves the adapter's current list
                    // unchanged.
                    result.data?.data?.sectionsList?.let { list ->
                        adapter.submitList(list)
                    }
                }
                Result.Status.LOADING -> {
                    binding.homepageProgressBar.show()
                }
                Result.Status.ERROR -> {
                    binding.homepageProgressBar.hide()
                    // ERROR results must carry a message, since checkNotNull throws
                    // IllegalStateException when it is null.
                    Snackbar.make(binding.root, checkNotNull(result.message), Snackbar.LENGTH_LONG)
                            .show()

                }
                else -> {

                }
            }
        })
    }

}
