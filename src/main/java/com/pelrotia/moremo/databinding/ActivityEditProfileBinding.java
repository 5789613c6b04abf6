/*
 * Binds the edit-profile layout to typed fields: a LinearLayout root, a FrameLayout, thirteen
 * ItemEditProfile rows, a RecyclerView, a CustomToolbar, a TextView, and the item_audio view
 * wrapped in its own ItemEditAudioBinding. inflate hands the inflated root to bind. bind resolves
 * eighteen ids in a fixed order and stops at the first one not found, throwing a
 * NullPointerException that names it. The item_audio view is found here as a plain View and then
 * passed to ItemEditAudioBinding.bind, whose result is what gets stored.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.user.profile.components.ItemEditProfile;
import com.pelrotia.moremo.ui.CustomToolbar;

/**
 * Every public field is final and set once in the private constructor, so a binding's view
 * references never change after bind returns.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout boxMotto;

  /**
   * Holds a binding rather than a view: the view found under item_audio, as wrapped by
   * ItemEditAudioBinding.bind.
   */
  @NonNull
  public final ItemEditAudioBinding itemAudio;

  @NonNull
  public final ItemEditProfile itemBirthday;

  @NonNull
  public final ItemEditProfile itemDatingPurpose;

  @NonNull
  public final ItemEditProfile itemEducation;

  @NonNull
  public final ItemEditProfile itemHeight;

  @NonNull
  public final ItemEditProfile itemHometown;

  @NonNull
  public final ItemEditProfile itemIncome;

  @NonNull
  public final ItemEditProfile itemJob;

  @NonNull
  public final ItemEditProfile itemNickName;

  @NonNull
  public final ItemEditProfile itemRealMan;

  @NonNull
  public final ItemEditProfile itemVideoIntroduce;

  @NonNull
  public final ItemEditProfile itemWechat;

  @NonNull
  public final ItemEditProfile itemWeight;

  @NonNull
  public final ItemEditProfile itemWriteMotto;

  @NonNull
  public final RecyclerView ryAvatars;

  @NonNull
  public final CustomToolbar toolBar;

  @NonNull
  public final TextView tvMotto;

  /**
   * Private, so the only way to get an instance is through bind, once all eighteen lookups have
   * passed.
   */
  private ActivityEditProfileBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout boxMotto,
      @NonNull ItemEditAudioBinding itemAudio, @NonNull ItemEditProfile itemBirthday,
      @NonNull ItemEditProfile itemDatingPurpose, @NonNull ItemEditProfile itemEducation,
      @NonNull ItemEditProfile itemHeight, @NonNull ItemEditProfile itemHometown,
      @NonNull ItemEditProfile itemIncome, @NonNull ItemEditProfile itemJob,
      @NonNull ItemEditProfile itemNickName, @NonNull ItemEditProfile itemRealMan,
      @NonNull ItemEditProfile itemVideoIntroduce, @NonNull ItemEditProfile itemWechat,
      @NonNull ItemEditProfile itemWeight, @NonNull ItemEditProfile itemWriteMotto,
      @NonNull RecyclerView ryAvatars, @NonNull CustomToolbar toolBar, @NonNull TextView tvMotto) {
    this.rootView = rootView;
    this.boxMotto = boxMotto;
    this.itemAudio = itemAudio;
    this.itemBirthday = itemBirthday;
    this.itemDatingPurpose = itemDatingPurpose;
    this.itemEducation = itemEducation;
    this.itemHeight = itemHeight;
    this.itemHometown = itemHometown;
    this.itemIncome = itemIncome;
    this.itemJob = itemJob;
    this.itemNickName = itemNickName;
    this.itemRealMan = itemRealMan;
    this.itemVideoIntroduce = itemVideoIntroduce;
    this.itemWechat = itemWechat;
    this.itemWeight = itemWeight;
    this.itemWriteMotto = itemWriteMotto;
    this.ryAvatars = ryAvatars;
    this.toolBar = toolBar;
    this.tvMotto = tvMotto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: the root is created unattached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it when asked, so bind still gets the
    // layout's own root. A true attachToParent needs a non-null parent, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in the listed order and stop at the first miss. If both tool_bar and tv_motto
    // were absent, the break fires at tool_bar, so only that name is reported and tv_motto is
    // never looked up.
    missingId: {
      id = R.id.box_motto;
      // First lookup: a missing box_motto is reported before any other id is tried.
      FrameLayout boxMotto = rootView.findViewById(id);
      if (boxMotto == null) {
        break missingId;
      }

      id = R.id.item_audio;
      // Typed as plain View because only the wrapping binding is kept; a null here breaks before
      // ItemEditAudioBinding.bind is reached.
      View itemAudio = rootView.findViewById(id);
      if (itemAudio == null) {
        break missingId;
      }
      // Called in the middle of the sequence, so it runs before item_birthday and every later id
      // is checked.
      ItemEditAudioBinding binditemAudio = ItemEditAudioBinding.bind(itemAudio);

      id = R.id.item_birthday;
      ItemEditProfile itemBirthday = rootView.findViewById(id);
      if (itemBirthday == null) {
        break missingId;
      }

      id = R.id.item_dating_purpose;
      ItemEditProfile itemDatingPurpose = rootView.findViewById(id);
      if (itemDatingPurpose == null) {
        break missingId;
      }

      id = R.id.item_education;
      ItemEditProfile itemEducation = rootView.findViewById(id);
      if (itemEducation == null) {
        break missingId;
      }

      id = R.id.item_height;
      ItemEditProfile itemHeight = rootView.findViewById(id);
      if (itemHeight == null) {
        break missingId;
      }

      id = R.id.item_hometown;
      ItemEditProfile itemHometown = rootView.findViewById(id);
      if (itemHometown == null) {
        break missingId;
      }

      id = R.id.item_income;
      ItemEditProfile itemIncome = rootView.findViewById(id);
      if (itemIncome == null) {
        break missingId;
      }

      id = R.id.item_job;
      ItemEditProfile itemJob = rootView.findViewById(id);
      if (itemJob == null) {
        break missingId;
      }

      id = R.id.item_nick_name;
      ItemEditProfile itemNickName = rootView.findViewById(id);
      if (itemNickName == null) {
        break missingId;
      }

      id = R.id.item_real_man;
      ItemEditProfile itemRealMan = rootView.findViewById(id);
      if (itemRealMan == null) {
        break missingId;
      }

      id = R.id.item_video_introduce;
      ItemEditProfile itemVideoIntroduce = rootView.findViewById(id);
      if (itemVideoIntroduce == null) {
        break missingId;
      }

      id = R.id.item_wechat;
      ItemEditProfile itemWechat = rootView.findViewById(id);
      if (itemWechat == null) {
        break missingId;
      }

      id = R.id.item_weight;
      ItemEditProfile itemWeight = rootView.findViewById(id);
      if (itemWeight == null) {
        break missingId;
      }

      id = R.id.item_write_motto;
      ItemEditProfile itemWriteMotto = rootView.findViewById(id);
      if (itemWriteMotto == null) {
        break missingId;
      }

      id = R.id.ry_avatars;
      RecyclerView ryAvatars = rootView.findViewById(id);
      if (ryAvatars == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CustomToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_motto;
      TextView tvMotto = rootView.findViewById(id);
      if (tvMotto == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; another root type throws ClassCastException
      // even after all lookups succeed.
      return new ActivityEditProfileBinding((LinearLayout) rootView, boxMotto, binditemAudio,
          itemBirthday, itemDatingPurpose, itemEducation, itemHeight, itemHometown, itemIncome,
          itemJob, itemNickName, itemRealMan, itemVideoIntroduce, itemWechat, itemWeight,
          itemWriteMotto, ryAvatars, toolBar, tvMotto);
    }
    // Reached only through a break, so id names the single lookup that failed, turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
