/*
 * Produces HomeService by handing an OkHttpClient and a GsonConverterFactory to
 * AppModule.provideHomeService. Both collaborators come from providers that are resolved on each
 * get(), so the HTTP client and JSON converter used are whichever ones the graph binds for those
 * types.
 */
package braronix.com.braronix.binding.dipackage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import braronix.com.braronix.binding.services.HomeService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AppModule_ProvideHomeServiceFactory implements Factory<HomeService> {
    private final AppModule module;

    private final Provider<OkHttpClient> okhttpClientProvider;

    // Resolved together with the client on every get(); neither object is held between calls.
    private final Provider<GsonConverterFactory> converterFactoryProvider;

    public AppModule_ProvideHomeServiceFactory(AppModule module,
            Provider<OkHttpClient> okhttpClientProvider,
            Provider<GsonConverterFactory> converterFactoryProvider) {
        this.module = module;
        this.okhttpClientProvider = okhttpClientProvider;
        this.converterFactoryProvider = converterFactoryProvider;
    }

    @Override
    public HomeService get() {
        // The client is resolved first, then the converter factory. A failure in either provider
        // stops the call before provideHomeService runs.
        return provideHomeService(module, okhttpClientProvider.get(), converterFactoryProvider.get());
    }

    public static AppModule_ProvideHomeServiceFactory create(AppModule module,
            Provider<OkHttpClient> okhttpClientProvider,
            Provider<GsonConverterFactory> converterFactoryProvider) {
        return new AppModule_ProvideHomeServiceFactory(module, okhttpClientProvider, converterFactoryProvider);
    }

    public static HomeService provideHomeService(AppModule instance, OkHttpClient okhttpClient,
            GsonConverterFactory converterFactory) {
        // A null service from the module raises a NullPointerException here instead of reaching
        // callers.
        return Preconditions.checkNotNull(instance.provideHomeService(okhttpClient, converterFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
