package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.ui.CustomToolbar;

/**
 * Binding for activity_complete_user_info, the old three-step registration screen (CompleteUserInfoActivity): title bar, the step's box, next button.
 */
public final class ActivityCompleteUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolbar titleBar;

  @NonNull
  public final FrameLayout fragmentBox;

  @NonNull
  public final Button btnNext;

  private ActivityCompleteUserInfoBinding(@NonNull LinearLayout rootView, @NonNull CustomToolbar titleBar, @NonNull FrameLayout fragmentBox, @NonNull Button btnNext) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.fragmentBox = fragmentBox;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompleteUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_complete_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompleteUserInfoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.title_bar;
      CustomToolbar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.fragment_box;
      FrameLayout fragmentBox = rootView.findViewById(id);
      if (fragmentBox == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      return new ActivityCompleteUserInfoBinding((LinearLayout) rootView, titleBar, fragmentBox, btnNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
