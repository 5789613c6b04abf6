/*
 * Binds the fate animation play layout by inflating it into a caller's parent and finding a single
 * SVGA image view there. getRoot() returns that parent, since the layout adds its content directly
 * into it.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.moremo.R;

public final class LayoutFateAnimPlayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MomoSVGAImageView svgaView;

  private LayoutFateAnimPlayBinding(@NonNull View rootView, @NonNull MomoSVGAImageView svgaView) {
    this.rootView = rootView;
    this.svgaView = svgaView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFateAnimPlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is needed because the content is added straight into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This call attaches the layout to parent and returns parent, so bind searches the parent for
    // the SVGA view.
    inflater.inflate(R.layout.layout_fate_anim_play, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutFateAnimPlayBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // With only one lookup, any break means svga_view was not found under the given view.
    missingId: {
      id = R.id.svga_view;
      MomoSVGAImageView svgaView = rootView.findViewById(id);
      if (svgaView == null) {
        break missingId;
      }

      return new LayoutFateAnimPlayBinding(rootView, svgaView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
