package braronix.com.braronix.binding.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import braronix.com.braronix.binding.dataSources.HomeRemoteDataSource
import braronix.com.braronix.binding.databases.HomepageDao
import braronix.com.braronix.binding.models.homepage.HomepageResponseModel
import braronix.com.braronix.binding.ui.data.Result
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers

/**
 * Room is the cache: the stored home page is shown first, the network reply replaces it in the
 * table, and the table's LiveData shows the new one.
 */
@Singleton
class HomeRepository @Inject constructor(
    private val dao: HomepageDao,
    private val remoteSource: HomeRemoteDataSource
) {

    fun getData(): LiveData<Result<HomepageResponseModel?>> = liveData(Dispatchers.IO) {
        emit(Result.loading())
        val cached = dao.getHomepageData().map { Result.success<HomepageResponseModel?>(it) }
        emitSource(cached)
        val response = remoteSource.fetchHomepageData()
        if (response.status == Result.Status.SUCCESS) {
            response.data?.let { dao.insertAll(it) }
        } else {
            emit(Result.error(response.message!!))
            emitSource(cached)
        }
    }
}
