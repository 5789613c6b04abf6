/*
 * Binds the fragment_say_hi layout, holding a SayHiUserListView, a SlideStackView and a
 * CustomToolbar under a FrameLayout root. The inflate overloads build the tree from that layout
 * and pass it to bind. bind resolves avatar_list, slide_stack_view and tool_bar in that order and
 * throws a NullPointerException naming the first one missing.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.user.sayHi.widget.SayHiUserListView;
import com.pelrotia.moremo.biz.user.sayHi.widget.SlideStackView;
import com.pelrotia.moremo.ui.CustomToolbar;

public final class FragmentSayHiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SayHiUserListView avatarList;

  @NonNull
  public final SlideStackView slideStackView;

  @NonNull
  public final CustomToolbar toolBar;

  /**
   * Private, so instances only come from bind with all three views already checked for null.
   */
  private FragmentSayHiBinding(@NonNull FrameLayout rootView, @NonNull SayHiUserListView avatarList,
      @NonNull SlideStackView slideStackView, @NonNull CustomToolbar toolBar) {
    this.rootView = rootView;
    this.avatarList = avatarList;
    this.slideStackView = slideStackView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSayHiBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree; with no parent given, the root's layout_ attributes are not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSayHiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_say_hi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSayHiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a failed lookup the block exits with id set to that view's resource, e.g.
    // R.id.slide_stack_view when the avatar list exists but the stack view does not.
    missingId: {
      id = R.id.avatar_list;
      SayHiUserListView avatarList = rootView.findViewById(id);
      if (avatarList == null) {
        break missingId;
      }

      id = R.id.slide_stack_view;
      SlideStackView slideStackView = rootView.findViewById(id);
      if (slideStackView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CustomToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's root is another
      // type.
      return new FragmentSayHiBinding((FrameLayout) rootView, avatarList, slideStackView, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
