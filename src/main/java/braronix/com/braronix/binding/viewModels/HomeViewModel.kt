/*
 * Exposes homepage data to the UI by holding the LiveData stream that the injected HomeRepository
 * returns.
 */
package braronix.com.braronix.binding.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import braronix.com.braronix.binding.models.homepage.HomepageResponseModel
import braronix.com.braronix.binding.repositories.HomeRepository
import braronix.com.braronix.binding.ui.data.Result
import javax.inject.Inject

class HomeViewModel @Inject constructor(
    repository: HomeRepository
) : ViewModel() {

    /**
     * getData is called once in the initializer, so each instance keeps one stream for its
     * lifetime.
     */
    val homepageData: LiveData<Result<HomepageResponseModel?>> = repository.getData()

}
