/*
 * Constructs HomeRepository from a HomepageDao and a HomeRemoteDataSource, putting the database
 * DAO and the remote source into one object. get() resolves both providers and hands them to
 * newInstance, which calls the constructor directly.
 */
package braronix.com.braronix.binding.repositories;

import dagger.internal.Factory;

import braronix.com.braronix.binding.dataSources.HomeRemoteDataSource;
import braronix.com.braronix.binding.databases.HomepageDao;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class HomeRepository_Factory implements Factory<HomeRepository> {
    private final Provider<HomepageDao> daoProvider;

    private final Provider<HomeRemoteDataSource> remoteSourceProvider;

    public HomeRepository_Factory(Provider<HomepageDao> daoProvider,
            Provider<HomeRemoteDataSource> remoteSourceProvider) {
        this.daoProvider = daoProvider;
        this.remoteSourceProvider = remoteSourceProvider;
    }

    @Override
    public HomeRepository get() {
        // The DAO is resolved before the remote source. Each call builds a new HomeRepository, so
        // sharing one instance depends on how this factory is wrapped.
        return newInstance(daoProvider.get(), remoteSourceProvider.get());
    }

    public static HomeRepository_Factory create(Provider<HomepageDao> daoProvider,
            Provider<HomeRemoteDataSource> remoteSourceProvider) {
        return new HomeRepository_Factory(daoProvider, remoteSourceProvider);
    }

    public static HomeRepository newInstance(HomepageDao dao, HomeRemoteDataSource remoteSource) {
        return new HomeRepository(dao, remoteSource);
    }
}
