/*
 * Dagger members injector that sets IBHomeActivity's dispatchingAndroidInjector field to a
 * fragment dispatching injector. The constructor or create keeps the given provider. Each
 * injectMembers call takes one value from it and passes it to the static helper that does the
 * assignment. Callers already holding an injector can use that helper directly.
 */
package braronix.com.braronix.activity;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class IBHomeActivity_MembersInjector
        implements MembersInjector<IBHomeActivity> {

    private final Provider<DispatchingAndroidInjector<Fragment>>
            dispatchingAndroidInjectorProvider;

    public IBHomeActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>>
                    dispatchingAndroidInjectorProvider) {
        this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    }

    public static MembersInjector<IBHomeActivity>
    create(
            Provider<DispatchingAndroidInjector<Fragment>>
                    dispatchingAndroidInjectorProvider) {
        return new IBHomeActivity_MembersInjector(
                dispatchingAndroidInjectorProvider);
    }

    @Override
    public void injectMembers(IBHomeActivity instance) {
        injectDispatchingAndroidInjector(instance,
                dispatchingAndroidInjectorProvider.get());
    }

    public static void injectDispatchingAndroidInjector(
            IBHomeActivity instance,
            DispatchingAndroidInjector<Fragment>
                    dispatchingAndroidInjector) {
        instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
    }
}
