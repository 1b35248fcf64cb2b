/*
 * Data-binding entry points for the pdp_layout layout. Every inflate and bind overload ends in a
 * ViewDataBinding call with R.layout.pdp_layout and casts the result to PdpLayoutBinding. The
 * overloads without a component pass DataBindingUtil's default component, and the deprecated ones
 * let a caller pass its own.
 */
package braronix.com.braronix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braronix.com.braronix.R;

@SuppressWarnings("unchecked")
public abstract class PdpLayoutBinding extends ViewDataBinding {

    /**
     * The local field count tells ViewDataBinding how many observable fields to track listeners
     * for.
     */
    protected PdpLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PdpLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PdpLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows LayoutInflater rules: when true, the inflated view is added to
        // root.
        return (PdpLayoutBinding)ViewDataBinding.<PdpLayoutBinding>inflateInternal(inflater, R.layout.pdp_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PdpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PdpLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (PdpLayoutBinding)ViewDataBinding.<PdpLayoutBinding>inflateInternal(inflater, R.layout.pdp_layout, null, false, component);
    }

    @NonNull
    public static PdpLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdpLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells data binding which binding class to build for the given view.
        return (PdpLayoutBinding)bind(component, view, R.layout.pdp_layout);
    }
}
