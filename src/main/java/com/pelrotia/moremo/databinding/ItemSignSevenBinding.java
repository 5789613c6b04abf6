/*
 * Binds the item_sign_seven layout the same way as the one-to-six sign item, but under its own
 * layout and ids. It keeps one image, two text views and the root LinearLayout. inflate creates
 * the view tree and forwards its root to bind. bind resolves each child by id and builds the
 * immutable holder, or throws if a child is missing.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class ItemSignSevenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSignSevenImage;

  /**
   * Not a separate child: bind assigns the cast root here, so llRoot and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvSignSevenDay;

  @NonNull
  public final TextView tvSignSevenDesc;

  private ItemSignSevenBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSignSevenImage,
      @NonNull LinearLayout llRoot, @NonNull TextView tvSignSevenDay,
      @NonNull TextView tvSignSevenDesc) {
    this.rootView = rootView;
    this.ivSignSevenImage = ivSignSevenImage;
    this.llRoot = llRoot;
    this.tvSignSevenDay = tvSignSevenDay;
    this.tvSignSevenDesc = tvSignSevenDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignSevenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater and calling addView afterwards keeps the parent's layout
   * parameters without attaching twice. With attachToParent true the parent must not be null.
   */
  @NonNull
  public static ItemSignSevenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sign_seven, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order: image, then day, then description. Only the first missing one is
   * reported. For example, if tv_sign_seven_day is absent, id holds R.id.tv_sign_seven_day at the
   * break, and the description is never searched for. A root that is not a LinearLayout fails with
   * ClassCastException.
   */
  @NonNull
  public static ItemSignSevenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_sign_seven_image;
      ImageView ivSignSevenImage = rootView.findViewById(id);
      if (ivSignSevenImage == null) {
        break missingId;
      }

      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_sign_seven_day;
      TextView tvSignSevenDay = rootView.findViewById(id);
      if (tvSignSevenDay == null) {
        break missingId;
      }

      id = R.id.tv_sign_seven_desc;
      TextView tvSignSevenDesc = rootView.findViewById(id);
      if (tvSignSevenDesc == null) {
        break missingId;
      }

      return new ItemSignSevenBinding((LinearLayout) rootView, ivSignSevenImage, llRoot,
          tvSignSevenDay, tvSignSevenDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
