/*
 * Retrofit API for the home page feed.
 */
package braronix.com.braronix.binding.services

import braronix.com.braronix.binding.models.homepage.HomepageResponseModel
import retrofit2.Response
import retrofit2.http.GET

interface HomeService {

    /**
     * Relative path, resolved against the Retrofit base URL; returning Response lets
     * HomeRemoteDataSource read the status code instead of catching HTTP errors.
     */
    @GET("api/v2/catalogs/homepage/")
    suspend fun getHomepageData(): Response<HomepageResponseModel>
}
