/*
 * Declares the Dagger subcomponent that injects IBHomeFragment and binds its factory into the map
 * of AndroidInjector factories keyed by class. The activity-level injector finds the fragment's
 * injector in that map. The private constructor keeps the module from being instantiated; Dagger
 * reads only its annotations.
 */
package braronix.com.braronix.binding.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import braronix.com.braronix.binding.ui.fragments.IBHomeFragment;

@Module(
  subcomponents = FragmentBuildersModule_ContributeHomeFragment.IBHomeFragmentSubcomponent.class
)
@SuppressWarnings("ClassCanBeStatic")
public abstract class FragmentBuildersModule_ContributeHomeFragment {
  private FragmentBuildersModule_ContributeHomeFragment() {}

  /**
   * The ClassKey must match the injected fragment class exactly.
   */
  @Binds
  @IntoMap
  @ClassKey(IBHomeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      IBHomeFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface IBHomeFragmentSubcomponent extends AndroidInjector<IBHomeFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<IBHomeFragment> {}
  }
}
