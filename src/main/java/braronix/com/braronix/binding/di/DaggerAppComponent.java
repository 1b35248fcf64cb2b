/*
 * Builds the app's object graph: database and DAO, logging interceptor, HTTP clients, Gson
 * converter and HomeService, then the remote data source, repository, HomeViewModel and
 * ViewModelFactory. Every provider field is set in initialize, called once from the constructor;
 * each field there is built only from fields assigned above it. Injection then goes down a tree.
 * The application gets an activity injector that knows IBHomeActivity, and each IBHomeActivity
 * gets a subcomponent whose fragment injector covers IBHomeFragment and PdpFragment.
 * IBHomeFragment receives the shared ViewModelFactory. Providers wrapped in DoubleCheck create
 * their object on the first get() and return it for the component's life.
 */
package braronix.com.braronix.binding.di;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import braronix.com.braronix.BraroNixApp;
import braronix.com.braronix.BraroNixApp_MembersInjector;
import braronix.com.braronix.activity.IBHomeActivity;
import braronix.com.braronix.activity.IBHomeActivity_MembersInjector;
import braronix.com.braronix.binding.dataSources.HomeRemoteDataSource;
import braronix.com.braronix.binding.dataSources.HomeRemoteDataSource_Factory;
import braronix.com.braronix.binding.databases.AppDatabase;
import braronix.com.braronix.binding.databases.HomepageDao;
import braronix.com.braronix.binding.dipackage.AppModule;
import braronix.com.braronix.binding.dipackage.AppModule_ProvideDbFactory;
import braronix.com.braronix.binding.dipackage.AppModule_ProvideHomeServiceFactory;
import braronix.com.braronix.binding.dipackage.AppModule_ProvideHomepageDaoFactory;
import braronix.com.braronix.binding.dipackage.AppModule_ProvidePrivateOkHttpClientFactory;
import braronix.com.braronix.binding.repositories.HomeRepository;
import braronix.com.braronix.binding.repositories.HomeRepository_Factory;
import braronix.com.braronix.binding.services.HomeService;
import braronix.com.braronix.binding.ui.fragments.IBHomeFragment;
import braronix.com.braronix.binding.ui.fragments.IBHomeFragment_MembersInjector;
import braronix.com.braronix.binding.ui.fragments.PdpFragment;
import braronix.com.braronix.binding.viewModels.HomeViewModel;
import braronix.com.braronix.binding.viewModels.HomeViewModel_Factory;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  private Provider<AppDatabase> provideDbProvider;

  private Provider<Application> applicationProvider;

  // Not cached: every get() builds a new client through the module.
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

  // Not cached itself, but its only user is the DoubleCheck repository provider, so in practice
  // one data source is built.
  private Provider<HomeRemoteDataSource> homeRemoteDataSourceProvider;

  private Provider<GsonConverterFactory> provideGsonConverterFactoryProvider;

  private Provider<Gson> provideGsonProvider;

  // Not cached, but read only by the DoubleCheck HomeService provider, so it is built once on that
  // path.
  private Provider<OkHttpClient> providePrivateOkHttpClientProvider;

  private Provider<HomeService> provideHomeServiceProvider;

  private Provider<HomeRepository> homeRepositoryProvider;

  // Not cached: each lookup makes a new HomeViewModel, and all of them share the single
  // repository.
  private Provider<HomeViewModel> homeViewModelProvider;

  // Holds one entry, HomeViewModel.class, and is passed to the ViewModelFactory.
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<ViewModelFactory> viewModelFactoryProvider;

  private Provider<MainActivityModule_ContributeMainActivity.IBHomeActivitySubcomponent.Factory> iBHomeActivitySubcomponentFactoryProvider;

  private Provider<HomepageDao> provideHomepageDaoProvider;

  // Private, so components are made only through Builder.build.
  private DaggerAppComponent(AppModule appModuleParam, CoreDataModule coreDataModuleParam,
      Application applicationParam) {

    initialize(appModuleParam, coreDataModuleParam, applicationParam);

  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // At application level only IBHomeActivity has an injector factory; the empty string-keyed map
  // adds none.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>of(IBHomeActivity.class, (Provider) iBHomeActivitySubcomponentFactoryProvider);

  }

  // Builds a new dispatcher on each call from the current provider fields, so initialize must
  // already have run.
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final CoreDataModule coreDataModuleParam,
      final Application applicationParam) {
    // Each get() returns a new, stateless factory that builds activity subcomponents inside this
    // component.
    this.iBHomeActivitySubcomponentFactoryProvider = new Provider<MainActivityModule_ContributeMainActivity.IBHomeActivitySubcomponent.Factory>() {
      @Override
      public MainActivityModule_ContributeMainActivity.IBHomeActivitySubcomponent.Factory get(
          ) {
        return new IBHomeActivitySubcomponentFactory();
      }
    };
    // Order matters: the application instance feeds the database, and the database feeds the DAO.
    // With DoubleCheck the first get() opens the database and later calls reuse it.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    this.provideDbProvider = DoubleCheck.provider(AppModule_ProvideDbFactory.create(appModuleParam, applicationProvider));
    this.provideHomepageDaoProvider = DoubleCheck.provider(AppModule_ProvideHomepageDaoFactory.create(appModuleParam, provideDbProvider));
    this.provideLoggingInterceptorProvider = CoreDataModule_ProvideLoggingInterceptorFactory.create(coreDataModuleParam);
    this.provideOkHttpClientProvider = CoreDataModule_ProvideOkHttpClientFactory.create(coreDataModuleParam, provideLoggingInterceptorProvider);
    // The private client is derived from the base client built with the logging interceptor.
    this.providePrivateOkHttpClientProvider = AppModule_ProvidePrivateOkHttpClientFactory.create(appModuleParam, provideOkHttpClientProvider);
    this.provideGsonProvider = DoubleCheck.provider(CoreDataModule_ProvideGsonFactory.create(coreDataModuleParam));
    this.provideGsonConverterFactoryProvider = DoubleCheck.provider(CoreDataModule_ProvideGsonConverterFactoryFactory.create(coreDataModuleParam, provideGsonProvider));
    // HomeService is built once, from the private client and the shared Gson converter factory.
    this.provideHomeServiceProvider = DoubleCheck.provider(AppModule_ProvideHomeServiceFactory.create(appModuleParam, providePrivateOkHttpClientProvider, provideGsonConverterFactoryProvider));
    this.homeRemoteDataSourceProvider = HomeRemoteDataSource_Factory.create(provideHomeServiceProvider);
    // One repository for the component, combining the local DAO and the remote data source.
    this.homeRepositoryProvider = DoubleCheck.provider(HomeRepository_Factory.create(provideHomepageDaoProvider, homeRemoteDataSourceProvider));
    this.homeViewModelProvider = HomeViewModel_Factory.create(homeRepositoryProvider);
    // The 1 is the expected number of entries; each further view model needs its own put here.
    this.mapOfClassOfAndProviderOfViewModelProvider = (Provider) MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(HomeViewModel.class, (Provider) homeViewModelProvider).build();
    // One ViewModelFactory for the whole component, shared by every IBHomeFragment in every
    // activity.
    this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  @Override
  public void inject(BraroNixApp braroNixApp) {
    injectBraroNixApp(braroNixApp);
  }

  // Only the activity injector is set on the application.
  private BraroNixApp injectBraroNixApp(BraroNixApp instance) {
    BraroNixApp_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfActivity());
    return instance;
  }

  // Rejects a null activity before creating its subcomponent.
  private final class IBHomeActivitySubcomponentFactory implements MainActivityModule_ContributeMainActivity.IBHomeActivitySubcomponent.Factory {
    @Override
    public MainActivityModule_ContributeMainActivity.IBHomeActivitySubcomponent create(
        IBHomeActivity activity) {
      Preconditions.checkNotNull(activity);
      return new IBHomeActivitySubcomponentImpl(activity);
    }
  }

  // A new instance is created for each IBHomeActivity injected through the application's
  // dispatcher.
  private final class IBHomeActivitySubcomponentImpl implements MainActivityModule_ContributeMainActivity.IBHomeActivitySubcomponent {
    private Provider<FragmentBuildersModule_ContributeHomeFragment.IBHomeFragmentSubcomponent.Factory> iBHomeFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributePdpFragment.PdpFragmentSubcomponent.Factory> pdpFragmentSubcomponentFactoryProvider;

    private IBHomeActivitySubcomponentImpl(IBHomeActivity activityParam) {

      initialize(activityParam);

    }

    /**
     * Covers the activity class, read from the enclosing component's field, plus both fragments. A
     * fragment class missing here cannot be injected through this activity.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>of(IBHomeActivity.class, (Provider) iBHomeActivitySubcomponentFactoryProvider, IBHomeFragment.class, (Provider) iBHomeFragmentSubcomponentFactoryProvider, PdpFragment.class, (Provider) pdpFragmentSubcomponentFactoryProvider);

    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final IBHomeActivity activityParam) {
      this.iBHomeFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeHomeFragment.IBHomeFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeHomeFragment.IBHomeFragmentSubcomponent.Factory get(
            ) {
          return new IBHomeFragmentSubcomponentFactory();
        }
      };
      this.pdpFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributePdpFragment.PdpFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributePdpFragment.PdpFragmentSubcomponent.Factory get(
            ) {
          return new PdpFragmentSubcomponentFactory();
        }
      };
    }

    @Override
    public void inject(IBHomeActivity activity) {
      injectIBHomeActivity(activity);
    }

    private IBHomeActivity injectIBHomeActivity(IBHomeActivity instance) {
      // The activity receives a fragment injector, which its fragments use to reach the factories
      // above.
      IBHomeActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    private final class IBHomeFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeHomeFragment.IBHomeFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeHomeFragment.IBHomeFragmentSubcomponent create(
          IBHomeFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new IBHomeFragmentSubcomponentImpl(fragment);
      }
    }

    private final class PdpFragmentSubcomponentFactory implements FragmentBuildersModule_ContributePdpFragment.PdpFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributePdpFragment.PdpFragmentSubcomponent create(
          PdpFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new PdpFragmentSubcomponentImpl(fragment);
      }
    }

    private final class IBHomeFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeHomeFragment.IBHomeFragmentSubcomponent {
      private IBHomeFragmentSubcomponentImpl(IBHomeFragment fragmentParam) {


      }

      @Override
      public void inject(IBHomeFragment fragment) {
        injectIBHomeFragment(fragment);
      }

      private IBHomeFragment injectIBHomeFragment(IBHomeFragment instance) {
        // Reads the app-level DoubleCheck provider, so every IBHomeFragment gets the same
        // ViewModelFactory instance.
        IBHomeFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class PdpFragmentSubcomponentImpl implements FragmentBuildersModule_ContributePdpFragment.PdpFragmentSubcomponent {
      private PdpFragmentSubcomponentImpl(PdpFragment fragmentParam) {


      }

      /**
       * PdpFragment has no members to inject here, so this call changes nothing.
       */
      @Override
      public void inject(PdpFragment fragment) {
      }
    }
  }

  // The application is the only input the caller must give; both modules are created with
  // no-argument constructors in build.
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // A null application is rejected right away rather than at build time.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws if application() was never called.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerAppComponent(new AppModule(), new CoreDataModule(), application);
    }
  }
}
