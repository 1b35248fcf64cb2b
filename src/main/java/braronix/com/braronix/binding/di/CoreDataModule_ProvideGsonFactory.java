/*
 * Supplies a Gson to Dagger by calling CoreDataModule.provideGson. Preconditions.checkNotNull
 * turns a null result into an immediate NullPointerException with the given message. The app
 * component wraps this factory in DoubleCheck, so one Gson is shared.
 */
package braronix.com.braronix.binding.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreDataModule_ProvideGsonFactory implements Factory<Gson> {
  private final CoreDataModule module;

  public CoreDataModule_ProvideGsonFactory(CoreDataModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static CoreDataModule_ProvideGsonFactory create(CoreDataModule module) {
    return new CoreDataModule_ProvideGsonFactory(module);
  }

  public static Gson provideGson(CoreDataModule instance) {
    return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
