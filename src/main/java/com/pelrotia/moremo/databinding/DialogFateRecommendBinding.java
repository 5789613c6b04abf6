/*
 * Binds the dialog_fate_recommend layout, whose RelativeLayout root must contain one
 * ShadowCornerButton with ID sbtn_fate_recommend. inflate creates the tree and calls bind, which
 * looks up that button and throws a NullPointerException naming the ID if it is absent.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.ShadowCornerButton;

public final class DialogFateRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShadowCornerButton sbtnFateRecommend;

  private DialogFateRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull ShadowCornerButton sbtnFateRecommend) {
    this.rootView = rootView;
    this.sbtnFateRecommend = sbtnFateRecommend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFateRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFateRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be resolved; attaching happens on the
    // next lines and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fate_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFateRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sbtn_fate_recommend;
      ShadowCornerButton sbtnFateRecommend = rootView.findViewById(id);
      if (sbtnFateRecommend == null) {
        break missingId;
      }

      return new DialogFateRecommendBinding((RelativeLayout) rootView, sbtnFateRecommend);
    }
    // id still holds the ID whose lookup failed, so getResourceName turns it into the
    // package-qualified resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
