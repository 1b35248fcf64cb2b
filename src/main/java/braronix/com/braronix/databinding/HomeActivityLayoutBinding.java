/*
 * Typed data binding for R.layout.home_activity_layout. It exposes the drawer layout, its
 * navigation view, the constraint layout and the top view as final fields. Every inflate and bind
 * entry point ends in a ViewDataBinding call with that layout id. Overloads that take no component
 * pass DataBindingUtil's default component to the deprecated overloads, and
 * HomeActivityLayoutBindingImpl supplies the concrete views.
 */
package braronix.com.braronix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import braronix.com.braronix.R;

@SuppressWarnings("unchecked")
public abstract class HomeActivityLayoutBinding extends ViewDataBinding {
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final NavigationView navView;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View topView;

    /**
     * _localFieldCount tells the base class how many observable fields it tracks. The views are
     * stored as given, and because they are declared non-null the layout must contain every one of
     * them.
     */
    protected HomeActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DrawerLayout drawerLayout, NavigationView navView, ConstraintLayout rootView,
            View topView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.navView = navView;
        this.rootView = rootView;
        this.topView = topView;
    }

    @NonNull
    public static HomeActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates home_activity_layout with root as its parent and attaches the
        // result only when attachToRoot is true. The cast relies on this layout id resolving to
        // this binding type.
        return (HomeActivityLayoutBinding)ViewDataBinding.<HomeActivityLayoutBinding>inflateInternal(inflater, R.layout.home_activity_layout, root, attachToRoot, component);
    }

    @NonNull
    public static HomeActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and no attach, the caller must add the returned root view to a
        // hierarchy itself.
        return (HomeActivityLayoutBinding)ViewDataBinding.<HomeActivityLayoutBinding>inflateInternal(inflater, R.layout.home_activity_layout, null, false, component);
    }

    @NonNull
    public static HomeActivityLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeActivityLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated; the view is expected to be the root of
        // home_activity_layout.
        return (HomeActivityLayoutBinding)bind(component, view, R.layout.home_activity_layout);
    }
}
