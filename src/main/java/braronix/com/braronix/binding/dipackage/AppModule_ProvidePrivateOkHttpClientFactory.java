/*
 * Supplies an OkHttpClient that is derived from another OkHttpClient. get() resolves the upstream
 * client and passes it to AppModule.providePrivateOkHttpClient, and the non-null result becomes
 * this binding.
 */
package braronix.com.braronix.binding.dipackage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AppModule_ProvidePrivateOkHttpClientFactory implements Factory<OkHttpClient> {
    private final AppModule module;

    // Provides the client that providePrivateOkHttpClient receives as input. It must be a
    // different binding from the one this factory serves; otherwise resolving it would call back
    // into this same get() without end.
    private final Provider<OkHttpClient> upstreamClientProvider;

    public AppModule_ProvidePrivateOkHttpClientFactory(AppModule module,
            Provider<OkHttpClient> upstreamClientProvider) {
        this.module = module;
        this.upstreamClientProvider = upstreamClientProvider;
    }

    @Override
    public OkHttpClient get() {
        // The upstream client is fetched anew on each call, and providePrivateOkHttpClient runs
        // again each time.
        return providePrivateOkHttpClient(module, upstreamClientProvider.get());
    }

    public static AppModule_ProvidePrivateOkHttpClientFactory create(AppModule module,
            Provider<OkHttpClient> upstreamClientProvider) {
        return new AppModule_ProvidePrivateOkHttpClientFactory(module, upstreamClientProvider);
    }

    public static OkHttpClient providePrivateOkHttpClient(AppModule instance,
            OkHttpClient upstreamClient) {
        return Preconditions.checkNotNull(instance.providePrivateOkHttpClient(upstreamClient), "Cannot return null from a non-@Nullable @Provides method");
    }
}
