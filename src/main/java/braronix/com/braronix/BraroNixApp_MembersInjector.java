/*
 * Dagger members injector for BraroNixApp that sets the app's dispatchingAndroidInjector field.
 * The constructor or create stores a provider of the activity dispatching injector. injectMembers
 * takes one value from that provider and passes it to the static helper, which writes it into the
 * field. Callers that already hold an injector can call the static helper directly and skip the
 * provider.
 */
package braronix.com.braronix;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Fills the injectable fields of an BraroNixApp from its provider. The app object is created
 * elsewhere, so this class only assigns fields.
 */
public final class BraroNixApp_MembersInjector
        implements MembersInjector<BraroNixApp> {

    private final Provider<DispatchingAndroidInjector<Activity>>
            dispatchingAndroidInjectorProvider;

    public BraroNixApp_MembersInjector(
            Provider<DispatchingAndroidInjector<Activity>>
                    dispatchingAndroidInjectorProvider) {
        this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    }

    public static MembersInjector<BraroNixApp>
    create(
            Provider<DispatchingAndroidInjector<Activity>>
                    dispatchingAndroidInjectorProvider) {
        return new BraroNixApp_MembersInjector(
                dispatchingAndroidInjectorProvider);
    }

    @Override
    public void injectMembers(BraroNixApp instance) {
        // get() is called again on each injectMembers call, so whether instances repeat depends on
        // how the provider is bound.
        injectDispatchingAndroidInjector(instance,
                dispatchingAndroidInjectorProvider.get());
    }

    public static void injectDispatchingAndroidInjector(
            BraroNixApp instance,
            DispatchingAndroidInjector<Activity>
                    dispatchingAndroidInjector) {
        instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
    }
}
