/*
 * Room DAO for the single cached home page, read as LiveData and written by HomeRepository.
 */
package braronix.com.braronix.binding.databases

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import braronix.com.braronix.binding.models.homepage.HomepageResponseModel

@Dao
interface HomepageDao {

    /**
     * Gives the first row as LiveData, null while the table is empty, and emits again whenever the
     * homepage table changes.
     */
    @Query("SELECT * FROM homepage")
    fun getHomepageData(): LiveData<HomepageResponseModel>

    /**
     * REPLACE overwrites the row with the same id instead of failing on the primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(plants: HomepageResponseModel)
}
