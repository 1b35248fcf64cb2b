/*
 * Concrete binding for home_layout. It maps the layout's views into a five-slot array and hands
 * four of them to HomeLayoutBinding. The inner FrameLayout is kept in a private field. Rebind
 * state is tracked with a single dirty bit that executeBindings only clears.
 */
package braronix.com.braronix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import braronix.com.braronix.R;

public class HomeLayoutBindingImpl extends HomeLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These three views have ids but no binding tags, so they are found by id and placed in
        // slots 2, 3 and 4. Slots 0 and 1 hold the tagged scroll view and frame layout.
        sViewsWithIds.put(R.id.view_something_went_wrong, 2);
        sViewsWithIds.put(R.id.homepage_progress_bar, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public HomeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HomeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: the progress bar is in slot 3, the recycler view in
        // 4, the scroll view in 0 and the error view in 2.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.view.View) bindings[2]
            );
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // hasPendingBindings treats any nonzero value as pending. Bit 0 is the only flag,
                // and executeBindings resets it to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
