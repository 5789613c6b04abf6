/*
 * Binds the item_friend_notice_more layout, a LinearLayout root holding one TextView,
 * loading_more_text. Both inflate overloads pass the root to bind, which finds that TextView or
 * throws a NullPointerException naming its resource ID.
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

import com.pelrotia.moremo.R;

public final class ItemFriendNoticeMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadingMoreText;

  private ItemFriendNoticeMoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loadingMoreText) {
    this.rootView = rootView;
    this.loadingMoreText = loadingMoreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendNoticeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendNoticeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. addView runs only when attachToParent is true, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_friend_notice_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendNoticeMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // As the single required view, this is the only ID the error path can report.
      id = R.id.loading_more_text;
      TextView loadingMoreText = rootView.findViewById(id);
      if (loadingMoreText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemFriendNoticeMoreBinding((LinearLayout) rootView, loadingMoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
