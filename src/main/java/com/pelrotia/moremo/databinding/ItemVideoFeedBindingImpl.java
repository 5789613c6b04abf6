/*
 * Implements the item_video_feed binding with no variables and no observed fields, so its only
 * work is wiring views and forwarding rebinds to stub children. The constructor calls mapBindings,
 * which walks the inflated tree into an 11-slot array: slot 0 is the root and slots 1–10 follow
 * the id table in the static block. Those slots are handed to the base constructor, and both stubs
 * are wrapped in proxies linked back to this binding. invalidateAll then marks the binding dirty
 * and requests a rebind. executeBindings clears the flag and runs pending bindings of any stub
 * that has been inflated.
 */
package com.pelrotia.moremo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.pelrotia.moremo.R;

public class ItemVideoFeedBindingImpl extends ItemVideoFeedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout pulls in no other layouts with include tags.
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings returns; a new id in the layout
        // needs an entry here and a larger slot count in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.box_video, 1);
        sViewsWithIds.put(R.id.iv_thumb, 2);
        sViewsWithIds.put(R.id.tv_nick_name, 3);
        sViewsWithIds.put(R.id.iv_real_man, 4);
        sViewsWithIds.put(R.id.tv_online, 5);
        sViewsWithIds.put(R.id.tv_status, 6);
        sViewsWithIds.put(R.id.tv_content, 7);
        sViewsWithIds.put(R.id.tv_expand_content, 8);
        sViewsWithIds.put(R.id.vs_other, 9);
        sViewsWithIds.put(R.id.vs_mine, 10);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemVideoFeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root at slot 0 plus the ten ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemVideoFeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: for example ivRealMan is
        // slot 4 while ivThumb is slot 2, and vsMine is slot 10 while vsOther is slot 9.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , new ViewStubProxy((ViewStub) bindings[10])
            , new ViewStubProxy((ViewStub) bindings[9])
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag the layout left on the root; setRootTag below then stores this binding on
        // the root view.
        this.mboundView0.setTag(null);
        // Linking each proxy to this binding lets the child binding created when its stub inflates
        // share this binding's lifecycle.
        this.vsMine.setContainingBinding(this);
        this.vsOther.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single dirty bit in use, since no variables or observed fields exist.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any id; every call reports success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so a change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before binding, so an invalidateAll arriving during
            // the work sets them again and is not lost.
            mDirtyFlags = 0;
        }
        // A stub's binding exists only after that stub was inflated; until then there is nothing
        // to execute.
        if (vsMine.getBinding() != null) {
            executeBindingsOn(vsMine.getBinding());
        }
        if (vsOther.getBinding() != null) {
            executeBindingsOn(vsOther.getBinding());
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll narrows it to 0x1 straight
     * away.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
