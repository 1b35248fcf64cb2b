/*
 * Exposes the HomepageDao binding by asking AppModule.provideHomepageDao for a DAO from the
 * AppDatabase that dbProvider yields. The DAO is therefore tied to whichever database instance the
 * graph supplies.
 */
package braronix.com.braronix.binding.dipackage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import braronix.com.braronix.binding.databases.AppDatabase;
import braronix.com.braronix.binding.databases.HomepageDao;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AppModule_ProvideHomepageDaoFactory implements Factory<HomepageDao> {
    private final AppModule module;

    private final Provider<AppDatabase> dbProvider;

    public AppModule_ProvideHomepageDaoFactory(AppModule module, Provider<AppDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    @Override
    public HomepageDao get() {
        // Each call asks dbProvider for the database again and calls provideHomepageDao again,
        // because no DAO is cached in this class.
        return provideHomepageDao(module, dbProvider.get());
    }

    public static AppModule_ProvideHomepageDaoFactory create(AppModule module,
            Provider<AppDatabase> dbProvider) {
        return new AppModule_ProvideHomepageDaoFactory(module, dbProvider);
    }

    public static HomepageDao provideHomepageDao(AppModule instance, AppDatabase db) {
        // A null DAO from the module is rejected with a NullPointerException.
        return Preconditions.checkNotNull(instance.provideHomepageDao(db), "Cannot return null from a non-@Nullable @Provides method");
    }
}
