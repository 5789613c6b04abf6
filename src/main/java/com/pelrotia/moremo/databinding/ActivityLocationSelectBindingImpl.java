/*
 * Concrete binding for activity_location_select. The constructor maps the layout's views into a
 * four-slot array and hands slots 2, 3 and 1 to the base class as etInput, ryComments and toolBar.
 * It then registers itself on the root. No expressions are bound, so the dirty-flag methods only
 * track whether a rebind was requested, and executeBindings clears that state without touching any
 * view.
 */
package com.pelrotia.moremo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.friend.mvvm.viewmodel.LocationSelectViewModel;
import com.pelrotia.moremo.ui.CustomToolbar;
import com.pelrotia.moremo.view.recyclerview.LoadMoreRecyclerView;

public class ActivityLocationSelectBindingImpl extends ActivityLocationSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is kept for the root, so the three id-bearing views take slots 1 to 3, which is
        // why mapBindings is asked for 4 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.et_input, 2);
        sViewsWithIds.put(R.id.ry_comments, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public ActivityLocationSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityLocationSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable fields are watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (EditText) bindings[2]
                , (LoadMoreRecyclerView) bindings[3]
                , (CustomToolbar) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root view's tag before setRootTag stores this binding on that same root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // resets the flags.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((LocationSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LocationSelectViewModel ViewModel) {
        // Only stores the reference: no flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll runs after this initializer and
     * replaces it, and every later read or write happens inside synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
