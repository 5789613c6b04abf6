/*
 * Wraps the item_same_city_emptyview layout, a LinearLayout root with two HandyTextView texts, an
 * icon and two TextViews. inflate creates the tree, and bind pulls out the five children by ID in
 * field order. The first child absent from the layout is the one named in the thrown exception.
 * The binding holds no state beyond these final view references.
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

import com.talvetra.momo.android.view.HandyTextView;
import com.pelrotia.moremo.R;

public final class ItemSameCityEmptyviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A HandyTextView rather than a plain TextView; the cast in bind requires that class or a
   * subclass.
   */
  @NonNull
  public final HandyTextView emptyviewContent;

  @NonNull
  public final HandyTextView emptyviewDesc;

  @NonNull
  public final ImageView emptyviewIcon;

  @NonNull
  public final TextView nearbyBtnEmptyLocation;

  @NonNull
  public final TextView tvGotoPublish;

  private ItemSameCityEmptyviewBinding(@NonNull LinearLayout rootView,
      @NonNull HandyTextView emptyviewContent, @NonNull HandyTextView emptyviewDesc,
      @NonNull ImageView emptyviewIcon, @NonNull TextView nearbyBtnEmptyLocation,
      @NonNull TextView tvGotoPublish) {
    this.rootView = rootView;
    this.emptyviewContent = emptyviewContent;
    this.emptyviewDesc = emptyviewDesc;
    this.emptyviewIcon = emptyviewIcon;
    this.nearbyBtnEmptyLocation = nearbyBtnEmptyLocation;
    this.tvGotoPublish = tvGotoPublish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSameCityEmptyviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not turned into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSameCityEmptyviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. The view is not attached here, so bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.item_same_city_emptyview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSameCityEmptyviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each null lookup into a jump to the shared error path below instead
    // of repeating the throw five times.
    missingId: {
      id = R.id.emptyview_content;
      HandyTextView emptyviewContent = (HandyTextView) rootView.findViewById(id);
      if (emptyviewContent == null) {
        break missingId;
      }

      id = R.id.emptyview_desc;
      HandyTextView emptyviewDesc = (HandyTextView) rootView.findViewById(id);
      if (emptyviewDesc == null) {
        break missingId;
      }

      id = R.id.emptyview_icon;
      ImageView emptyviewIcon = (ImageView) rootView.findViewById(id);
      if (emptyviewIcon == null) {
        break missingId;
      }

      id = R.id.nearby_btn_empty_location;
      TextView nearbyBtnEmptyLocation = (TextView) rootView.findViewById(id);
      if (nearbyBtnEmptyLocation == null) {
        break missingId;
      }

      id = R.id.tv_goto_publish;
      TextView tvGotoPublish = (TextView) rootView.findViewById(id);
      if (tvGotoPublish == null) {
        break missingId;
      }

      return new ItemSameCityEmptyviewBinding((LinearLayout) rootView, emptyviewContent,
          emptyviewDesc, emptyviewIcon, nearbyBtnEmptyLocation, tvGotoPublish);
    }
    // The name is resolved through the root view's own Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
