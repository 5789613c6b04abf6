/*
 * Holds typed references to the views of the item_sign_one_to_six layout, so callers do not have
 * to look them up again. An instance comes from one of two paths. The inflate path builds the
 * layout detached from any parent and passes the new root to bind. The bind path works on a view
 * that already holds this layout. bind finds the image and both text views by id beneath the root
 * and reuses the root as the row container. The private constructor then stores them once, and
 * they are never reassigned.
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

public final class ItemSignOneToSixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSignOneToSixImage;

  /**
   * Same object as rootView: bind casts the root itself instead of looking this view up by id.
   */
  @NonNull
  public final LinearLayout llSignInRoot;

  @NonNull
  public final TextView tvSignOneToSixDay;

  @NonNull
  public final TextView tvSignOneToSixDesc;

  private ItemSignOneToSixBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSignOneToSixImage, @NonNull LinearLayout llSignInRoot,
      @NonNull TextView tvSignOneToSixDay, @NonNull TextView tvSignOneToSixDesc) {
    this.rootView = rootView;
    this.ivSignOneToSixImage = ivSignOneToSixImage;
    this.llSignInRoot = llSignInRoot;
    this.tvSignOneToSixDay = tvSignOneToSixDay;
    this.tvSignOneToSixDesc = tvSignOneToSixDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignOneToSixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false so the parent only supplies layout parameters, then adds the
   * view by hand when attachToParent is true; parent must be non-null in that case, since addView
   * is called on it.
   */
  @NonNull
  public static ItemSignOneToSixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sign_one_to_six, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id variable is reassigned just before each lookup, so at the first null result it still
   * names the missing view. The code after the labeled block turns that id into a resource name
   * for the NullPointerException message. The root is cast to LinearLayout only after the image
   * lookup succeeds.
   */
  @NonNull
  public static ItemSignOneToSixBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_sign_one_to_six_image;
      ImageView ivSignOneToSixImage = rootView.findViewById(id);
      if (ivSignOneToSixImage == null) {
        break missingId;
      }

      LinearLayout llSignInRoot = (LinearLayout) rootView;

      id = R.id.tv_sign_one_to_six_day;
      TextView tvSignOneToSixDay = rootView.findViewById(id);
      if (tvSignOneToSixDay == null) {
        break missingId;
      }

      id = R.id.tv_sign_one_to_six_desc;
      TextView tvSignOneToSixDesc = rootView.findViewById(id);
      if (tvSignOneToSixDesc == null) {
        break missingId;
      }

      return new ItemSignOneToSixBinding((LinearLayout) rootView, ivSignOneToSixImage,
          llSignInRoot, tvSignOneToSixDay, tvSignOneToSixDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
