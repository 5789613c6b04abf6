/*
 * Concrete binding for the chat room layout: it resolves every view into typed fields, links the
 * two ViewStub proxies back to itself and keeps a dirty-flag word that the data binding base class
 * checks before rebinding. Construction maps 27 slots, tags the root, then calls invalidateAll,
 * which schedules a first executeBindings pass. That pass binds no expressions of its own. It
 * clears the flags and runs pending bindings inside whichever stubbed layouts have already been
 * inflated. setViewModel stores the model without scheduling any rebind.
 */
package com.pelrotia.moremo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.moremo.R;

public class ActivityChatRoomBindingImpl extends ActivityChatRoomBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.box_micro_list, 1);
    sViewsWithIds.put(R.id.box_room_simple_info, 2);
    sViewsWithIds.put(R.id.box_room_setting, 3);
    sViewsWithIds.put(R.id.iv_bg, 4);
    sViewsWithIds.put(R.id.tv_room_title, 5);
    sViewsWithIds.put(R.id.tv_room_bulletin, 6);
    sViewsWithIds.put(R.id.iv_play_setting, 7);
    sViewsWithIds.put(R.id.iv_room_setting, 8);
    sViewsWithIds.put(R.id.ry_message, 9);
    sViewsWithIds.put(R.id.bg_front_member, 10);
    sViewsWithIds.put(R.id.box_front_audience, 11);
    sViewsWithIds.put(R.id.slv_front_audience, 12);
    sViewsWithIds.put(R.id.ll_front_audience, 13);
    sViewsWithIds.put(R.id.tv_down_micro_count, 14);
    sViewsWithIds.put(R.id.tv_send_message, 15);
    sViewsWithIds.put(R.id.iv_micro_status, 16);
    sViewsWithIds.put(R.id.tip_on_micro, 17);
    sViewsWithIds.put(R.id.iv_member_manage, 18);
    sViewsWithIds.put(R.id.label_new_manage_msg, 19);
    sViewsWithIds.put(R.id.v_gift_red_point, 20);
    sViewsWithIds.put(R.id.iv_gift_panel_entrance, 21);
    sViewsWithIds.put(R.id.tip_send_gift, 22);
    sViewsWithIds.put(R.id.gift_effect_view, 23);
    sViewsWithIds.put(R.id.cl_bottom_container, 24);
    sViewsWithIds.put(R.id.group_bottom_cp, 25);
    sViewsWithIds.put(R.id.chat_room_bottom_ad_banners, 26);
  }
  /**
   * Starts with every bit set, so hasPendingBindings reports true before invalidateAll runs; the
   * constructor then narrows it to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityChatRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 27 slots: one for the root plus the 26 ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }
  private ActivityChatRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 means no observable objects are tracked, which matches onFieldChange
    // always returning false. Each nested binding is created only when its slot holds a view;
    // otherwise null is passed.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[11]
        , bindings[1] != null ? com.pelrotia.moremo.databinding.LayoutChatRoomMicroListBinding.bind((android.view.View) bindings[1]) : null
        , bindings[3] != null ? com.pelrotia.moremo.databinding.LayoutChatRoomSettingPanelBinding.bind((android.view.View) bindings[3]) : null
        , bindings[2] != null ? com.pelrotia.moremo.databinding.LayoutChatRoomSimpleInfoBinding.bind((android.view.View) bindings[2]) : null
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[26])
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
        , (com.pelrotia.moremo.biz.gift.anim.view.GiftPlayWholeView) bindings[23]
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[25])
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[18]
        , (com.pelrotia.moremo.biz.common.widget.RoundTextView) bindings[16]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (com.pelrotia.moremo.biz.common.widget.RoundTextView) bindings[19]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.RelativeLayout) bindings[0]
        , (com.pelrotia.moremo.view.recyclerview.LoadMoreRecyclerView) bindings[9]
        , (android.widget.HorizontalScrollView) bindings[12]
        , (com.pelrotia.moremo.biz.chatroom.widget.ChatRoomTip) bindings[17]
        , (com.pelrotia.moremo.biz.chatroom.widget.ChatRoomTip) bindings[22]
        , (com.pelrotia.moremo.biz.common.widget.RoundTextView) bindings[14]
        , (com.pelrotia.moremo.biz.common.widget.RoundTextView) bindings[6]
        , (com.pelrotia.moremo.biz.common.widget.RoundTextView) bindings[5]
        , (com.pelrotia.moremo.biz.common.widget.RoundTextView) bindings[15]
        , (android.view.View) bindings[20]
        );
    // Links each stub's binding, once inflated, to this binding so that executeBindings can reach
    // it through getBinding.
    this.chatRoomBottomAdBanners.setContainingBinding(this);
    this.groupBottomCp.setContainingBinding(this);
    // Clears the root's layout tag; setRootTag then stores this binding on the root so it can be
    // looked up from the view.
    this.rlRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value counts as pending work, and 0x2 is the bit set only by invalidation.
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
      // Only variable id 1 is accepted and routed to setViewModel. Any other id returns false, so
      // the caller knows the value was not applied.
      if (1 == variableId) {
          setViewModel((com.pelrotia.moremo.biz.chatroom.vm.ChatRoomViewModel) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.pelrotia.moremo.biz.chatroom.vm.ChatRoomViewModel ViewModel) {
    // Only stores the reference. No flag is set, no rebind is requested and executeBindings never
    // reads the model.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Flags are cleared under the lock before any work starts, so a change that arrives during
      // the pass sets them again and gets its own pass.
      mDirtyFlags = 0;
    }
    // getBinding is null until the stub has been inflated and produced a binding, so stubs that
    // are not yet inflated are skipped.
    if (chatRoomBottomAdBanners.getBinding() != null) {
      executeBindingsOn(chatRoomBottomAdBanners.getBinding());
    }
    if (groupBottomCp.getBinding() != null) {
      executeBindingsOn(groupBottomCp.getBinding());
    }
  }
}
