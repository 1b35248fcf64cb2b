/*
 * Supplies the app's Dagger bindings: a Retrofit-backed HomeService, the database singleton with
 * its homepage DAO, and an IO coroutine scope. A HomeService is built in three steps:
 * providePrivateOkHttpClient derives a client, provideService passes it to createRetrofit, and the
 * resulting Retrofit instance creates the interface. The upstream OkHttpClient,
 * GsonConverterFactory and Application are not provided here, so the rest of the graph must bind
 * them.
 */
package braronix.com.braronix.binding.dipackage

import android.app.Application
import dagger.Module
import dagger.Provides
import braronix.com.braronix.binding.databases.AppDatabase
import braronix.com.braronix.binding.databases.HomepageDao
import braronix.com.braronix.binding.di.CoreDataModule
import braronix.com.braronix.binding.di.ViewModelModule
import braronix.com.braronix.binding.services.HomeService
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module(includes = [ViewModelModule::class, CoreDataModule::class])
class AppModule {

    @Provides
    @Singleton
    fun provideHomeService(@Named("private") okhttpClient: OkHttpClient, converterFactory: GsonConverterFactory): HomeService {
        return provideService(okhttpClient, converterFactory, HomeService::class.java)
    }

    /**
     * This provider is unscoped, so each request builds a fresh client; newBuilder starts from the
     * upstream client's settings, and nothing is added to them here.
     */
    @Provides
    @Named("private")
    fun providePrivateOkHttpClient(upstreamClient: OkHttpClient): OkHttpClient {
        return upstreamClient.newBuilder()
            .build()
    }

    @Provides
    @Singleton
    fun provideDb(app: Application): AppDatabase = AppDatabase.getInstance(app)

    @Provides
    @Singleton
    fun provideHomepageDao(db: AppDatabase): HomepageDao = db.homepageDao()

    /**
     * This provider is unscoped, so every injection site receives its own scope running on the IO
     * dispatcher.
     */
    @Provides
    fun provideCoroutineScopeIO(): CoroutineScope = CoroutineScope(Dispatchers.IO)

    private fun createRetrofit(okhttpClient: OkHttpClient, converterFactory: GsonConverterFactory): Retrofit {
        // The braronix.host system property overrides the host; without it, the built-in default
        // is used.
        return Retrofit.Builder().baseUrl(System.getProperty("braronix.host") ?: "https://www.shop.example/").client(okhttpClient)
            .addConverterFactory(converterFactory)
            .build()
    }

    private fun <T> provideService(okhttpClient: OkHttpClient, converterFactory: GsonConverterFactory, clazz: Class<T>): T {
        return createRetrofit(okhttpClient, converterFactory).create(clazz)
    }
}
