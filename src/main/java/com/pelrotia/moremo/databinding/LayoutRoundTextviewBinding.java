/*
 * Binds a rounded text view layout whose views are placed directly into a caller-supplied parent.
 * It then exposes that parent as the root, along with a content box, two icons and a text view.
 * inflate attaches the layout to the parent and binds against the parent, so the lookups search
 * the parent's whole subtree.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

import java.util.Objects;

public final class LayoutRoundTextviewBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever container the caller passed in, not a view built
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout boxContent;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final TextView tvText;

  private LayoutRoundTextviewBinding(@NonNull View rootView, @NonNull LinearLayout boxContent,
      @NonNull ImageView ivIcon, @NonNull ImageView ivRightIcon, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.boxContent = boxContent;
    this.ivIcon = ivIcon;
    this.ivRightIcon = ivRightIcon;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoundTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before any inflation happens. The only
    // inflate overload requires a parent.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, the inflater adds the inflated views to the parent,
    // so bind(parent) below finds them among its descendants.
    inflater.inflate(R.layout.layout_round_textview, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutRoundTextviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.box_content;
      LinearLayout boxContent = (LinearLayout) rootView.findViewById(id);
      if (boxContent == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      ImageView ivRightIcon = (ImageView) rootView.findViewById(id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = (TextView) rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The root is not cast here, so bind accepts a root of any view type and checks only the
      // four children.
      return new LayoutRoundTextviewBinding(rootView, boxContent, ivIcon, ivRightIcon, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
