/*
 * Typed data binding for R.layout.home_layout, exposing the progress bar, recycler view, nested
 * scroll view and an error view as final fields. The inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view. Overloads without
 * a component use DataBindingUtil.getDefaultComponent(). HomeLayoutBindingImpl supplies the
 * concrete views.
 */
package braronix.com.braronix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import braronix.com.braronix.R;

@SuppressWarnings("unchecked")
public abstract class HomeLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar homepageProgressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final View viewSomethingWentWrong;

    /**
     * Subclasses pass the views already cast to these types. Each view is declared non-null, so
     * the layout must contain all four.
     */
    protected HomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar homepageProgressBar, RecyclerView recyclerView, NestedScrollView scrollView,
            View viewSomethingWentWrong) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homepageProgressBar = homepageProgressBar;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.viewSomethingWentWrong = viewSomethingWentWrong;
    }

    @NonNull
    public static HomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // This convenience form forwards to the deprecated overload with the default component,
        // and that overload performs the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (HomeLayoutBinding)ViewDataBinding.<HomeLayoutBinding>inflateInternal(inflater, R.layout.home_layout, root, attachToRoot, component);
    }

    @NonNull
    public static HomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the root element's layout_ attributes are not applied and the
        // view starts detached from any hierarchy.
        return (HomeLayoutBinding)ViewDataBinding.<HomeLayoutBinding>inflateInternal(inflater, R.layout.home_layout, null, false, component);
    }

    @NonNull
    public static HomeLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base class result to this type; the view must be the root of home_layout.
        return (HomeLayoutBinding)bind(component, view, R.layout.home_layout);
    }
}
