/*
 * Binds the fragment_session_home layout: two ViewStub placeholders, a ScrollViewPager and an
 * included toolbar wrapped in LayoutMainToolBarTabBinding. inflate builds the tree, and bind
 * resolves fate_recommend_entry_vs, pagertabcontent, tip_view_vs and toolbar in that order. A
 * missing view makes bind throw a NullPointerException that names the first missing id.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.framework.view.viewpager.ScrollViewPager;
import com.pelrotia.moremo.R;

public final class FragmentSessionHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the stub, not its content; once inflated, a ViewStub removes itself from the hierarchy,
   * so this reference then points at no view in the tree and the inflated view must be taken from
   * the stub's inflate call.
   */
  @NonNull
  public final ViewStub fateRecommendEntryVs;

  @NonNull
  public final ScrollViewPager pagertabcontent;

  /**
   * Same stub behaviour as fateRecommendEntryVs: only a placeholder until the caller inflates it.
   */
  @NonNull
  public final ViewStub tipViewVs;

  /**
   * Nested binding for the included toolbar layout, built by LayoutMainToolBarTabBinding.bind from
   * the view with id toolbar.
   */
  @NonNull
  public final LayoutMainToolBarTabBinding toolbar;

  private FragmentSessionHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewStub fateRecommendEntryVs, @NonNull ScrollViewPager pagertabcontent,
      @NonNull ViewStub tipViewVs, @NonNull LayoutMainToolBarTabBinding toolbar) {
    this.rootView = rootView;
    this.fateRecommendEntryVs = fateRecommendEntryVs;
    this.pagertabcontent = pagertabcontent;
    this.tipViewVs = tipViewVs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, since inflating with true would return the parent
    // instead of this RelativeLayout root.
    View root = inflater.inflate(R.layout.fragment_session_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.fate_recommend_entry_vs;
      ViewStub fateRecommendEntryVs = rootView.findViewById(id);
      if (fateRecommendEntryVs == null) {
        break missingId;
      }

      id = R.id.pagertabcontent;
      ScrollViewPager pagertabcontent = rootView.findViewById(id);
      if (pagertabcontent == null) {
        break missingId;
      }

      id = R.id.tip_view_vs;
      ViewStub tipViewVs = rootView.findViewById(id);
      if (tipViewVs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutMainToolBarTabBinding binding_toolbar = LayoutMainToolBarTabBinding.bind(toolbar);

      return new FragmentSessionHomeBinding((RelativeLayout) rootView, fateRecommendEntryVs,
          pagertabcontent, tipViewVs, binding_toolbar);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
