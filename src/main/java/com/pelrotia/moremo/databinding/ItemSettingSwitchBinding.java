/*
 * Binds the item_setting_switch layout by inflating it straight into a caller's container, which
 * then serves as the root. Inflate adds the layout's views to parent and binds parent itself, so
 * the switch and three text views are found among the parent's children, and a missing one makes
 * bind throw.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.MomoSwitchButton;
import com.pelrotia.moremo.R;

import java.util.Objects;

public final class ItemSettingSwitchBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever container the views were inflated into, not a
   * root the layout declares.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MomoSwitchButton msbSetting;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  private ItemSettingSwitchBinding(@NonNull View rootView, @NonNull MomoSwitchButton msbSetting,
      @NonNull TextView tvContent, @NonNull TextView tvTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.msbSetting = msbSetting;
    this.tvContent = tvContent;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Has no overload without a parent: the views can only be placed into an existing container.
   */
  @NonNull
  public static ItemSettingSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a NullPointerException carrying the message "parent" before inflation begins.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent because the root is non-null.
    inflater.inflate(R.layout.item_setting_switch, parent);
    // Binds parent, not the return value of inflate, so getRoot later returns the caller's
    // container; lookups search all of parent, which may also hold other children.
    return bind(parent);
  }

  @NonNull
  public static ItemSettingSwitchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break names the first missing view; if msb_setting is
    // found but tv_content is not, the message names tv_content.
    missingId: {
      id = R.id.msb_setting;
      MomoSwitchButton msbSetting = rootView.findViewById(id);
      if (msbSetting == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // No cast here, since any View can serve as the root.
      return new ItemSettingSwitchBinding(rootView, msbSetting, tvContent, tvTag, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
