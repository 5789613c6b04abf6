/*
 * Gives typed access to the icon and text of layout_toggle_image_button. inflate adds the layout's
 * views directly into the caller's parent and binds that parent, so getRoot returns the parent
 * rather than a view created here. bind requires both IDs to be found under the given root before
 * it builds an instance.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

import java.util.Objects;

public final class LayoutToggleImageButtonBinding implements ViewBinding {
  /**
   * Plain View because it is the caller's container after inflate, whose type this class does not
   * know.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView toggleIcon;

  @NonNull
  public final TextView toggleText;

  private LayoutToggleImageButtonBinding(@NonNull View rootView, @NonNull ImageView toggleIcon,
      @NonNull TextView toggleText) {
    this.rootView = rootView;
    this.toggleIcon = toggleIcon;
    this.toggleText = toggleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToggleImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The views are always merged into parent, so a null parent is rejected before inflating.
    Objects.requireNonNull(parent, "parent");
    // Passing parent as root attaches the views to it, which is why bind searches parent and the
    // return value is discarded.
    inflater.inflate(R.layout.layout_toggle_image_button, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutToggleImageButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing toggle_icon breaks out before toggle_text is looked up, so id then still names
    // toggle_icon for the exception below.
    missingId: {
      id = R.id.toggle_icon;
      ImageView toggleIcon = rootView.findViewById(id);
      if (toggleIcon == null) {
        break missingId;
      }

      id = R.id.toggle_text;
      TextView toggleText = rootView.findViewById(id);
      if (toggleText == null) {
        break missingId;
      }

      return new LayoutToggleImageButtonBinding(rootView, toggleIcon, toggleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
