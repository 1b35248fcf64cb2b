/*
 * Supplies an OkHttpClient to Dagger by taking a logging interceptor from its provider and passing
 * it to CoreDataModule.provideOkHttpClient. A null result fails at once through Preconditions.
 * Nothing here caches, and the app component does not wrap this factory in DoubleCheck, so every
 * get() calls the module method again.
 */
package braronix.com.braronix.binding.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreDataModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final CoreDataModule module;

  private final Provider<HttpLoggingInterceptor> interceptorProvider;

  public CoreDataModule_ProvideOkHttpClientFactory(CoreDataModule module,
      Provider<HttpLoggingInterceptor> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor is requested on every call, so that provider's scope decides whether two
    // clients share one interceptor.
    return provideOkHttpClient(module, interceptorProvider.get());
  }

  public static CoreDataModule_ProvideOkHttpClientFactory create(CoreDataModule module,
      Provider<HttpLoggingInterceptor> interceptorProvider) {
    return new CoreDataModule_ProvideOkHttpClientFactory(module, interceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(CoreDataModule instance,
      HttpLoggingInterceptor interceptor) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
