package braronix.com.braronix.binding.dataSources

import braronix.com.braronix.binding.models.homepage.HomepageResponseModel
import braronix.com.braronix.binding.services.HomeService
import braronix.com.braronix.binding.ui.data.Result
import javax.inject.Inject

class HomeRemoteDataSource @Inject constructor(private val service: HomeService) {

    /**
     * A failed call or an empty body gives an ERROR result with a message; nothing is thrown.
     */
    suspend fun fetchHomepageData(): Result<HomepageResponseModel> {
        return try {
            val response = service.getHomepageData()
            val body = response.body()
            if (response.isSuccessful && body != null) Result.success(body)
            else Result.error("${response.code()} ${response.message()}")
        } catch (e: Exception) {
            Result.error(e.message ?: e.toString())
        }
    }
}
