/*
 * Creates HomeRemoteDataSource objects for Dagger from a HomeService provider. Each get() asks the
 * provider for a service and builds a new data source, with no caching here. The static create and
 * newInstance let a component wire the factory or build a data source directly.
 */
package braronix.com.braronix.binding.dataSources;

import dagger.internal.Factory;

import braronix.com.braronix.binding.services.HomeService;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeRemoteDataSource_Factory implements Factory<HomeRemoteDataSource> {
  private final Provider<HomeService> serviceProvider;

  public HomeRemoteDataSource_Factory(Provider<HomeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public HomeRemoteDataSource get() {
    return newInstance(serviceProvider.get());
  }

  public static HomeRemoteDataSource_Factory create(Provider<HomeService> serviceProvider) {
    return new HomeRemoteDataSource_Factory(serviceProvider);
  }

  public static HomeRemoteDataSource newInstance(HomeService service) {
    return new HomeRemoteDataSource(service);
  }
}
