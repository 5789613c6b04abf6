/*
 * Binds the views of the activity_ali_bind layout. The inflate overloads load the layout and pass
 * its root to bind, which fetches the image, toolbar, button and two text views by id, in order. A
 * missing view stops the lookup at once and throws NullPointerException naming that id, so the
 * private constructor runs only when all five views are found.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.ui.CustomToolbar;
import com.pelrotia.moremo.view.ShadowCornerButton;

public final class ActivityAliBindBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAlipayBind;

  @NonNull
  public final CustomToolbar toolBar;

  @NonNull
  public final ShadowCornerButton tvAliBind;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityAliBindBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAlipayBind, @NonNull CustomToolbar toolBar,
      @NonNull ShadowCornerButton tvAliBind, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAlipayBind = ivAlipayBind;
    this.toolBar = toolBar;
    this.tvAliBind = tvAliBind;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAliBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAliBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ali_bind, parent, false);
    // Attaching happens here, after inflating with attach false, so the returned binding still
    // wraps the inflated root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAliBindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its id so the error path after the block can name it. Only the
      // first missing view is reported, even if later ones are missing too.
      id = R.id.iv_alipay_bind;
      ImageView ivAlipayBind = rootView.findViewById(id);
      if (ivAlipayBind == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CustomToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_ali_bind;
      ShadowCornerButton tvAliBind = rootView.findViewById(id);
      if (tvAliBind == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, matching getRoot's type.
      return new ActivityAliBindBinding((RelativeLayout) rootView, ivAlipayBind, toolBar,
          tvAliBind, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
