/*
 * Holds typed references to the six required views of the activity_logoff_home layout, whose root
 * is a RelativeLayout. Both inflate overloads create the layout and pass it to bind. bind looks up
 * each view by id and builds the holder. If any view is absent, bind throws a NullPointerException
 * naming that id's resource.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.ui.CustomToolbar;
import com.pelrotia.moremo.view.ShadowCornerButton;

/**
 * A view binding class for the layout activity_logoff_home.xml.
 */
public final class ActivityLogoffHomeBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, so callers receive the inflated layout, not
   * a parent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShadowCornerButton btnLogoff;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ScrollView svLogoffContent;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final TextView tvLogoffCondition;

  @NonNull
  public final TextView tvLogoffInstruction;

  private ActivityLogoffHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ShadowCornerButton btnLogoff, @NonNull LinearLayout llBottom,
      @NonNull ScrollView svLogoffContent, @NonNull CustomToolbar toolbar,
      @NonNull TextView tvLogoffCondition, @NonNull TextView tvLogoffInstruction) {
    this.rootView = rootView;
    this.btnLogoff = btnLogoff;
    this.llBottom = llBottom;
    this.svLogoffContent = svLogoffContent;
    this.toolbar = toolbar;
    this.tvLogoffCondition = tvLogoffCondition;
    this.tvLogoffInstruction = tvLogoffInstruction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoffHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoffHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand. The result is therefore the
    // inflated root rather than the parent, which inflate with attach true would return.
    View root = inflater.inflate(R.layout.activity_logoff_home, parent, false);
    // Passing true with a null parent fails at addView, so a parent is required whenever
    // attachToParent is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoffHomeBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up. When the block is left early, the error names exactly
    // the view that was missing.
    int id;
    // Any break leaves this labelled block and falls through to the throw below. Only the full
    // success path returns from inside the block.
    missingId: {
      id = R.id.btn_logoff;
      ShadowCornerButton btnLogoff = (ShadowCornerButton) rootView.findViewById(id);
      if (btnLogoff == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = (LinearLayout) rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.sv_logoff_content;
      ScrollView svLogoffContent = (ScrollView) rootView.findViewById(id);
      if (svLogoffContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = (CustomToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_logoff_condition;
      TextView tvLogoffCondition = (TextView) rootView.findViewById(id);
      if (tvLogoffCondition == null) {
        break missingId;
      }

      id = R.id.tv_logoff_instruction;
      TextView tvLogoffInstruction = (TextView) rootView.findViewById(id);
      if (tvLogoffInstruction == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so binding a view of another type throws
      // ClassCastException.
      return new ActivityLogoffHomeBinding((RelativeLayout) rootView, btnLogoff, llBottom,
          svLogoffContent, toolbar, tvLogoffCondition, tvLogoffInstruction);
    }
    // getResourceName yields the id's full resource name, for example package:id/toolbar, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
