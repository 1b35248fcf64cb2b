/*
 * Provides the networking and JSON pieces: an OkHttpClient carrying a logging interceptor, and a
 * shared Gson wrapped in a Retrofit converter factory.
 */
package braronix.com.braronix.binding.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.gson.GsonConverterFactory

@Module
class CoreDataModule {

    /**
     * Unscoped, so each injection site gets a new client and a new interceptor, while Gson and its
     * converter factory are singletons.
     */
    @Provides
    fun provideOkHttpClient(interceptor: HttpLoggingInterceptor): OkHttpClient =
        OkHttpClient.Builder().addInterceptor(interceptor).build()

    /**
     * BASIC logs the request line and the response code, size and duration, with no headers or
     * bodies.
     */
    @Provides
    fun provideLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }

    @Provides
    @Singleton
    fun provideGson(): Gson = GsonBuilder().create()

    @Provides
    @Singleton
    fun provideGsonConverterFactory(gson: Gson): GsonConverterFactory =
        GsonConverterFactory.create(gson)
}
