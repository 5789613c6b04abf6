/*
 * Binds the debug-test layout to typed fields: a LinearLayout root and seven ItemSimpleSetting
 * rows. Both inflate overloads inflate R.layout.activity_debug_test and pass the result to bind.
 * bind looks up each row by id in a fixed order and builds the instance only when all seven are
 * found. The first missing row stops the lookups and raises a NullPointerException naming that id.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.common.widget.ItemSimpleSetting;

public final class ActivityDebugTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemSimpleSetting itemBuglyDebug;

  @NonNull
  public final ItemSimpleSetting itemCacheClear;

  @NonNull
  public final ItemSimpleSetting itemLuaHotreload;

  @NonNull
  public final ItemSimpleSetting itemMk;

  @NonNull
  public final ItemSimpleSetting itemMkBridge;

  @NonNull
  public final ItemSimpleSetting itemOtherProfile;

  @NonNull
  public final ItemSimpleSetting itemTransMk;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityDebugTestBinding(@NonNull LinearLayout rootView,
      @NonNull ItemSimpleSetting itemBuglyDebug, @NonNull ItemSimpleSetting itemCacheClear,
      @NonNull ItemSimpleSetting itemLuaHotreload, @NonNull ItemSimpleSetting itemMk,
      @NonNull ItemSimpleSetting itemMkBridge, @NonNull ItemSimpleSetting itemOtherProfile,
      @NonNull ItemSimpleSetting itemTransMk) {
    this.rootView = rootView;
    this.itemBuglyDebug = itemBuglyDebug;
    this.itemCacheClear = itemCacheClear;
    this.itemLuaHotreload = itemLuaHotreload;
    this.itemMk = itemMk;
    this.itemMkBridge = itemMkBridge;
    this.itemOtherProfile = itemOtherProfile;
    this.itemTransMk = itemTransMk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it instead, so bind still receives the
    // layout's own root. Passing attachToParent as true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_debug_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return. For example, if item_mk is absent, the
    // first three lookups pass, id holds R.id.item_mk at the break, and the message names that
    // entry.
    missingId: {
      id = R.id.item_bugly_debug;
      ItemSimpleSetting itemBuglyDebug = rootView.findViewById(id);
      if (itemBuglyDebug == null) {
        break missingId;
      }

      id = R.id.item_cache_clear;
      ItemSimpleSetting itemCacheClear = rootView.findViewById(id);
      if (itemCacheClear == null) {
        break missingId;
      }

      id = R.id.item_lua_hotreload;
      ItemSimpleSetting itemLuaHotreload = rootView.findViewById(id);
      if (itemLuaHotreload == null) {
        break missingId;
      }

      id = R.id.item_mk;
      ItemSimpleSetting itemMk = rootView.findViewById(id);
      if (itemMk == null) {
        break missingId;
      }

      id = R.id.item_mk_bridge;
      ItemSimpleSetting itemMkBridge = rootView.findViewById(id);
      if (itemMkBridge == null) {
        break missingId;
      }

      id = R.id.item_other_profile;
      ItemSimpleSetting itemOtherProfile = rootView.findViewById(id);
      if (itemOtherProfile == null) {
        break missingId;
      }

      id = R.id.item_trans_mk;
      ItemSimpleSetting itemTransMk = rootView.findViewById(id);
      if (itemTransMk == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; any other root type throws
      // ClassCastException even when every row was found.
      return new ActivityDebugTestBinding((LinearLayout) rootView, itemBuglyDebug, itemCacheClear,
          itemLuaHotreload, itemMk, itemMkBridge, itemOtherProfile, itemTransMk);
    }
    // Reached only through a break, so id is the failed lookup's id; getResourceName turns it into
    // its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
