/*
 * Wraps the inflated activity_chat layout in typed fields, so chat-screen code can reach each
 * widget without its own lookups or casts. Instances come only from bind, because the constructor
 * is private. The two inflate overloads inflate the layout and pass its root to bind. bind looks
 * up each required id under that root in a fixed order and throws at the first id it cannot find.
 * Otherwise it hands the found views, plus two child bindings built from the panel_gift and
 * tool_bar views, to the constructor. Every field is final and set once, so a binding never
 * changes after it is built.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelFrameLayout;

import com.sunhapper.x.spedit.view.SpXEditText;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.widget.AudioInputTouchBar;
import com.pelrotia.moremo.biz.chat.widget.IntimateProgressLayout;
import com.pelrotia.moremo.biz.common.widget.RewardProgressView;
import com.pelrotia.moremo.biz.common.widget.video.MDDVideoView;
import com.pelrotia.moremo.biz.gift.anim.view.GiftPlayWholeView;
import com.pelrotia.moremo.ui.ArrowTextView;
import com.pelrotia.moremo.view.floatnotification.view.FloatNotificationBar;
import com.pelrotia.moremo.view.qmui.layout.QMUIFrameLayout;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot(). The same root
 * object is also exposed publicly as rlChatRoot, because bind passes one cast view for both.
 */
public final class ActivityChatBinding implements ViewBinding {
    /**
     * Private, so the root is reached through getRoot(). It is the view given to bind, cast to
     * ConstraintLayout, and is the same object as rlChatRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Non-null for the binding's whole life, because bind returns a binding only after every
     * lookup is non-null. bind casts whatever view carries btn_chat_send to QMUIFrameLayout, so
     * the layout must declare that type there. Otherwise bind fails with ClassCastException rather
     * than the missing-view exception.
     */
    @NonNull
    public final QMUIFrameLayout btnChatSend;
    /**
     * Found by its own id from the root, not through btnChatSend. It resolves wherever
     * btn_chat_send_text sits in the tree, and moving it in the XML needs no change here.
     */
    @NonNull
    public final Button btnChatSendText;
    /**
     * A custom view type. Like every typed field, it depends on the cast in bind matching the
     * class the layout declares for bubble_video.
     */
    @NonNull
    public final ArrowTextView bubbleVideo;
    /**
     * A ViewStub stays a placeholder until code inflates it. After inflation Android removes the
     * stub from its parent, but this field keeps pointing at the stub object, not at the inflated
     * content. Code must keep the view returned by inflate(). A second inflate() call on the same
     * stub fails because it no longer has a parent.
     */
    @NonNull
    public final ViewStub chatAudioRecordPanelStub;
    /**
     * The same stub rules apply: this reference stays the stub itself even after the stub is
     * inflated.
     */
    @NonNull
    public final ViewStub chatBottomAdBanners;
    /**
     * Another stub. The view it inflates is not reachable through this field.
     */
    @NonNull
    public final ViewStub chatRoomTipVs;
    /**
     * A ConstraintLayout separate from the root, found by cl_chat_bottom_tools. Only rootView and
     * rlChatRoot share an object.
     */
    @NonNull
    public final ConstraintLayout clChatBottomTools;
    /**
     * A project widget cast from cl_input_audio. Its type decides which methods callers can use
     * without a further cast.
     */
    @NonNull
    public final AudioInputTouchBar clInputAudio;
    /**
     * Typed only as FrameLayout, so callers get the FrameLayout API unless they cast again.
     */
    @NonNull
    public final FrameLayout cpEffectArea;
    /**
     * A second ConstraintLayout found by editor_layout, distinct from clChatBottomTools and from
     * the root.
     */
    @NonNull
    public final ConstraintLayout editorLayout;
    /**
     * Typed as SpXEditText, the edit-text class from the imported spedit library, rather than a
     * plain EditText. Its extra API is reachable without casting.
     */
    @NonNull
    public final SpXEditText etChatMessage;
    /**
     * One of eight fields typed FrameLayout. Their constructor parameters share that type, so a
     * swapped argument would still compile while wiring the wrong view.
     */
    @NonNull
    public final FrameLayout flBg;
    /**
     * Found by fl_bg_iv, which bind looks up right after fl_bg.
     */
    @NonNull
    public final FrameLayout flBgIv;
    /**
     * Found by fl_bottom. The lookups for the three fl_bottom_container and fl_bottom_tip ids
     * follow it in bind.
     */
    @NonNull
    public final FrameLayout flBottom;
    /**
     * Typed FrameLayout and cast from fl_bottom_container.
     */
    @NonNull
    public final FrameLayout flBottomContainer;
    /**
     * Cast from fl_bottom_container_input.
     */
    @NonNull
    public final FrameLayout flBottomContainerInput;
    /**
     * Cast from fl_bottom_tip.
     */
    @NonNull
    public final FrameLayout flBottomTip;
    /**
     * Declared as LinearLayout although its name starts like the FrameLayout fields. bind casts
     * the view at fl_container_tip to LinearLayout, so code must treat it as a LinearLayout.
     */
    @NonNull
    public final LinearLayout flContainerTip;
    /**
     * Typed FrameLayout and cast from fl_container_top.
     */
    @NonNull
    public final FrameLayout flContainerTop;
    /**
     * A project FloatNotificationBar cast from fnb_chat. The layout must declare that class at
     * this id.
     */
    @NonNull
    public final FloatNotificationBar fnbChat;
    /**
     * A project GiftPlayWholeView cast from gift_effect_view.
     */
    @NonNull
    public final GiftPlayWholeView giftEffectView;
    /**
     * A ViewStub. After inflation, the inflated content must be kept from inflate()'s return
     * value, not read from this field.
     */
    @NonNull
    public final ViewStub groupBottomCp;
    /**
     * A stub with the same rules as the other ViewStub fields.
     */
    @NonNull
    public final ViewStub groupBottomMentionEntry;
    /**
     * A stub found by group_rank_vs.
     */
    @NonNull
    public final ViewStub groupRankVs;
    /**
     * Its id is written in camel case (R.id.intimacyPg), unlike the snake-case ids around it.
     * Renaming the id in the layout means changing the lookup in bind to match.
     */
    @NonNull
    public final IntimateProgressLayout intimacyPg;
    /**
     * First of ten ImageView fields, filled in bind from iv_bg through iv_chat_weixin in that
     * order. Because the constructor takes ten ImageView parameters in a row, their order must
     * match the field assignments exactly. A mismatch still compiles but hands a different icon to
     * each field.
     */
    @NonNull
    public final ImageView ivBg;
    /**
     * Cast from iv_bottom_input_toggle.
     */
    @NonNull
    public final ImageView ivBottomInputToggle;
    /**
     * Cast from iv_chat_audio.
     */
    @NonNull
    public final ImageView ivChatAudio;
    /**
     * Cast from iv_chat_campaign.
     */
    @NonNull
    public final ImageView ivChatCampaign;
    /**
     * Cast from iv_chat_emotion.
     */
    @NonNull
    public final ImageView ivChatEmotion;
    /**
     * Cast from iv_chat_gift.
     */
    @NonNull
    public final ImageView ivChatGift;
    /**
     * Cast from iv_chat_photo.
     */
    @NonNull
    public final ImageView ivChatPhoto;
    /**
     * Cast from iv_chat_red_envelope.
     */
    @NonNull
    public final ImageView ivChatRedEnvelope;
    /**
     * Cast from iv_chat_video.
     */
    @NonNull
    public final ImageView ivChatVideo;
    /**
     * Cast from iv_chat_weixin. This is the last ImageView lookup in bind.
     */
    @NonNull
    public final ImageView ivChatWeixin;
    /**
     * One of two LinearLayout fields filled right after the icons. Its parameter sits next to
     * llInputText's in the constructor.
     */
    @NonNull
    public final LinearLayout llInputContainer;
    /**
     * Cast from ll_input_text.
     */
    @NonNull
    public final LinearLayout llInputText;
    /**
     * A stub found by message_emoteview_vs. The same inflation rules as the other stubs apply.
     */
    @NonNull
    public final ViewStub messageEmoteviewVs;
    /**
     * A nested binding, not a view. bind finds the view with id panel_gift as a plain View, then
     * passes it to LayoutBaseGiftPanelV3Binding.bind. Anything that call throws leaves this method
     * uncaught, so a failure inside the gift panel surfaces from the child binding, not from the
     * exception at the end of bind here.
     */
    @NonNull
    public final LayoutBaseGiftPanelV3Binding panelGift;
    /**
     * Typed as the imported kpswitch library's panel frame layout and cast from panel_root. The
     * layout must use that class for the cast to succeed.
     */
    @NonNull
    public final KPSwitchFSPanelFrameLayout panelRoot;
    /**
     * The same object as rootView: bind passes the cast root view for both constructor parameters.
     * Changes made through either field are visible through the other and through getRoot().
     */
    @NonNull
    public final ConstraintLayout rlChatRoot;
    /**
     * The chat message list, typed RecyclerView. Its adapter and layout manager are not set here,
     * so the caller must attach them.
     */
    @NonNull
    public final RecyclerView rvChat;
    /**
     * A stub found by single_invite_video_vs.
     */
    @NonNull
    public final ViewStub singleInviteVideoVs;
    /**
     * A SwipeRefreshLayout. It is cast from swipe_layout like the other typed fields, so the
     * layout must declare that class there.
     */
    @NonNull
    public final SwipeRefreshLayout swipeLayout;
    /**
     * A stub found by tip_view_vs.
     */
    @NonNull
    public final ViewStub tipViewVs;
    /**
     * A second nested binding. bind finds tool_bar as a plain View and passes it to
     * LayoutChatToolBarBinding.bind, so views inside the toolbar are reached through this object.
     * Failures in that call propagate out of this class's bind unchanged.
     */
    @NonNull
    public final LayoutChatToolBarBinding toolBar;
    /**
     * Cast from tv_unread. This is the only plain TextView field.
     */
    @NonNull
    public final TextView tvUnread;
    /**
     * Kept as a plain View, with no cast in bind. Any widget type carrying v_flag_audio is
     * accepted, and callers get only the View API.
     */
    @NonNull
    public final View vFlagAudio;
    /**
     * An uncast View found by v_flag_video.
     */
    @NonNull
    public final View vFlagVideo;
    /**
     * An uncast View found by v_gift_panel_fake.
     */
    @NonNull
    public final View vGiftPanelFake;
    /**
     * Typed as the project's MDDVideoView and cast from video_v.
     */
    @NonNull
    public final MDDVideoView videoV;
    /**
     * Cast from vp_voice_reward to RewardProgressView.
     */
    @NonNull
    public final RewardProgressView vpVoiceReward;
    /**
     * The last stub and the last lookup in bind. Its non-null check guards the constructor call.
     */
    @NonNull
    public final ViewStub vsBottomReplyBubble;

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the concrete root
     * type without a cast. It returns the same object on every call.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so bind is the only way to build an instance. Parameters follow the field order,
     * which is the alphabetical order of the view ids. Adding a view means adding a field, a
     * parameter in the matching position, a lookup block in bind, and an argument in the call
     * there. Several runs of same-typed parameters mean the compiler cannot catch a misplaced
     * argument.
     */
    private ActivityChatBinding(@NonNull ConstraintLayout constraintLayout, @NonNull QMUIFrameLayout qMUIFrameLayout, @NonNull Button button, @NonNull ArrowTextView arrowTextView, @NonNull ViewStub viewStub, @NonNull ViewStub viewStub2, @NonNull ViewStub viewStub3, @NonNull ConstraintLayout constraintLayout2, @NonNull AudioInputTouchBar audioInputTouchBar, @NonNull FrameLayout frameLayout, @NonNull ConstraintLayout constraintLayout3, @NonNull SpXEditText spXEditText, @NonNull FrameLayout frameLayout2, @NonNull FrameLayout frameLayout3, @NonNull FrameLayout frameLayout4, @NonNull FrameLayout frameLayout5, @NonNull FrameLayout frameLayout6, @NonNull FrameLayout frameLayout7, @NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout8, @NonNull FloatNotificationBar floatNotificationBar, @NonNull GiftPlayWholeView giftPlayWholeView, @NonNull ViewStub viewStub4, @NonNull ViewStub viewStub5, @NonNull ViewStub viewStub6, @NonNull IntimateProgressLayout intimateProgressLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull ImageView imageView8, @NonNull ImageView imageView9, @NonNull ImageView imageView10, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull ViewStub viewStub7, @NonNull LayoutBaseGiftPanelV3Binding layoutBaseGiftPanelV3Binding, @NonNull KPSwitchFSPanelFrameLayout kPSwitchFSPanelFrameLayout, @NonNull ConstraintLayout constraintLayout4, @NonNull RecyclerView recyclerView, @NonNull ViewStub viewStub8, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ViewStub viewStub9, @NonNull LayoutChatToolBarBinding layoutChatToolBarBinding, @NonNull TextView textView, @NonNull View view, @NonNull View view2, @NonNull View view3, @NonNull MDDVideoView mDDVideoView, @NonNull RewardProgressView rewardProgressView, @NonNull ViewStub viewStub10) {
        this.rootView = constraintLayout;
        this.btnChatSend = qMUIFrameLayout;
        this.btnChatSendText = button;
        this.bubbleVideo = arrowTextView;
        this.chatAudioRecordPanelStub = viewStub;
        this.chatBottomAdBanners = viewStub2;
        this.chatRoomTipVs = viewStub3;
        this.clChatBottomTools = constraintLayout2;
        this.clInputAudio = audioInputTouchBar;
        this.cpEffectArea = frameLayout;
        this.editorLayout = constraintLayout3;
        this.etChatMessage = spXEditText;
        this.flBg = frameLayout2;
        this.flBgIv = frameLayout3;
        this.flBottom = frameLayout4;
        this.flBottomContainer = frameLayout5;
        this.flBottomContainerInput = frameLayout6;
        this.flBottomTip = frameLayout7;
        this.flContainerTip = linearLayout;
        this.flContainerTop = frameLayout8;
        this.fnbChat = floatNotificationBar;
        this.giftEffectView = giftPlayWholeView;
        this.groupBottomCp = viewStub4;
        this.groupBottomMentionEntry = viewStub5;
        this.groupRankVs = viewStub6;
        this.intimacyPg = intimateProgressLayout;
        this.ivBg = imageView;
        this.ivBottomInputToggle = imageView2;
        this.ivChatAudio = imageView3;
        this.ivChatCampaign = imageView4;
        this.ivChatEmotion = imageView5;
        this.ivChatGift = imageView6;
        this.ivChatPhoto = imageView7;
        this.ivChatRedEnvelope = imageView8;
        this.ivChatVideo = imageView9;
        this.ivChatWeixin = imageView10;
        this.llInputContainer = linearLayout2;
        this.llInputText = linearLayout3;
        this.messageEmoteviewVs = viewStub7;
        this.panelGift = layoutBaseGiftPanelV3Binding;
        this.panelRoot = kPSwitchFSPanelFrameLayout;
        // bind passes constraintLayout3, the cast root, both here and as the first argument. That
        // is why rlChatRoot and rootView hold one object.
        this.rlChatRoot = constraintLayout4;
        this.rvChat = recyclerView;
        this.singleInviteVideoVs = viewStub8;
        this.swipeLayout = swipeRefreshLayout;
        this.tipViewVs = viewStub9;
        this.toolBar = layoutChatToolBarBinding;
        this.tvUnread = textView;
        this.vFlagAudio = view;
        this.vFlagVideo = view2;
        this.vGiftPanelFake = view3;
        this.videoV = mDDVideoView;
        this.vpVoiceReward = rewardProgressView;
        this.vsBottomReplyBubble = viewStub10;
    }

    /**
     * Delegates with no parent and no attach. With a null parent, LayoutInflater cannot create
     * layout params for the root, so the root's layout_* attributes from the XML are not applied
     * until the caller adds it to a container.
     */
    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates activity_chat and binds it. When attachToParent is true, viewGroup must be
     * non-null, because the method calls addView on it directly.
     */
    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the inflater from attaching. With a non-null viewGroup,
        // LayoutInflater still builds layout params from that parent, so the root keeps its XML
        // layout attributes when added below. With a null viewGroup, those attributes are dropped.
        View inflate = layoutInflater.inflate(R.layout.activity_chat, viewGroup, false);
        // Attaching here, rather than through the inflater, returns the inflated root itself for
        // bind. It also makes a null viewGroup with attachToParent true fail with
        // NullPointerException before any binding takes place.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after any addView. When a required view is missing and bind throws, the
        // inflated root has already been added to viewGroup.
        return bind(inflate);
    }

    /**
     * Builds the binding from an already-inflated root. Each required view is found by id under
     * the root, and lookups continue only while every earlier one was non-null. Any view with the
     * right ids and types works, including one inflated elsewhere. A root that is not a
     * ConstraintLayout fails with ClassCastException once the lookups reach the root cast.
     */
    @NonNull
    public static ActivityChatBinding bind(@NonNull View view) {
        // missingId always names the id of the lookup currently being tried, because each step
        // overwrites it before calling findViewById. Example: if btn_chat_send is found but
        // btn_chat_send_text is not, missingId is last set to btn_chat_send_text. Every later if
        // is skipped, and the exception at the end reports that id.
        int missingId = R.id.btn_chat_send;
        // findViewById checks the root itself and then its descendants, and returns the first
        // match or null. The result is cast straight to the field type, so a wrong type fails here
        // with ClassCastException.
        QMUIFrameLayout qMUIFrameLayout = (QMUIFrameLayout) view.findViewById(R.id.btn_chat_send);
        // Every required lookup is guarded the same way. A null makes the remaining lookups skip
        // and control fall through to the throw.
        if (qMUIFrameLayout != null) {
            missingId = R.id.btn_chat_send_text;
            Button button = (Button) view.findViewById(R.id.btn_chat_send_text);
            if (button != null) {
                missingId = R.id.bubble_video;
                ArrowTextView arrowTextView = (ArrowTextView) view.findViewById(R.id.bubble_video);
                if (arrowTextView != null) {
                    missingId = R.id.chat_audio_record_panel_stub;
                    ViewStub viewStub = (ViewStub) view.findViewById(R.id.chat_audio_record_panel_stub);
                    if (viewStub != null) {
                        missingId = R.id.chat_bottom_ad_banners;
                        ViewStub viewStub2 = (ViewStub) view.findViewById(R.id.chat_bottom_ad_banners);
                        if (viewStub2 != null) {
                            missingId = R.id.chat_room_tip_vs;
                            ViewStub viewStub3 = (ViewStub) view.findViewById(R.id.chat_room_tip_vs);
                            if (viewStub3 != null) {
                                missingId = R.id.cl_chat_bottom_tools;
                                // This is a separate ConstraintLayout found by id, not the root,
                                // which is cast directly further down.
                                ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.cl_chat_bottom_tools);
                                if (constraintLayout != null) {
                                    missingId = R.id.cl_input_audio;
                                    AudioInputTouchBar audioInputTouchBar = (AudioInputTouchBar) view.findViewById(R.id.cl_input_audio);
                                    if (audioInputTouchBar != null) {
                                        missingId = R.id.cp_effect_area;
                                        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.cp_effect_area);
                                        if (frameLayout != null) {
                                            missingId = R.id.editor_layout;
                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) view.findViewById(R.id.editor_layout);
                                            if (constraintLayout2 != null) {
                                                missingId = R.id.et_chat_message;
                                                SpXEditText spXEditText = (SpXEditText) view.findViewById(R.id.et_chat_message);
                                                if (spXEditText != null) {
                                                    missingId = R.id.fl_bg;
                                                    FrameLayout frameLayout2 = (FrameLayout) view.findViewById(R.id.fl_bg);
                                                    if (frameLayout2 != null) {
                                                        missingId = R.id.fl_bg_iv;
                                                        FrameLayout frameLayout3 = (FrameLayout) view.findViewById(R.id.fl_bg_iv);
                                                        if (frameLayout3 != null) {
                                                            missingId = R.id.fl_bottom;
                                                            FrameLayout frameLayout4 = (FrameLayout) view.findViewById(R.id.fl_bottom);
                                                            if (frameLayout4 != null) {
                                                                missingId = R.id.fl_bottom_container;
                                                                FrameLayout frameLayout5 = (FrameLayout) view.findViewById(R.id.fl_bottom_container);
                                                                if (frameLayout5 != null) {
                                                                    missingId = R.id.fl_bottom_container_input;
                                                                    FrameLayout frameLayout6 = (FrameLayout) view.findViewById(R.id.fl_bottom_container_input);
                                                                    if (frameLayout6 != null) {
                                                                        missingId = R.id.fl_bottom_tip;
                                                                        FrameLayout frameLayout7 = (FrameLayout) view.findViewById(R.id.fl_bottom_tip);
                                                                        if (frameLayout7 != null) {
                                                                            missingId = R.id.fl_container_tip;
                                                                            // Cast to LinearLayout, matching the field type of
                                                                            // flContainerTip despite its fl_ id prefix.
                                                                            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.fl_container_tip);
                                                                            if (linearLayout != null) {
                                                                                missingId = R.id.fl_container_top;
                                                                                FrameLayout frameLayout8 = (FrameLayout) view.findViewById(R.id.fl_container_top);
                                                                                if (frameLayout8 != null) {
                                                                                    missingId = R.id.fnb_chat;
                                                                                    FloatNotificationBar floatNotificationBar = (FloatNotificationBar) view.findViewById(R.id.fnb_chat);
                                                                                    if (floatNotificationBar != null) {
                                                                                        missingId = R.id.gift_effect_view;
                                                                                        GiftPlayWholeView giftPlayWholeView = (GiftPlayWholeView) view.findViewById(R.id.gift_effect_view);
                                                                                        if (giftPlayWholeView != null) {
                                                                                            missingId = R.id.group_bottom_cp;
                                                                                            ViewStub viewStub4 = (ViewStub) view.findViewById(R.id.group_bottom_cp);
                                                                                            if (viewStub4 != null) {
                                                                                                missingId = R.id.group_bottom_mention_entry;
                                                                                                ViewStub viewStub5 = (ViewStub) view.findViewById(R.id.group_bottom_mention_entry);
                                                                                                if (viewStub5 != null) {
                                                                                                    missingId = R.id.group_rank_vs;
                                                                                                    ViewStub viewStub6 = (ViewStub) view.findViewById(R.id.group_rank_vs);
                                                                                                    if (viewStub6 != null) {
                                                                                                        missingId = R.id.intimacyPg;
                                                                                                        IntimateProgressLayout intimateProgressLayout = (IntimateProgressLayout) view.findViewById(R.id.intimacyPg);
                                                                                                        if (intimateProgressLayout != null) {
                                                                                                            missingId = R.id.iv_bg;
                                                                                                            ImageView imageView = (ImageView) view.findViewById(R.id.iv_bg);
                                                                                                            if (imageView != null) {
                                                                                                                missingId = R.id.iv_bottom_input_toggle;
                                                                                                                ImageView imageView2 = (ImageView) view.findViewById(R.id.iv_bottom_input_toggle);
                                                                                                                if (imageView2 != null) {
                                                                                                                    missingId = R.id.iv_chat_audio;
                                                                                                                    ImageView imageView3 = (ImageView) view.findViewById(R.id.iv_chat_audio);
                                                                                                                    if (imageView3 != null) {
                                                                                                                        missingId = R.id.iv_chat_campaign;
                                                                                                                        ImageView imageView4 = (ImageView) view.findViewById(R.id.iv_chat_campaign);
                                                                                                                        if (imageView4 != null) {
                                                                                                                            missingId = R.id.iv_chat_emotion;
                                                                                                                            ImageView imageView5 = (ImageView) view.findViewById(R.id.iv_chat_emotion);
                                                                                                                            if (imageView5 != null) {
                                                                                                                                missingId = R.id.iv_chat_gift;
                                                                                                                                ImageView imageView6 = (ImageView) view.findViewById(R.id.iv_chat_gift);
                                                                                                                                if (imageView6 != null) {
                                                                                                                                    missingId = R.id.iv_chat_photo;
                                                                                                                                    ImageView imageView7 = (ImageView) view.findViewById(R.id.iv_chat_photo);
                                                                                                                                    if (imageView7 != null) {
                                                                                                                                        missingId = R.id.iv_chat_red_envelope;
                                                                                                                                        ImageView imageView8 = (ImageView) view.findViewById(R.id.iv_chat_red_envelope);
                                                                                                                                        if (imageView8 != null) {
                                                                                                                                            missingId = R.id.iv_chat_video;
                                                                                                                                            ImageView imageView9 = (ImageView) view.findViewById(R.id.iv_chat_video);
                                                                                                                                            if (imageView9 != null) {
                                                                                                                                                missingId = R.id.iv_chat_weixin;
                                                                                                                                                ImageView imageView10 = (ImageView) view.findViewById(R.id.iv_chat_weixin);
                                                                                                                                                if (imageView10 != null) {
                                                                                                                                                    missingId = R.id.ll_input_container;
                                                                                                                                                    LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.ll_input_container);
                                                                                                                                                    if (linearLayout2 != null) {
                                                                                                                                                        missingId = R.id.ll_input_text;
                                                                                                                                                        LinearLayout linearLayout3 = (LinearLayout) view.findViewById(R.id.ll_input_text);
                                                                                                                                                        if (linearLayout3 != null) {
                                                                                                                                                            missingId = R.id.message_emoteview_vs;
                                                                                                                                                            ViewStub viewStub7 = (ViewStub) view.findViewById(R.id.message_emoteview_vs);
                                                                                                                                                            if (viewStub7 != null) {
                                                                                                                                                                missingId = R.id.panel_gift;
                                                                                                                                                                // Kept as a plain View, because it only becomes an
                                                                                                                                                                // input to the child binding. The null check makes a
                                                                                                                                                                // missing panel_gift report that id before the child
                                                                                                                                                                // binding is tried.
                                                                                                                                                                View findViewById = view.findViewById(R.id.panel_gift);
                                                                                                                                                                if (findViewById != null) {
                                                                                                                                                                    // Runs the child binding's own checks on the panel.
                                                                                                                                                                    // If that call throws, the exception leaves this
                                                                                                                                                                    // method directly, and missingId is no longer used.
                                                                                                                                                                    LayoutBaseGiftPanelV3Binding bind = LayoutBaseGiftPanelV3Binding.bind(findViewById);
                                                                                                                                                                    // Set after the child binding succeeds, so a later
                                                                                                                                                                    // missing view is still reported by its own id.
                                                                                                                                                                    missingId = R.id.panel_root;
                                                                                                                                                                    KPSwitchFSPanelFrameLayout kPSwitchFSPanelFrameLayout = (KPSwitchFSPanelFrameLayout) view.findViewById(R.id.panel_root);
                                                                                                                                                                    if (kPSwitchFSPanelFrameLayout != null) {
                                                                                                                                                                        // The root is not searched for. It is cast in place,
                                                                                                                                                                        // at the point where rlChatRoot falls in the
                                                                                                                                                                        // alphabetical lookup order. The cast needs no null
                                                                                                                                                                        // check because view is a required argument. A root
                                                                                                                                                                        // of another type throws ClassCastException here,
                                                                                                                                                                        // after all earlier lookups have passed.
                                                                                                                                                                        ConstraintLayout constraintLayout3 = (ConstraintLayout) view;
                                                                                                                                                                        // Lookups resume with rv_chat after the root cast.
                                                                                                                                                                        missingId = R.id.rv_chat;
                                                                                                                                                                        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_chat);
                                                                                                                                                                        if (recyclerView != null) {
                                                                                                                                                                            missingId = R.id.single_invite_video_vs;
                                                                                                                                                                            ViewStub viewStub8 = (ViewStub) view.findViewById(R.id.single_invite_video_vs);
                                                                                                                                                                            if (viewStub8 != null) {
                                                                                                                                                                                missingId = R.id.swipe_layout;
                                                                                                                                                                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
                                                                                                                                                                                if (swipeRefreshLayout != null) {
                                                                                                                                                                                    missingId = R.id.tip_view_vs;
                                                                                                                                                                                    ViewStub viewStub9 = (ViewStub) view.findViewById(R.id.tip_view_vs);
                                                                                                                                                                                    if (viewStub9 != null) {
                                                                                                                                                                                        missingId = R.id.tool_bar;
                                                                                                                                                                                        // Found as a plain View, like panel_gift, so it can
                                                                                                                                                                                        // be handed to the toolbar's child binding.
                                                                                                                                                                                        View findViewById2 = view.findViewById(R.id.tool_bar);
                                                                                                                                                                                        if (findViewById2 != null) {
                                                                                                                                                                                            // Builds the nested toolbar binding. Its exceptions
                                                                                                                                                                                            // propagate unchanged, as with the gift panel.
                                                                                                                                                                                            LayoutChatToolBarBinding bind2 = LayoutChatToolBarBinding.bind(findViewById2);
                                                                                                                                                                                            missingId = R.id.tv_unread;
                                                                                                                                                                                            TextView textView = (TextView) view.findViewById(R.id.tv_unread);
                                                                                                                                                                                            if (textView != null) {
                                                                                                                                                                                                missingId = R.id.v_flag_audio;
                                                                                                                                                                                                // Not cast: vFlagAudio, vFlagVideo and
                                                                                                                                                                                                // vGiftPanelFake are stored as plain View, so only
                                                                                                                                                                                                // their presence is checked.
                                                                                                                                                                                                View findViewById3 = view.findViewById(R.id.v_flag_audio);
                                                                                                                                                                                                if (findViewById3 != null) {
                                                                                                                                                                                                    missingId = R.id.v_flag_video;
                                                                                                                                                                                                    View findViewById4 = view.findViewById(R.id.v_flag_video);
                                                                                                                                                                                                    if (findViewById4 != null) {
                                                                                                                                                                                                        missingId = R.id.v_gift_panel_fake;
                                                                                                                                                                                                        View findViewById5 = view.findViewById(R.id.v_gift_panel_fake);
                                                                                                                                                                                                        if (findViewById5 != null) {
                                                                                                                                                                                                            missingId = R.id.video_v;
                                                                                                                                                                                                            MDDVideoView mDDVideoView = (MDDVideoView) view.findViewById(R.id.video_v);
                                                                                                                                                                                                            if (mDDVideoView != null) {
                                                                                                                                                                                                                missingId = R.id.vp_voice_reward;
                                                                                                                                                                                                                RewardProgressView rewardProgressView = (RewardProgressView) view.findViewById(R.id.vp_voice_reward);
                                                                                                                                                                                                                if (rewardProgressView != null) {
                                                                                                                                                                                                                    missingId = R.id.vs_bottom_reply_bubble;
                                                                                                                                                                                                                    ViewStub viewStub10 = (ViewStub) view.findViewById(R.id.vs_bottom_reply_bubble);
                                                                                                                                                                                                                    if (viewStub10 != null) {
                                                                                                                                                                                                                        // Reached only when every lookup and both child
                                                                                                                                                                                                                        // bindings succeeded, so each @NonNull field
                                                                                                                                                                                                                        // receives a real object. constraintLayout3 appears
                                                                                                                                                                                                                        // twice, as the root and as rlChatRoot. The
                                                                                                                                                                                                                        // arguments must stay in constructor order, since
                                                                                                                                                                                                                        // many neighbouring parameters share a type.
                                                                                                                                                                                                                        return new ActivityChatBinding(constraintLayout3, qMUIFrameLayout, button, arrowTextView, viewStub, viewStub2, viewStub3, constraintLayout, audioInputTouchBar, frameLayout, constraintLayout2, spXEditText, frameLayout2, frameLayout3, frameLayout4, frameLayout5, frameLayout6, frameLayout7, linearLayout, frameLayout8, floatNotificationBar, giftPlayWholeView, viewStub4, viewStub5, viewStub6, intimateProgressLayout, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, imageView9, imageView10, linearLayout2, linearLayout3, viewStub7, bind, kPSwitchFSPanelFrameLayout, constraintLayout3, recyclerView, viewStub8, swipeRefreshLayout, viewStub9, bind2, textView, findViewById3, findViewById4, findViewById5, mDDVideoView, rewardProgressView, viewStub10);
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some findViewById returned null, and it names the id held in missingId
        // at that moment. getResourceName yields the package:type/entry form, so a missing
        // tv_unread produces a message ending in id/tv_unread. NullPointerException is unchecked,
        // so callers need not declare it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
