/*
 * Implements the video-chat binding. The constructor walks the inflated tree once with mapBindings
 * into an eight-slot array, where slot 0 is the root FrameLayout and slots 1 to 7 are the views
 * listed in sViewsWithIds. It then casts each slot into the parent's final fields. A long of dirty
 * bits, guarded by this object's lock, marks a pending rebind: invalidateAll sets it, and
 * executeBindings clears it and forwards the pass to the remote stub's binding.
 */
package com.pelrotia.moremo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.moremo.R;

public class ActivityVideoChatBindingImpl extends ActivityVideoChatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indices the private constructor reads; for example,
        // iv_chat_bg is slot 4 and is read as bindings[4].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.draggable_video_layout, 1);
        sViewsWithIds.put(R.id.other_video_layout, 2);
        sViewsWithIds.put(R.id.my_video_layout, 3);
        sViewsWithIds.put(R.id.iv_chat_bg, 4);
        sViewsWithIds.put(R.id.remote_layout_stub, 5);
        sViewsWithIds.put(R.id.gift_effect_view, 6);
        sViewsWithIds.put(R.id.media_toast, 7);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityVideoChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array length: the root plus seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityVideoChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 holds the raw ViewStub, which is wrapped in a ViewStubProxy before it reaches the
        // parent.
        super(bindingComponent, root, 0
            , (com.pelrotia.moremo.biz.media.widget.DraggableFrameLayout) bindings[1]
            , (com.pelrotia.moremo.biz.gift.anim.view.GiftPlayWholeView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (com.pelrotia.moremo.biz.media.widget.MediaChatToast) bindings[7]
            , (com.talvetra.momo.android.view.RoundCornerFrameLayout) bindings[3]
            , (com.talvetra.momo.android.view.RoundCornerFrameLayout) bindings[2]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets the proxy link the stub's binding to this one once the stub is inflated.
        this.remoteLayoutStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with bit 0x2 alone, so hasPendingBindings
                // reports true until executeBindings runs.
                mDirtyFlags = 0x2L;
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
            // Only variable id 1 is recognized and routed to setViewModel; any other id returns
            // false.
            if (1 == variableId) {
                setViewModel((com.pelrotia.moremo.biz.media.vm.VideoChatViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelrotia.moremo.biz.media.vm.VideoChatViewModel ViewModel) {
        // Stores the reference only; no dirty bit is set and no rebind is requested here.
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
        // getBinding stays null until the stub is inflated, so nothing is forwarded before then.
        if (remoteLayoutStub.getBinding() != null) {
            executeBindingsOn(remoteLayoutStub.getBinding());
        }
    }
    /**
     * The initializer runs after the super constructor returns and before the constructor body, so
     * invalidateAll overwrites it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
