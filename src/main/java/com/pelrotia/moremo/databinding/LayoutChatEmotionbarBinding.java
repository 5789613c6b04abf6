/*
 * Wraps the views of the layout_chat_emotionbar layout in one object, so callers reach each of its
 * fourteen child views through a typed final field instead of repeated lookups. inflate adds the
 * layout's views directly into a caller-supplied parent and then hands that parent to bind, so the
 * parent itself becomes the root. bind looks up every required ID under the root in a fixed order.
 * It either builds the binding with all of them or throws, naming the first ID it could not find.
 * Once built, the binding holds no other state, and its fields never change.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.HandyTextView;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.widget.emotion.EmotionRecyclerview;

import java.util.Objects;

public final class LayoutChatEmotionbarBinding implements ViewBinding {
  /**
   * The view the lookups ran against. When the binding comes from inflate, this is the caller's
   * parent, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout emoteHot;

  @NonNull
  public final EmotionRecyclerview emotionPanelView;

  @NonNull
  public final TextView emotionbarGridviewEmptytext;

  @NonNull
  public final ImageView emotionbarIvDelete;

  @NonNull
  public final HandyTextView emotionbarIvNewmark;

  @NonNull
  public final LinearLayout emotionbarLayoutEmotions;

  @NonNull
  public final FrameLayout emotionbarLayoutRightbtnlayout;

  @NonNull
  public final RelativeLayout emotionbarLayoutStorebtn;

  @NonNull
  public final RelativeLayout emotionbarLayoutTabbar;

  @NonNull
  public final HorizontalScrollView emotionbarScrollviewEmotions;

  /**
   * Typed as plain View, so bind does no cast for it and accepts a view of any class under this
   * ID.
   */
  @NonNull
  public final View hotTip;

  @NonNull
  public final ImageView imgCustomEmote;

  @NonNull
  public final ImageView imgDynamicEmote;

  @NonNull
  public final ImageView imgHotEmote;

  /**
   * Private, so that instances come only from bind, which has already confirmed that every
   * argument was found and is non-null.
   */
  private LayoutChatEmotionbarBinding(@NonNull View rootView, @NonNull FrameLayout emoteHot,
      @NonNull EmotionRecyclerview emotionPanelView,
      @NonNull TextView emotionbarGridviewEmptytext, @NonNull ImageView emotionbarIvDelete,
      @NonNull HandyTextView emotionbarIvNewmark, @NonNull LinearLayout emotionbarLayoutEmotions,
      @NonNull FrameLayout emotionbarLayoutRightbtnlayout,
      @NonNull RelativeLayout emotionbarLayoutStorebtn,
      @NonNull RelativeLayout emotionbarLayoutTabbar,
      @NonNull HorizontalScrollView emotionbarScrollviewEmotions, @NonNull View hotTip,
      @NonNull ImageView imgCustomEmote, @NonNull ImageView imgDynamicEmote,
      @NonNull ImageView imgHotEmote) {
    this.rootView = rootView;
    this.emoteHot = emoteHot;
    this.emotionPanelView = emotionPanelView;
    this.emotionbarGridviewEmptytext = emotionbarGridviewEmptytext;
    this.emotionbarIvDelete = emotionbarIvDelete;
    this.emotionbarIvNewmark = emotionbarIvNewmark;
    this.emotionbarLayoutEmotions = emotionbarLayoutEmotions;
    this.emotionbarLayoutRightbtnlayout = emotionbarLayoutRightbtnlayout;
    this.emotionbarLayoutStorebtn = emotionbarLayoutStorebtn;
    this.emotionbarLayoutTabbar = emotionbarLayoutTabbar;
    this.emotionbarScrollviewEmotions = emotionbarScrollviewEmotions;
    this.hotTip = hotTip;
    this.imgCustomEmote = imgCustomEmote;
    this.imgDynamicEmote = imgDynamicEmote;
    this.imgHotEmote = imgHotEmote;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Needs a non-null parent. The two-argument inflate attaches the inflated views to it, and there
   * is no detached variant here, so the binding's root is always the parent passed in.
   */
  @NonNull
  public static LayoutChatEmotionbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a message naming the parameter, rather than letting the inflater run with
    // no parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_chat_emotionbar, parent);
    // Binds against parent rather than the inflate result, because the child views now live under
    // parent and findViewById on it reaches them.
    return bind(parent);
  }

  /**
   * Works on any view whose subtree holds all fourteen IDs. findViewById also checks the view
   * itself, so an ID on rootView counts.
   */
  @NonNull
  public static LayoutChatEmotionbarBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this block, skipping the remaining lookups and the
    // constructor, and falls through to the throw. Success returns from inside the block, so the
    // code after it runs only on a miss.
    missingId: {
      id = R.id.emote_hot;
      // If a view of another class sits under this ID, the cast throws ClassCastException instead
      // of the missing-view error.
      FrameLayout emoteHot = (FrameLayout) rootView.findViewById(id);
      if (emoteHot == null) {
        break missingId;
      }

      id = R.id.emotion_panel_view;
      EmotionRecyclerview emotionPanelView = (EmotionRecyclerview) rootView.findViewById(id);
      if (emotionPanelView == null) {
        break missingId;
      }

      id = R.id.emotionbar_gridview_emptytext;
      TextView emotionbarGridviewEmptytext = (TextView) rootView.findViewById(id);
      if (emotionbarGridviewEmptytext == null) {
        break missingId;
      }

      id = R.id.emotionbar_iv_delete;
      ImageView emotionbarIvDelete = (ImageView) rootView.findViewById(id);
      if (emotionbarIvDelete == null) {
        break missingId;
      }

      id = R.id.emotionbar_iv_newmark;
      HandyTextView emotionbarIvNewmark = (HandyTextView) rootView.findViewById(id);
      if (emotionbarIvNewmark == null) {
        break missingId;
      }

      id = R.id.emotionbar_layout_emotions;
      LinearLayout emotionbarLayoutEmotions = (LinearLayout) rootView.findViewById(id);
      if (emotionbarLayoutEmotions == null) {
        break missingId;
      }

      id = R.id.emotionbar_layout_rightbtnlayout;
      FrameLayout emotionbarLayoutRightbtnlayout = (FrameLayout) rootView.findViewById(id);
      if (emotionbarLayoutRightbtnlayout == null) {
        break missingId;
      }

      id = R.id.emotionbar_layout_storebtn;
      RelativeLayout emotionbarLayoutStorebtn = (RelativeLayout) rootView.findViewById(id);
      if (emotionbarLayoutStorebtn == null) {
        break missingId;
      }

      id = R.id.emotionbar_layout_tabbar;
      RelativeLayout emotionbarLayoutTabbar = (RelativeLayout) rootView.findViewById(id);
      if (emotionbarLayoutTabbar == null) {
        break missingId;
      }

      id = R.id.emotionbar_scrollview_emotions;
      HorizontalScrollView emotionbarScrollviewEmotions = (HorizontalScrollView) rootView.findViewById(id);
      if (emotionbarScrollviewEmotions == null) {
        break missingId;
      }

      id = R.id.hot_tip;
      View hotTip = rootView.findViewById(id);
      if (hotTip == null) {
        break missingId;
      }

      id = R.id.img_custom_emote;
      ImageView imgCustomEmote = (ImageView) rootView.findViewById(id);
      if (imgCustomEmote == null) {
        break missingId;
      }

      id = R.id.img_dynamic_emote;
      ImageView imgDynamicEmote = (ImageView) rootView.findViewById(id);
      if (imgDynamicEmote == null) {
        break missingId;
      }

      id = R.id.img_hot_emote;
      ImageView imgHotEmote = (ImageView) rootView.findViewById(id);
      if (imgHotEmote == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null, which is what lets every field
      // be declared @NonNull.
      return new LayoutChatEmotionbarBinding(rootView, emoteHot, emotionPanelView,
          emotionbarGridviewEmptytext, emotionbarIvDelete, emotionbarIvNewmark,
          emotionbarLayoutEmotions, emotionbarLayoutRightbtnlayout, emotionbarLayoutStorebtn,
          emotionbarLayoutTabbar, emotionbarScrollviewEmotions, hotTip, imgCustomEmote,
          imgDynamicEmote, imgHotEmote);
    }
    // Turns the numeric ID into its package:type/name resource name. For example, a missing
    // emote_hot yields a message ending in id/emote_hot.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view surfaces here as NullPointerException carrying the resource name, instead of
    // as a null field later on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
