/*
 * Supplies HttpLoggingInterceptor to the Dagger graph by calling
 * CoreDataModule.provideLoggingInterceptor on every get, with no caching, so each call yields a
 * new interceptor.
 */
package braronix.com.braronix.binding.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreDataModule_ProvideLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final CoreDataModule module;

  public CoreDataModule_ProvideLoggingInterceptorFactory(CoreDataModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor(module);
  }

  public static CoreDataModule_ProvideLoggingInterceptorFactory create(CoreDataModule module) {
    return new CoreDataModule_ProvideLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor(CoreDataModule instance) {
    // A null returned by the module method is rejected with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
