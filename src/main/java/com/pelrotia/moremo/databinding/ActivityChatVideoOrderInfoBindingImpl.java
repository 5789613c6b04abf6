/*
 * Concrete binding for the video chat order info layout whose only live behavior is a click
 * handler on the bottom frame that asks the view model to close the page. The constructor maps 11
 * view slots, creates one click callback that points back to this binding and calls invalidateAll.
 * The first executeBindings pass then sees flag 0x2 and attaches the callback to flBottom. Clicks
 * arrive in _internalCallbackOnClick, which reads the current model each time. setViewModel sets
 * flag 0x1 and requests a rebind, but no binding depends on that bit.
 */
package com.pelrotia.moremo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.moremo.R;

import com.pelrotia.moremo.generated.callback.OnClickListener;

public class ActivityChatVideoOrderInfoBindingImpl extends ActivityChatVideoOrderInfoBinding implements OnClickListener.Listener {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.fl_container_top, 3);
    sViewsWithIds.put(R.id.cl_gift, 4);
    sViewsWithIds.put(R.id.tv_gift_title, 5);
    sViewsWithIds.put(R.id.iv_gift_income, 6);
    sViewsWithIds.put(R.id.tv_gift_income, 7);
    sViewsWithIds.put(R.id.ll_gift, 8);
    sViewsWithIds.put(R.id.v_trans_bottom, 9);
    sViewsWithIds.put(R.id.btn_done, 10);
  }
  /**
   * All bits set until the constructor's invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  public ActivityChatVideoOrderInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityChatVideoOrderInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.pelrotia.moremo.view.ShadowCornerButton) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.pelrotia.moremo.ui.CustomToolbar) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[9]
        );
    // Clears the tags used to find these two views during mapping; setRootTag then stores this
    // binding on the root.
    this.flBottom.setTag(null);
    this.rlChatRoot.setTag(null);
    setRootTag(root);
    // Built before invalidateAll so the first executeBindings pass has a non-null listener to
    // attach.
    mCallback2 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      if (1 == variableId) {
          setViewModel((com.pelrotia.moremo.biz.media.vm.VideoChatOrderInfoViewModel) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.pelrotia.moremo.biz.media.vm.VideoChatOrderInfoViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 0x1 records the model change, notifyPropertyChanged(1) informs property observers
        // and requestRebind schedules a pass.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only the invalidation bit installs the listener. For example, after construction the flags
    // are 0x2, so the listener is set. A later setViewModel leaves the flags at 0x1, the test
    // fails and the existing listener stays in place.
    if ((dirtyFlags & 0x2L) != 0) {
        this.flBottom.setOnClickListener(mCallback2);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int __methodId, android.view.View callbackArg_0) {
    com.pelrotia.moremo.biz.media.vm.VideoChatOrderInfoViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    // __methodId is never checked, so any callback id leads here. A null model makes the click do
    // nothing instead of throwing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
        viewModel.closePage();
    }
  }
}
