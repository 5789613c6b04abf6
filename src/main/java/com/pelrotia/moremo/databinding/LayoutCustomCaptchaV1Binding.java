/*
 * Binds a layout with one EditText and four RoundTextView cells (tvCaptcha1 to tvCaptcha4) as
 * typed final fields. inflate attaches the layout's views into the caller's parent and binds
 * against that parent, so the parent is the root and no new top-level view is created. bind looks
 * up the five IDs in order and throws on the first that is absent, naming its resource.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.common.widget.RoundTextView;

import java.util.Objects;

public final class LayoutCustomCaptchaV1Binding implements ViewBinding {
  /**
   * Refers to the searched view; after inflate this is the caller's parent, so its type is only
   * View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final RoundTextView tvCaptcha1;

  @NonNull
  public final RoundTextView tvCaptcha2;

  @NonNull
  public final RoundTextView tvCaptcha3;

  @NonNull
  public final RoundTextView tvCaptcha4;

  private LayoutCustomCaptchaV1Binding(@NonNull View rootView, @NonNull EditText etPhoneNumber,
      @NonNull RoundTextView tvCaptcha1, @NonNull RoundTextView tvCaptcha2,
      @NonNull RoundTextView tvCaptcha3, @NonNull RoundTextView tvCaptcha4) {
    this.rootView = rootView;
    this.etPhoneNumber = etPhoneNumber;
    this.tvCaptcha1 = tvCaptcha1;
    this.tvCaptcha2 = tvCaptcha2;
    this.tvCaptcha3 = tvCaptcha3;
    this.tvCaptcha4 = tvCaptcha4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomCaptchaV1Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required, since it is both the attach target and the view that bind searches.
    Objects.requireNonNull(parent, "parent");
    // The two-argument form attaches to parent, so any views already in parent with matching IDs
    // could be found by bind as well.
    inflater.inflate(R.layout.layout_custom_captcha_v1, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCustomCaptchaV1Binding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id tracks each lookup in turn, so a break always leaves the failing ID in it.
      id = R.id.et_phone_number;
      EditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_captcha1;
      RoundTextView tvCaptcha1 = rootView.findViewById(id);
      if (tvCaptcha1 == null) {
        break missingId;
      }

      id = R.id.tv_captcha2;
      RoundTextView tvCaptcha2 = rootView.findViewById(id);
      if (tvCaptcha2 == null) {
        break missingId;
      }

      id = R.id.tv_captcha3;
      RoundTextView tvCaptcha3 = rootView.findViewById(id);
      if (tvCaptcha3 == null) {
        break missingId;
      }

      id = R.id.tv_captcha4;
      RoundTextView tvCaptcha4 = rootView.findViewById(id);
      if (tvCaptcha4 == null) {
        break missingId;
      }

      // No cast is needed here because the root is kept as a plain View.
      return new LayoutCustomCaptchaV1Binding(rootView, etPhoneNumber, tvCaptcha1, tvCaptcha2,
          tvCaptcha3, tvCaptcha4);
    }
    // Resolves the failing numeric ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
