/*
 * Binds the continuity gift include, whose layout is inflated straight into a caller-given parent,
 * so the binding's root is that parent rather than a view of its own. inflate requires the parent,
 * inflates into it, and then binds against it. bind resolves eight children in a fixed order, from
 * the background to the title, and returns a binding only when all are found. Otherwise it throws
 * naming the first absent id.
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

import com.talvetra.moremo.view.StrokeTextView;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.gift.anim.view.AdvancedContinuityGiftBackground;
import com.pelrotia.moremo.biz.gift.anim.view.ContinuityGiftView;

import java.util.Objects;

public final class IncludeContinuityGiftViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the layout was inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AdvancedContinuityGiftBackground advancedBackground;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView desc;

  @NonNull
  public final StrokeTextView numb;

  @NonNull
  public final ContinuityGiftView superGift;

  @NonNull
  public final ImageView textBackgroundAnim;

  @NonNull
  public final LinearLayout textLin;

  @NonNull
  public final TextView title;

  private IncludeContinuityGiftViewBinding(@NonNull View rootView,
      @NonNull AdvancedContinuityGiftBackground advancedBackground, @NonNull ImageView avatar,
      @NonNull TextView desc, @NonNull StrokeTextView numb, @NonNull ContinuityGiftView superGift,
      @NonNull ImageView textBackgroundAnim, @NonNull LinearLayout textLin,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.advancedBackground = advancedBackground;
    this.avatar = avatar;
    this.desc = desc;
    this.numb = numb;
    this.superGift = superGift;
    this.textBackgroundAnim = textBackgroundAnim;
    this.textLin = textLin;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeContinuityGiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is "parent", before any
    // inflation happens.
    Objects.requireNonNull(parent, "parent");
    // This two-argument form attaches the inflated content to parent, so the layout's views become
    // the parent's children.
    inflater.inflate(R.layout.include_continuity_gift_view, parent);
    // Binding against parent works because the inflated children now sit inside it; findViewById
    // searches its subtree.
    return bind(parent);
  }

  @NonNull
  public static IncludeContinuityGiftViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is advanced_background, avatar, desc, numb, super_gift, text_background_anim,
    // text_lin, title. If numb and title were both missing, the exception would name numb.
    missingId: {
      id = R.id.advanced_background;
      AdvancedContinuityGiftBackground advancedBackground = rootView.findViewById(id);
      if (advancedBackground == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.numb;
      StrokeTextView numb = rootView.findViewById(id);
      if (numb == null) {
        break missingId;
      }

      id = R.id.super_gift;
      ContinuityGiftView superGift = rootView.findViewById(id);
      if (superGift == null) {
        break missingId;
      }

      id = R.id.text_background_anim;
      ImageView textBackgroundAnim = rootView.findViewById(id);
      if (textBackgroundAnim == null) {
        break missingId;
      }

      id = R.id.text_lin;
      LinearLayout textLin = rootView.findViewById(id);
      if (textLin == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // No cast is needed since the root is kept as a plain View; every child reference is
      // non-null at this point.
      return new IncludeContinuityGiftViewBinding(rootView, advancedBackground, avatar, desc, numb,
          superGift, textBackgroundAnim, textLin, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
