/*
 * Builds the AppDatabase binding. Each get() takes the Application from its provider and passes it
 * to AppModule.provideDb, failing fast if the module returns null. This class keeps no instance of
 * its own.
 */
package braronix.com.braronix.binding.dipackage;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import braronix.com.braronix.binding.databases.AppDatabase;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AppModule_ProvideDbFactory implements Factory<AppDatabase> {
    private final AppModule module;

    private final Provider<Application> appProvider;

    public AppModule_ProvideDbFactory(AppModule module, Provider<Application> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    @Override
    public AppDatabase get() {
        // The Application is resolved at call time rather than stored, so every get() repeats both
        // the lookup and the provideDb call.
        return provideDb(module, appProvider.get());
    }

    public static AppModule_ProvideDbFactory create(AppModule module,
            Provider<Application> appProvider) {
        return new AppModule_ProvideDbFactory(module, appProvider);
    }

    public static AppDatabase provideDb(AppModule instance, Application app) {
        return Preconditions.checkNotNull(instance.provideDb(app), "Cannot return null from a non-@Nullable @Provides method");
    }
}
