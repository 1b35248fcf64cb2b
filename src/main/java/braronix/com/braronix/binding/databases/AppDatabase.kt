/*
 * Opens the Room database file named app-database once per process and hands out its HomepageDao;
 * schema export is off and the schema is at version 1.
 */
package braronix.com.braronix.binding.databases

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import braronix.com.braronix.binding.models.homepage.HomepageResponseModel

@Database(entities = [HomepageResponseModel::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun homepageDao(): HomepageDao

    companion object {

        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            // Double-checked locking: the volatile field lets later calls skip the lock, and the
            // second null check inside it stops two threads from each building a database; the
            // application context is kept so no activity is held.
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "app-database")
                    .build().also { instance = it }
            }
        }
    }
}
