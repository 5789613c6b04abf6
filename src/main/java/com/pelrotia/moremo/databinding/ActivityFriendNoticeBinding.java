/*
 * Gives typed access to the activity_friend_notice layout under a LinearLayout root: two red-dot
 * views, the comment and like labels, the toolbar and a ViewPager2. The static inflate methods
 * create that tree and delegate to bind, which resolves all six children by ID and throws if any
 * is absent. As a result, a returned instance never holds a null view.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.ui.CustomToolbar;

public final class ActivityFriendNoticeBinding implements ViewBinding {

  /**
   * commentRedDot and likeRedDot are typed only as View, so callers get no widget-specific methods
   * on them.
   */
  @NonNull
  public final View commentRedDot;

  @NonNull
  public final View likeRedDot;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolbar toolBar;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final ViewPager2 vpNotice;

  private ActivityFriendNoticeBinding(@NonNull LinearLayout rootView, @NonNull View commentRedDot,
      @NonNull View likeRedDot, @NonNull CustomToolbar toolBar, @NonNull TextView tvComment,
      @NonNull TextView tvLike, @NonNull ViewPager2 vpNotice) {
    this.rootView = rootView;
    this.commentRedDot = commentRedDot;
    this.likeRedDot = likeRedDot;
    this.toolBar = toolBar;
    this.tvComment = tvComment;
    this.tvLike = tvLike;
    this.vpNotice = vpNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies LayoutParams here. It receives the view through addView
    // below if attachToParent is true, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_friend_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups happen in a fixed order and stop at the first null, so only one missing view is
    // reported even if several are absent.
    missingId: {
      id = R.id.comment_red_dot;
      View commentRedDot = rootView.findViewById(id);
      if (commentRedDot == null) {
        break missingId;
      }

      id = R.id.like_red_dot;
      View likeRedDot = rootView.findViewById(id);
      if (likeRedDot == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CustomToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.vp_notice;
      ViewPager2 vpNotice = rootView.findViewById(id);
      if (vpNotice == null) {
        break missingId;
      }

      return new ActivityFriendNoticeBinding((LinearLayout) rootView, commentRedDot, likeRedDot,
          toolBar, tvComment, tvLike, vpNotice);
    }
    // The resource name, not the raw integer, goes into the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
