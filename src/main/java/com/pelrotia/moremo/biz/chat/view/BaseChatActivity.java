/*
 * Shared chat screen for one conversation partner, held in chatWith: it takes text, image, emote,
 * voice and gift input and hands each send to the presenter. initView builds the lazy stubs, the
 * bottom tools, the keyboard and panel switching and the reversed message list, in that order.
 * initData then restores the stored draft and starts the presenter, and finish or a change of
 * partner writes the draft back. The fields mIsAudioInputModel and isAudioRecording, together with
 * giftPanelItem, let the keyboard, emote panel, gift panel and recorder hide one another. A queue
 * plays couple gift videos one at a time.
 */
package com.pelrotia.moremo.biz.chat.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.im.PhotonIMDatabase;
import com.galravan.photon.im.PhotonIMMessage;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvetra.mmstatistics.event.PVEvent;
import com.talvetra.moremo.base.mvp.BaseMVPActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.ads.entity.CampaignRecommendLocationEntity;
import com.pelrotia.moremo.biz.ads.view.SmallFloatAdsBanner;
import com.pelrotia.moremo.biz.chat.contract.IMChatContract$BaseChatView;
import com.pelrotia.moremo.biz.chat.contract.IMChatContract$IBaseChatPresenter;
import com.pelrotia.moremo.biz.chat.entity.Couple;
import com.pelrotia.moremo.biz.chat.helper.IMHelper;
import com.pelrotia.moremo.biz.chat.widget.AudioRecordLayout;
import com.pelrotia.moremo.biz.chat.widget.ChatAudioRecordPanel;
import com.pelrotia.moremo.biz.chat.widget.emotion.ResizableEmoteInputView;
import com.pelrotia.moremo.biz.common.widget.RewardProgressView;
import com.pelrotia.moremo.biz.gift.anim.bean.GiftEffect;
import com.pelrotia.moremo.biz.gift.anim.view.VideoEffectView;
import com.pelrotia.moremo.biz.gift.v3.V3GiftPanel;
import com.pelrotia.moremo.biz.mine.setting.entity.SwitchSettingEntity;
import com.pelrotia.moremo.biz.pay.view.CoinRechargeDialog;
import com.pelrotia.moremo.databinding.ActivityChatBinding;
import com.pelrotia.moremo.permission.MDDPermissionManager;
import com.pelrotia.moremo.statistics.StasticsUtils;
import com.pelrotia.moremo.statistics.entity.GIOParams;
import com.pelrotia.moremo.view.floatnotification.FloatNotificationHelper;
import com.pelrotia.moremo.view.floatnotification.entity.FloatNotificationEntity;
import com.pelrotia.moremo.view.recyclerview.layoutmanager.LinearLayoutManagerWithSmoothScroller;
import com.pelrotia.moremo.view.tip.MDDTipParam;

import stats.event.BaseEvent.PageNode;
import app.session.util.JsonUtils;
import app.session.util.NumberUtils;
import app.session.util.ScreenUtils;
import app.util3.StatusBarUtils;
import app.statistics.constants.PageConstants;
import common.widget.dialog.ConfirmDialog;
import app.device.NetworkUtils;
import app.util3.StringUtils;
import app.device.executor.HandlerHelper;
import toast.ToastUtils;
import app.ads.campaign.CampaignManager;
import app.gift.player.GiftAnimPlayer;
import app.gift.player.GiftPlayer;
import app.gift.player.MessageUtils;
import app.main.core.biz.chat.PanelConstants;
import app.chat.emotion.EmotionUtils;
import chat.panel.item.GiftPanelItem;
import chat.panel.item.PanelItem;
import gift.anim.effect.GiftBean;
import gift.anim.effect.GiftUserLists;
import app.gift.host.GiftPanelHost;
import app.picture.PictureSelectorUtil;
import app.navigation.AppNavigator;
import app.notify.NotificationPermission;
import app.notify.NotificationSwitchManager;
import app.permission.PermissionUtils;
import app.navigation.action.ActionFactory;
import app.util3.ResourceUtils;
import app.util3.SoundPlayer;
import app.util3.JusticeManager;
import image.glide.ImageLoader2;
import app.ui.popup.LazyViewStub;
import app.ui.toptip.TopTipHelper;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;

/**
 * Subclasses supply chatType, initChatRelation and getGiftReceiverId, and they can override the
 * icon and hook methods. The presenter must already exist when initView runs, because initListView
 * reads its adapter and initAdBannerView reads its banners.
 */
public abstract class BaseChatActivity<Presenter extends IMChatContract$IBaseChatPresenter<?, ?>> extends BaseMVPActivity<ActivityChatBinding, Presenter> implements IMChatContract$BaseChatView, View.OnClickListener, PanelItem.PanelHeightProvider, ResizableEmoteInputView.OnEmoteSelectedListener, GiftPanelHost {

    /**
     * Intent extra holding the partner id. init reads it into chatWith, and onNewIntent compares
     * it with chatWith to detect a change of partner.
     */
    public static final String KEY_USER_INFO = "key_user_info";
    /**
     * Intent extra choosing a panel to open on entry. Only values above zero act: 1 clicks the
     * gift button, 2 clicks the voice/text toggle and 3 clicks the emote button.
     */
    public static final String KEY_DEFAULT_PANEL_INDEX = "key_panel_index";
    public static final String KEY_ENTER_SOURCE = "key_enter_source";

    /**
     * Request code used when opening the system notification settings. onActivityResult matches on
     * it to re-check notification state.
     */
    public static final int REQ_PERMISSION_NOTIFICATION = 1001;

    /**
     * Filled in initView from ScreenUtils; the height is the real screen height.
     */
    public int screenHeight, screenWidth;
    public String chatWith;
    public GiftPlayer<GiftBean> chatGiftPlayer;
    public GiftPanelItem giftPanelItem;
    public TopTipHelper topTipHelper;
    /**
     * Set by showDefaultPanel whenever the intent carries a panel index above zero, even an index
     * the switch in applyDefaultPanelIndex does not handle.
     */
    public boolean isDefaultPanelShowing;
    public String entrySource;
    /**
     * The lazy stubs below are created in initView, and each one gets an inflate listener that
     * binds the view when it is created.
     */
    public LazyViewStub<ChatAudioRecordPanel> mAudioInputProxy;
    public LazyViewStub<ResizableEmoteInputView> mEmoteInputProxy;
    public LazyViewStub<SmallFloatAdsBanner> mAdBannerProxy;
    /**
     * True while the bottom bar shows the press-to-record area instead of the text box. Only
     * toggleInputArea flips it, and it starts false, so the screen opens in text mode.
     */
    private boolean mIsAudioInputModel;
    /**
     * Set by onAudioRecordStart and cleared by onAudioRecordStop and onAudioRecordCancel. While it
     * is true, the input toggle and the emote panel are blocked.
     */
    private boolean isAudioRecording;
    public VideoEffectView cpVideoEffectView;
    /**
     * True while the unread badge is shown for messages that arrived off screen. onScrolled clears
     * it once the newest item comes into view.
     */
    private boolean hasUnreadMessage;
    /**
     * Draft read in initData for the current partner. finish and onNewIntent delete the stored
     * draft only when one was loaded here and the input is now empty.
     */
    private String draftText;
    private FloatNotificationHelper floatNotificationHelper;

    // 新消息到来时是否自动滚到最新
    private boolean autoScrollToNewMsgPos;
    /**
     * Kept so gotoRecharge does not open a second dialog while one is showing, and so onDestroy
     * can dismiss it.
     */
    private CoinRechargeDialog rechargeDialog;

    /**
     * Recorder callbacks registered on clInputAudio in initListener. Start hides the bottom tools
     * and shows the record panel; cancel and finish restore the tools and tell the presenter how
     * recording ended.
     */
    public AudioRecordLayout.AudioRecordListener mAudioRecorderListener = new AudioRecordLayout.AudioRecordListener() {
        @Override
        public void onStart() {
            // If the microphone permission is missing, the layout's recording is cancelled first,
            // so the tools bar is restored and the presenter told to stop. Only then is the
            // permission requested; recording does not resume by itself when it is granted.
            if (PermissionUtils.checkPermission(Manifest.permission.RECORD_AUDIO)) {
                doStartAudioRecord();
            } else {
                onCanceled(false);
                MDDPermissionManager.Companion.getINSTANCE().requestPermission(activity, "CHAT_RECORD_AUDIO", Manifest.permission.RECORD_AUDIO, this::onPermissionResult);
            }

        }

        private void onPermissionResult(Integer result) {
            // Any non-zero result shows the audio rationale dialog. A zero result does nothing, so
            // the user has to press again to record.
            if (result != 0) {
                String permissionDesc = ResourceUtils.getString(R.string.permission_rationale_audio_chat);
                PermissionUtils.showPermissionRationale(BaseChatActivity.this, permissionDesc);
            }
        }

        @Override
        public void onCanceled(boolean inShortTime) {
            // The guard skips view and presenter work once the activity is no longer valid.
            // onAudioRecordCancel still runs, so the record panel hides and isAudioRecording
            // clears in every case.
            if (isValid() && mPresenter != null) {
                ViewGroup clChatBottomTools = mBinding.clChatBottomTools;
                clChatBottomTools.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(clChatBottomTools, View.VISIBLE);
                // The true flag with a duration of 0 tells the presenter this recording is
                // dropped, unlike onFinished, which passes false and the real duration.
                mPresenter.stopRecordAudio(true, 0);
            }
            onAudioRecordCancel();
        }

        @Override
        public void onFakeStart() {
            // Stops any voice message that is playing and plays the stop sound.
            mPresenter.stopCurrAudioMessage();
            SoundPlayer.getInstance().play(R.raw.ms_voice_stoped);
        }

        @Override
        public void onFinished(long duration) {
            MDLog.d("AudioRecorder", "callback onFinished");
            if (isValid() && mPresenter != null) {
                ViewGroup clChatBottomTools = mBinding.clChatBottomTools;
                clChatBottomTools.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(clChatBottomTools, View.VISIBLE);
                // Hands the recorded length to the presenter, which sends the voice message;
                // onAudioRecordStop then hides the panel.
                mPresenter.stopRecordAudio(false, duration);
            }
            onAudioRecordStop();
        }
    };

    /**
     * Runs only after the permission check in onStart. The tools are set INVISIBLE rather than
     * GONE, so the bottom bar keeps its size while recording.
     */
    private void doStartAudioRecord() {
        if (isValid() && mPresenter != null) {
            ViewGroup clChatBottomTools = mBinding.clChatBottomTools;
            clChatBottomTools.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(clChatBottomTools, View.INVISIBLE);
            mPresenter.startRecordingAudio();
        }
        onAudioRecordStart();
    }

    /**
     * Conversation type for the subclass. It keys the draft store, the pay category, the gift
     * panel item and the statistics.
     */
    public abstract int chatType();

    /**
     * Inflate listener for the emote stub. It links the picker to the chat input and makes this
     * activity receive the selections that onEmoteSelected turns into messages.
     */
    private void bindEmoteInput(ResizableEmoteInputView resizableEmoteInputView) {
        resizableEmoteInputView.setEditText(mBinding.etChatMessage);
        resizableEmoteInputView.setModel(3);
        resizableEmoteInputView.setOnEmoteSelectedListener(this);
    }

    /**
     * Inflate listener for the record panel. The panel is hidden at once unless a recording is
     * already under way, and it is added as a second record listener so it follows the layout's
     * recording events.
     */
    private void bindAudioRecordPanel(ChatAudioRecordPanel recordPanel) {
        if (mBinding.clInputAudio.getRecordStatus() == AudioRecordLayout.RECORD_STATUS.STATUS_IDLE) {
            mAudioInputProxy.setVisibility(View.GONE);
        }
        mBinding.clInputAudio.addOnRecordListener(recordPanel);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void updateUnReadBubble() {
        // The count arrives through a callback, so refreshUnreadBubble posts it back through
        // HandlerHelper before any view is touched.
        IMHelper.of().getTotalUnreadChatCount(this::refreshUnreadBubble);
    }

    private void refreshUnreadBubble(Integer count) {
        HandlerHelper.post(() -> updateUnreadCount(count));
    }

    private void updateUnreadCount(Integer unreadCount) {
        // The count is formatted with a limit of 3. An empty result hides the badge and keeps its
        // space (INVISIBLE); otherwise the text is shown.
        String unreadStr = NumberUtils.formatNumToLimit(unreadCount, 3);
        if (!StringUtils.isEmpty(unreadStr)) {
            mBinding.toolBar.tvChatUnreadAll.setText(unreadStr);
            TextView tvChatUnreadAll = mBinding.toolBar.tvChatUnreadAll;
            tvChatUnreadAll.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvChatUnreadAll, View.VISIBLE);
        } else {
            TextView tvChatUnreadAll = mBinding.toolBar.tvChatUnreadAll;
            tvChatUnreadAll.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(tvChatUnreadAll, View.INVISIBLE);
        }
    }

    @Override
    public void showFloatNotification(FloatNotificationEntity entity) {
        // Null entities are ignored. The helper is created on first use and then reused, so later
        // notifications go through the same helper on fnbChat.
        if (entity == null) {
            return;
        }
        if (floatNotificationHelper == null) {
            floatNotificationHelper = new FloatNotificationHelper(mBinding.fnbChat);
        }
        floatNotificationHelper.showNotification(entity);
    }

    @Override
    public void showAdBanner() {
        // Making the stub visible is what inflates it and so triggers initAdBannerView.
        mAdBannerProxy.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEmoteSelected(CharSequence text, int emoteType) {
        // Empty text is dropped. Type 3 goes out as a GIF message and type 2 as an image message;
        // any other type is ignored.
        if (StringUtils.isEmpty(text))
            return;
        switch (emoteType) {
            case 3:
                mPresenter.sendGifMessage(text.toString());
                break;
            case 2:// pic
                mPresenter.sendImageMessage(text.toString());
                break;
            default:
        }
    }


    /**
     * 是否引导开启通知
     */
    public boolean guideOpenNotification() {
        // Always true here. Returning false would stop freshTip from showing the notification tip.
        return true;
    }

    /**
     * Decides the top tip by priority: no network shows the network error tip; otherwise, if
     * notifications are off and guiding is allowed, it shows the notification tip with a click
     * handler; otherwise it hides the tip. onResume calls it, so it re-checks each time the screen
     * returns.
     */
    @Override
    public void freshTip() {
        if (!NetworkUtils.isNetworkAvailable()) {
            showNetErrorTip();
        } else if (!NotificationSwitchManager.getInstance().isNotificationOpen()
                && guideOpenNotification()) {
            MDDTipParam requestTipParam = TopTipHelper.getNotificationParam();
            requestTipParam.setClickListener(this::onNotificationTipClicked);
            topTipHelper.setParam(requestTipParam);
            topTipHelper.show();
        } else {
            topTipHelper.hidden();
        }
    }

    /**
     * On return from the system notification settings, nothing happens if notifications are still
     * off. If they are on and the in-app switch is already on, only the confirmation toast shows.
     * Otherwise the in-app switch is turned on asynchronously, and the callback toasts and hides
     * the tip.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_PERMISSION_NOTIFICATION) {

            if (NotificationPermission.isNotificationEnabled(this)) {
                if (NotificationSwitchManager.getInstance().isBizNotificationOpen()) {
                    ToastUtils.show(ResourceUtils.getString(R.string.noti_reminder_done));
                } else {
                    NotificationSwitchManager.getInstance().openBizNotificationSwitch(this,
                            mPresenter.getCompositeDisposable(),
                            this::onNotifySettingSavedFromResult);
                }
            }

        }
    }

    /**
     * Callback of the in-app switch save started from the tip. A null entity means nothing was
     * saved, so the tip stays.
     */
    private void onNotifySettingSaved(SwitchSettingEntity entity) {
        if (entity != null) {
            ToastUtils.show(ResourceUtils.getString(R.string.noti_reminder_done));
            topTipHelper.hidden();
        }
    }

    /**
     * Same handling as onNotifySettingSaved, used when the save starts from onActivityResult.
     */
    private void onNotifySettingSavedFromResult(SwitchSettingEntity entity) {
        if (entity != null) {
            ToastUtils.show(ResourceUtils.getString(R.string.noti_reminder_done));
            topTipHelper.hidden();
        }
    }

    /**
     * Opens the picture picker and uses only the first returned item. A cut-only image sends the
     * cut file, any compressed image sends the compressed file, and anything else sends the
     * original path. The chosen path is checked for spam before sending.
     */
    private void selectPicture() {
        PictureSelectorUtil.showPictureSelector(activity, 2, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                LocalMedia mediaInfo = result.get(0);
                if (mediaInfo == null) {
                    return;
                }
                String finalPath;
                if (mediaInfo.isCut() && !mediaInfo.isCompressed()) {
                    finalPath = mediaInfo.getCutPath();
                } else if (mediaInfo.isCompressed() || (mediaInfo.isCut() && mediaInfo.isCompressed())) {
                    finalPath = mediaInfo.getCompressPath();
                } else {
                    finalPath = mediaInfo.getPath();
                }
                JusticeManager.isSpamImage(finalPath, new JusticeManager.SpamCallback() {
                    @Override
                    public void onFail(String desc) {
                        // If the spam check fails, the image is still sent. Both outcomes are
                        // posted through HandlerHelper before the presenter or dialogs are used.
                        HandlerHelper.post(() -> sendImage(finalPath));
                    }

                    @Override
                    public void onResult(boolean isSpam) {
                        HandlerHelper.post(() -> handleSpamResult(isSpam, finalPath));
                    }
                });
            }

            private void handleSpamResult(boolean isSpam, String finalPath) {
                // A clean result sends the image if the presenter still exists. A spam result
                // sends nothing and shows a single-button notice dialog.
                if (!isSpam) {
                    if (null != mPresenter) {
                        mPresenter.sendImageMessage(finalPath);
                    }
                } else {
                    ConfirmDialog.makeSingleButtonDialog(activity,
                            "系统检测到您发送的内容违法平台用户协议",
                            "确定",
                            null).show();

                }
            }

            private void sendImage(String finalPath) {
                if (null != mPresenter) {
                    mPresenter.sendImageMessage(finalPath);
                }
            }

            @Override
            public void onCancel() {
                // 取消回调
            }
        });
    }

    /**
     * Tries the steps in order: the system notification permission first (through
     * REQ_PERMISSION_NOTIFICATION), then the in-app switch when a presenter is present, and
     * otherwise just hides the tip.
     */
    private void onNotificationTipClicked(View view) {
        VdsAgent.lambdaOnClick(view);
        if (!NotificationSwitchManager.getInstance().isSystemNotificationOpen()) {
            NotificationPermission.requestNotifyWithResult(this, REQ_PERMISSION_NOTIFICATION);
        } else if (!NotificationSwitchManager.getInstance().isBizNotificationOpen() && mPresenter != null) {
            NotificationSwitchManager.getInstance().openBizNotificationSwitch(this,
                    mPresenter.getCompositeDisposable(),
                    this::onNotifySettingSaved);
        } else {
            topTipHelper.hidden();
        }
    }

    /**
     * Inflate listener for the ad stub. It fills the banner with the presenter's ad list and does
     * nothing for a null view.
     */
    private void initAdBannerView(SmallFloatAdsBanner floatingBanner) {
        if (floatingBanner == null) {
            return;
        }
        floatingBanner.setData(mPresenter.getAdbanners());
    }

    /**
     * Looks up one campaign for this chat's pay category at the "tool" position. With no campaign
     * or no campaign info the icon is GONE. A click handler is added only when the campaign has an
     * action, and a show event is tracked each time the icon is set up.
     */
    private void initBottomToolsBar() {
        CampaignManager.Companion companion = CampaignManager.Companion;
        CampaignRecommendLocationEntity campaign = companion.getINSTANCE().getSingleCampaignByPosition(MessageUtils.getPayCategoryByType(chatType()), "tool");
        if (campaign == null || campaign.getCampaignInfo() == null) {
            mBinding.ivChatCampaign.setVisibility(View.GONE);
        } else {
            ImageLoader2.load(mBinding.ivChatCampaign, campaign.getImg());
            if (!StringUtils.isEmpty(campaign.getAction())) {
                mBinding.ivChatCampaign.setOnClickListener((v) -> onCampaignClicked(campaign, v));
            }
            mBinding.ivChatCampaign.setVisibility(View.VISIBLE);
            companion.trackShow(campaign);

        }
    }

    /**
     * Runs the campaign action through ActionFactory and then records the click.
     */
    private void onCampaignClicked(CampaignRecommendLocationEntity campaign, View v) {
        VdsAgent.lambdaOnClick(v);
        ActionFactory.action(campaign.getAction(), this).execute();
        CampaignManager.Companion.trackClick(campaign);
    }

    /**
     * The layout is reversed and stacked from the end, so adapter position 0 is drawn at the
     * bottom. scrollListToLatest and isLatestMessageVisible treat position 0 as the newest
     * message. The item animator is turned off.
     */
    private void initListView() {
        LinearLayoutManager linearLayout = new LinearLayoutManagerWithSmoothScroller(activity, RecyclerView.VERTICAL, false);
        linearLayout.setReverseLayout(true);
        linearLayout.setStackFromEnd(true);
        mBinding.rvChat.setLayoutManager(linearLayout);
        mBinding.rvChat.setItemAnimator(null);
        mBinding.rvChat.setOnTouchListener(this::onChatListTouch);

        mBinding.rvChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Auto-scroll is turned back on only when scrolling stops with the newest message
                // on screen. onChatListTouch turns it off at every touch.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isLatestMessageVisible()) {
                        autoScrollToNewMsgPos = true;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Hides the unread badge as soon as a scroll brings the newest message into view,
                // whichever way the user got there.
                if (hasUnreadMessage && isLatestMessageVisible()) {
                    TextView tvUnread = mBinding.tvUnread;
                    tvUnread.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvUnread, View.GONE);
                    hasUnreadMessage = false;
                }
            }
        });

        mBinding.rvChat.setAdapter(mPresenter.getAdapter());
    }

    /**
     * Any touch on the list stops auto-scroll. An up event within 150 ms of the down, for example
     * down at 1000 and up at 1120, counts as a tap and closes the keyboard and panels. Returning
     * false lets the list still scroll.
     */
    private boolean onChatListTouch(View v, MotionEvent event) {
        autoScrollToNewMsgPos = false;
        if (MotionEvent.ACTION_UP == event.getAction()) {
            if (event.getEventTime() - event.getDownTime() < 150) {
                hideAllInputMethod();
            }
        }
        return false;
    }


    /**
     * Links the keyboard, the panelRoot container and the emote panel stub with the emote button
     * as its trigger, so the keyboard and the panel replace each other. It needs mEmoteInputProxy,
     * so initView creates the stubs first. The gift panel item is also created here, and
     * hideAllInputMethod depends on it.
     */
    private void initPanel() {
        KeyboardUtil.attach(this, mBinding.panelRoot, this::onPanelRootStateChanged);
        KPSwitchConflictUtil.attach(mBinding.panelRoot, mBinding.etChatMessage,
                this::onPanelFocusChanged,
                new KPSwitchConflictUtil.SubPanelAndTrigger(mEmoteInputProxy.getStubView(), mBinding.ivChatEmotion));
        mBinding.etChatMessage.setOnClickListener(this::onChatInputClicked);
        giftPanelItem = new GiftPanelItem(this, chatType());
        giftPanelItem.setOnPanelChanged(this::onGiftPanelToggled);
    }


    /**
     * True when position 0 is on screen. With items 0 to 7 visible, first is 0 and last is 7, so
     * it returns true; with 3 to 10 visible it returns false. An empty list reports -1 for both,
     * which gives false.
     */
    private boolean isLatestMessageVisible() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.rvChat.getLayoutManager();
        int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePos = layoutManager.findLastVisibleItemPosition();
        return firstVisiblePos <= 0 && lastVisiblePos >= 0;
    }

    /**
     * Subclass check run in initData. presenter.initContext is called only when it returns true.
     */
    public abstract boolean initChatRelation();


    /**
     * Pushes the toolbar down by the status bar height and then builds the views in the order the
     * later steps need: stubs, tip helper, input mode, tools bar, panels, list, and finally the
     * default panel from the intent.
     */
    @Override
    public void initView() {
        if (this.mBinding.toolBar.getRoot().getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) this.mBinding.toolBar.getRoot().getLayoutParams()).setMargins(0, StatusBarUtils.getStatusBarHeight(getContext()), 0, 0);
        }
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getRealScreenHeight();

        mEmoteInputProxy = new LazyViewStub<>(findViewById(R.id.message_emoteview_vs));
        mEmoteInputProxy.addInflateListener(this::bindEmoteInput);

        mAudioInputProxy = new LazyViewStub<>(findViewById(R.id.chat_audio_record_panel_stub));
        mAudioInputProxy.addInflateListener(this::bindAudioRecordPanel);

        topTipHelper = new TopTipHelper(findViewById(R.id.tip_view_vs));

        mAdBannerProxy = new LazyViewStub<>(findViewById(R.id.chat_bottom_ad_banners));
        mAdBannerProxy.addInflateListener(this::initAdBannerView);

        // mIsAudioInputModel starts false, so this takes the text branch with no keyboard. That
        // branch never reaches hideAllInputMethod, which would need giftPanelItem before initPanel
        // creates it.
        refreshInputArea(false);

        mBinding.fnbChat.setPadding(ScreenUtils.getPixels(5f), ScreenUtils.getPixels(5f), ScreenUtils.getPixels(5f), ScreenUtils.getPixels(5f));

        //初始化底部工具栏
        initBottomToolsBar();
        //面板
        initPanel();

        initListView();
        showDefaultPanel(); // 恢复默认面板

    }

    /**
     * An index of -1 (missing) or 0 opens nothing. For example, index 3 schedules a click on the
     * emote button after 300 ms, tagged with TAG so that finish can cancel it.
     */
    private void showDefaultPanel() {
        isDefaultPanelShowing = getIntent().getIntExtra(KEY_DEFAULT_PANEL_INDEX, -1) > 0;
        if (isDefaultPanelShowing) {
            HandlerHelper.postDelayed(TAG, this::applyDefaultPanelIndex, 300);
        }
    }

    /**
     * Re-reads the extra and simulates a click on the matching button, so the normal click path
     * opens the panel. Indexes other than 1 to 3 do nothing.
     */
    private void applyDefaultPanelIndex() {
        int selectPanelIndex = getIntent().getIntExtra(KEY_DEFAULT_PANEL_INDEX, -1);
        switch (selectPanelIndex) {
            case 1:
                this.mBinding.ivChatGift.performClick();
                break;
            case 2:
                this.mBinding.ivBottomInputToggle.performClick();
                break;
            case 3:
                this.mBinding.ivChatEmotion.performClick();
                break;
        }
    }

    /**
     * An empty partner id exits through onInvalidUser before any draft or presenter work.
     * Otherwise the saved draft, if any, is restored with emotes converted, the cursor goes to the
     * raw draft's length, and the keyboard opens. Then the presenter context starts and the page
     * view is recorded.
     */
    @Override
    public void initData() {
        if (StringUtils.isEmpty(chatWith)) {
            onInvalidUser();
            return;
        }
        // 获取草稿
        draftText = PhotonIMDatabase.getInstance().getSessionDraft(chatType(), chatWith);
        if (!StringUtils.isEmpty(draftText)) {
            setTextKeepSelection(EmotionUtils.of().convert(draftText), draftText.length());
            showInputMethod(mBinding.etChatMessage);

            onDraftInit();
        }

        if (initChatRelation()) {
            mPresenter.initContext();
        }

        PVEvent.onPageEnter(this);
        StasticsUtils.track("chat_page_pv", new GIOParams().put("source_chat", getIntent().getStringExtra(KEY_ENTER_SOURCE)).put("chat_with", chatWith).put("chat_type", String.valueOf(chatType())));
    }

    private void setTextKeepSelection(CharSequence text, int cursor) {
        mBinding.etChatMessage.setText(text);
        mBinding.etChatMessage.setSelection(cursor); // 游标回到末尾
    }

    /**
     * Hook called only when a non-empty draft was restored; it does nothing here.
     */
    public void onDraftInit() {
    }


    /**
     * Routes the toolbar, send, photo, unread, gift and toggle views to onClick. Pull-to-refresh
     * loads older messages. Text changes show or hide the send button, and the record layout
     * reports status and recording events.
     */
    @Override
    public void initListener() {
        mBinding.toolBar.llBack.setOnClickListener(this::onBackClicked);
        mBinding.btnChatSendText.setOnClickListener(this);
        mBinding.ivBottomInputToggle.setOnClickListener(this);

        mBinding.ivChatPhoto.setOnClickListener(this);
        mBinding.tvUnread.setOnClickListener(this);
        mBinding.ivChatGift.setOnClickListener(this);
        mBinding.toolBar.llChatSubTitle.setOnClickListener(this);
        mBinding.toolBar.tvCenterTitle.setOnClickListener(this);

        mBinding.swipeLayout.setOnRefreshListener(this::loadMoreHistory);
        mBinding.etChatMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Called on every edit. playSendButtonAnim returns early when the button already
                // has the target visibility, so the animation plays only when the text goes from
                // empty to non-empty or back.
                if (!StringUtils.isEmpty(mBinding.etChatMessage.getText().toString())) {
                    playSendButtonAnim(true);
                } else {
                    playSendButtonAnim(false);
                }
            }
        });

        mBinding.clInputAudio.setOnStatusChangeListener(this::onRecordStatusChanged);
        mBinding.clInputAudio.addOnRecordListener(mAudioRecorderListener);

    }

    /**
     * Dispatches by view id. Send trims the text, so "  hi " is sent as "hi" and the box is
     * cleared, while whitespace-only text is discarded without sending. The voice/text toggle is
     * ignored while recording, so the record area cannot be hidden mid-recording.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_chat_send_text: {
                String content = mBinding.etChatMessage.getText().toString();
                if (content == null || TextUtils.isEmpty(content.trim())) {
                    mBinding.etChatMessage.setText("");
                } else {
                    mPresenter.sendTextMessage(content.trim());
                    mBinding.etChatMessage.getText().clear();
                }
            }
            break;
            case R.id.iv_chat_photo:
                selectPicture();
                break;
            case R.id.tv_unread:
                scrollToChatPageBottom(true);
                break;
            case R.id.iv_chat_gift://点击礼物按钮
                hideAllInputMethod();
                showGiftPanel();
                break;
            case R.id.iv_bottom_input_toggle://切换语音/文本输入
                if (!isAudioRecording) {
                    toggleInputArea(true);
                }
                break;
        }

    }

    /**
     * Does nothing when the presenter has no messages. Otherwise the scroll runs 100 ms later
     * under TAG, which finish cancels.
     */
    @Override
    public void scrollToChatPageBottom(boolean smooth) {
        if (mPresenter != null && mPresenter.getMessageCount() > 0) {
            HandlerHelper.postDelayed(TAG, () -> scrollListToLatest(smooth), 100);
        }
    }

    private void scrollListToLatest(boolean smooth) {
        if (smooth) {
            mBinding.rvChat.smoothScrollToPosition(0);
        } else {
            mBinding.rvChat.scrollToPosition(0);
        }
    }

    /**
     * Opens the soft keyboard for the given view.
     */
    public void showInputMethod(View v) {
        KeyboardUtil.showKeyboard(v);
    }

    @Override
    public void showNetErrorTip() {
        // Skipped once the activity is invalid, because the tip helper changes views.
        if (!isValid())
            return;
        topTipHelper.setParam(TopTipHelper.getNetErrorParam());
        topTipHelper.show();
    }

    /**
     * Flips between voice and text input. The flag is passed on to decide whether text mode also
     * opens the keyboard.
     */
    public void toggleInputArea(boolean isedit) {
        mIsAudioInputModel = !mIsAudioInputModel;
        refreshInputArea(isedit);
    }

    private void refreshInputArea(boolean isEdit) {

        // Voice mode first closes the keyboard, the panels and the gift panel, then shows the
        // record area, and the toggle shows the text icon. Text mode shows the input row and the
        // toggle shows the audio icon; with isEdit it opens the keyboard through the panel helper
        // and jumps to the newest message.
        if (mIsAudioInputModel) {
            hideAllInputMethod();
            mBinding.ivBottomInputToggle.setImageResource(getTextInputIconResId());
            LinearLayout llInputText = mBinding.llInputText;
            llInputText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llInputText, View.GONE);
            ViewGroup clInputAudio = mBinding.clInputAudio;
            clInputAudio.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(clInputAudio, View.VISIBLE);
        } else {
            mBinding.ivBottomInputToggle.setImageResource(getAudioInputIconResId());
            LinearLayout llInputText = mBinding.llInputText;
            llInputText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llInputText, View.VISIBLE);
            ViewGroup clInputAudio = mBinding.clInputAudio;
            clInputAudio.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(clInputAudio, View.GONE);
            if (isEdit) {
                KPSwitchConflictUtil.showKeyboard(mBinding.panelRoot, mBinding.etChatMessage);
                scrollToChatPageBottom(false);
            }

        }
    }

    /**
     * Cancels delayed work under both tags, then stores the draft: non-empty text is saved for
     * chatWith, an empty box removes a draft that was loaded earlier, and nothing is written if
     * there was none. Voice playback stops before the activity closes.
     */
    @Override
    public void finish() {
        HandlerHelper.cancelAllRunnables(TAG);
        HandlerHelper.cancelAllRunnables(RewardProgressView.TAG);

        if (!StringUtils.isEmpty(mBinding.etChatMessage.getText().toString())) {
            // 保存草稿
            PhotonIMDatabase.getInstance().updateSessionDraft(chatType(), chatWith, mBinding.etChatMessage.getText().toString());
        } else {
            if (!StringUtils.isEmpty(draftText)) {
                PhotonIMDatabase.getInstance().deleteSessionDraft(chatType(), chatWith);
            }
        }
        if (mPresenter != null) {
            mPresenter.stopCurrAudioMessage();
        }
        super.finish();
    }

    /**
     * Overridable icon ids. refreshInputArea, hideAllInputMethod and onPanelFocusChanged choose
     * among them by state.
     */
    public int getAudioInputIconResId() {
        return R.mipmap.icon_chat_bottom_input_audio_white;
    }

    public int getTextInputIconResId() {
        return R.mipmap.icon_chat_bottom_input_text_white;
    }

    public int getEmoteNormalIconResId() {
        return R.mipmap.icon_chat_bottom_tools_emote_normal_white;
    }


    public int getEmoteSelectedIconResId() {
        return R.mipmap.icon_chat_bottom_tools_emote_selected;
    }

    /**
     * Switches the tools and toolbar to the dark icon and text set and removes the input and panel
     * backgrounds.
     */
    @Override
    public void adaptTheme() {
        mBinding.ivChatPhoto.setImageResource(R.mipmap.icon_chat_bottom_tools_photo_black);
        mBinding.ivChatWeixin.setImageResource(R.mipmap.icon_chat_bottom_tools_wechat_black);
        mBinding.ivBottomInputToggle.setImageResource(R.mipmap.icon_chat_bottom_input_audio_black);
        mBinding.toolBar.tvCenterTitle.setTextColor(ResourceUtils.getColor(R.color.common_text));
        mBinding.toolBar.tvCenterTitleSub.setTextColor(ResourceUtils.getColor(R.color.common_text_A5));
        mBinding.ivChatEmotion.setImageResource(getEmoteNormalIconResId());
        mBinding.toolBar.ivLeftIcon.setImageResource(R.mipmap.icon_back);
        mBinding.llInputContainer.setBackground(null);
        mBinding.panelRoot.setBackground(null);
    }

    @Override
    public void init() {
        // Reads the partner id; initData exits the screen if it is empty.
        chatWith = getIntent().getStringExtra(KEY_USER_INFO);
    }

    /**
     * setIntent comes first so that getIntent and showDefaultPanel read the new extras. If the
     * partner changed, the old partner's draft is saved or deleted, the box is cleared, and
     * initData runs again for the new partner. The default panel is reapplied either way.
     */
    @Override
    @Instrumented
    public void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        setIntent(intent);
        String userInfo = getIntent().getStringExtra(KEY_USER_INFO);

        if (!TextUtils.equals(chatWith, userInfo)) {
            String oldText = mBinding.etChatMessage.getText().toString();
            if (!StringUtils.isEmpty(oldText)) {
                PhotonIMDatabase.getInstance().updateSessionDraft(chatType(), chatWith, oldText);
            } else if (!StringUtils.isEmpty(draftText)) {
                PhotonIMDatabase.getInstance().deleteSessionDraft(chatType(), chatWith);
            }
            mBinding.etChatMessage.setText("");
            chatWith = userInfo;
            initData();
        }
        showDefaultPanel();
    }


    @Override
    public void onPause() {
        // Pauses the gift animation and closes the gift panel when leaving the screen.
        super.onPause();
        if (chatGiftPlayer != null) {
            chatGiftPlayer.onPause();
        }
        if (giftPanelItem.isActive()) {
            giftPanelItem.disActive(false, true);
        }
    }

    // 视图销毁
    @Override
    public void onDestroy() {
        // Releases the gift player, gift panel, intimacy progress view and couple video view. A
        // recharge dialog still showing is dismissed, and the reference is dropped.
        super.onDestroy();
        if (chatGiftPlayer != null) {
            chatGiftPlayer.onDestroy();
        }
        if (giftPanelItem != null) {
            giftPanelItem.onDestroy();
        }
        mBinding.intimacyPg.release();

        if (cpVideoEffectView != null) {
            cpVideoEffectView.destroy();
        }
        if (rechargeDialog != null) {
            if (rechargeDialog.getDialog() != null && rechargeDialog.getDialog().isShowing()) {
                rechargeDialog.dismiss();
            }
            rechargeDialog = null;
        }
    }

    // 重新恢复
    @Override
    public void onResume() {
        // Resumes the gift animation, clears the presenter's unread cache, refreshes the gift
        // balance and re-checks the top tip, since network or notification state may have changed
        // while away.
        super.onResume();
        if (chatGiftPlayer != null) {
            chatGiftPlayer.onResume();
        }
        if (mPresenter != null) {
            mPresenter.clearUnReadCache();
        }
        if (giftPanelItem != null) {
            giftPanelItem.updateBalance();
        }
        freshTip();
    }

    private void onInvalidUser() {
        onInvalidUser(getString(R.string.chat_error_no_user));
    }

    /**
     * Leaves the screen after a delay, showing msg.
     */
    private void onInvalidUser(String msg) {
        exitDelay(msg);
    }

    private void onBackClicked(View view) {
        VdsAgent.lambdaOnClick(view);
        finish();
    }

    /**
     * Closes the keyboard and panel container, resets the emote icon to normal, and closes the
     * gift panel. It needs giftPanelItem, which initPanel creates.
     */
    public void hideAllInputMethod() {
        KPSwitchConflictUtil.hidePanelAndKeyboard(mBinding.panelRoot);
        mBinding.ivChatEmotion.setImageResource(getEmoteNormalIconResId());
        giftPanelItem.disActive(false, true);
    }

    @Override
    public void scrollMsgList2Posi(int index) {
        // Only positive indexes scroll; index 0 and negative values are ignored.
        if (index > 0) {
            mBinding.rvChat.smoothScrollToPosition(index);
        }
    }

    /**
     * Called by pull-to-refresh; onLoaded reports when the presenter has finished.
     */
    private void loadMoreHistory() {
        mPresenter.loadHistoryMessage(true);
    }

    /**
     * Stops the refresh spinner. Once noMoreData is true, pull-to-refresh is turned off for good,
     * so no further history requests start.
     */
    @Override
    public void onLoaded(boolean noMoreData) {
        mBinding.swipeLayout.setRefreshing(false);
        if (noMoreData) {
            mBinding.swipeLayout.setEnabled(false);
        }
    }

    /**
     * Forwards the status to the record panel stub view so it can update itself.
     */
    private void onRecordStatusChanged(AudioRecordLayout.RECORD_STATUS recordStatus) {
        mAudioInputProxy.getStubView().onRecordStatusChange(recordStatus);
    }

    public void onAudioRecordStop() {
        mAudioInputProxy.setVisibility(View.GONE);
        isAudioRecording = false;
    }

    public void onAudioRecordCancel() {
        mAudioInputProxy.setVisibility(View.GONE);
        isAudioRecording = false;
    }

    public void onAudioRecordStart() {
        mAudioInputProxy.setVisibility(View.VISIBLE);
        isAudioRecording = true;
    }


    /**
     * Called by the panel switch helper. When the flag is true, the input loses focus and a gift
     * trigger opens the gift panel. An emote trigger shows the selected icon and, unless
     * recording, switches back to text mode so the emotes have a box to fill. When the flag is
     * false, the emote icon resets and the input takes focus.
     */
    private void onPanelFocusChanged(View view, boolean isEmpty) {
        if (isEmpty) {
            mBinding.etChatMessage.clearFocus();
            if (view == mBinding.ivChatGift) {
                showGiftPanel();
            } else if (view == mBinding.ivChatEmotion) {
                mBinding.ivChatEmotion.setImageResource(getEmoteSelectedIconResId());
                if (isAudioRecording) {
                    return;
                }
                //显示表情
                if (mIsAudioInputModel) {
                    toggleInputArea(false);
                }
                onEmotionPanelShown();
            }
        } else {
            if (view == mBinding.ivChatEmotion) {
                mBinding.ivChatEmotion.setImageResource(getEmoteNormalIconResId());
            }
            mBinding.etChatMessage.requestFocus();
        }
    }

    /**
     * Hook run when the emote panel opens; here it jumps to the newest message without animation.
     */
    public void onEmotionPanelShown() {//子类扩展
        scrollToChatPageBottom(false);
    }

    /**
     * When the keyboard shows, the panel container is set INVISIBLE rather than GONE, so it keeps
     * its space. dispatchKeyEvent still treats it as open.
     */
    private void onPanelRootStateChanged(boolean isShow) {
        if (isShow && mBinding.panelRoot.getVisibility() != View.INVISIBLE) {
            FrameLayout panelRoot = mBinding.panelRoot;
            panelRoot.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(panelRoot, View.INVISIBLE);
        }
    }

    /**
     * Tapping the input resets the emote icon and jumps to the newest message, so the list stays
     * in view above the keyboard.
     */
    private void onChatInputClicked(View v) {
        VdsAgent.lambdaOnClick(v);
        mBinding.ivChatEmotion.setImageResource(getEmoteNormalIconResId());
        scrollToChatPageBottom(false);
    }

    /**
     * Shows the placeholder view while the gift panel is open and jumps to the newest message, and
     * hides the placeholder when the panel closes.
     */
    private void onGiftPanelToggled(boolean isOpen) {
        if (isOpen) {
            View vGiftPanelFake = mBinding.vGiftPanelFake;
            vGiftPanelFake.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(vGiftPanelFake, View.VISIBLE);
            scrollToChatPageBottom(false);
        } else {
            View vGiftPanelFake = mBinding.vGiftPanelFake;
            vGiftPanelFake.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(vGiftPanelFake, View.GONE);
        }
    }

    @Override
    public int getPanelHeight(int defaultPanelHeight) {
        int panelHeight = PanelConstants.defaultPanelHeight;
        return Math.max(panelHeight, panelHeight);
    }

    @Nullable
    @Override
    public PageNode getPVPage() {
        return PageConstants.CHAT;
    }

    @Nullable
    @Override
    public Map<String, String> getPVExtra() {
        Map extra = new HashMap<String, String>();
        extra.put("source_chat", getIntent().getStringExtra(KEY_ENTER_SOURCE));
        extra.put("chat_with", chatWith);
        extra.put("chat_type", String.valueOf(chatType()));
        return extra;
    }


    /**
     * Jumps to the new message when the newest item is visible or auto-scroll is on. Otherwise it
     * shows the unread badge and sets hasUnreadMessage; the badge is cleared by scrolling down or
     * by tapping it.
     */
    @Override
    public void onNewMessage(PhotonIMMessage message) {
        if (!isLatestMessageVisible() && !autoScrollToNewMsgPos) {
            hasUnreadMessage = true;
            TextView tvUnread = mBinding.tvUnread;
            tvUnread.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvUnread, View.VISIBLE);
        } else {
            scrollToChatPageBottom(true);
            TextView tvUnread = mBinding.tvUnread;
            tvUnread.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvUnread, View.GONE);
        }
    }


    @Override
    public void gotoImagePreview(List<PhotonIMMessage> messages) {
        // Opens the image preview at index 0 of the given messages.
        AppNavigator.startIMImagePreviewActivity(this, messages, 0, chatType());
    }


    @Override
    public V3GiftPanel getPanelContainer() {
        return findViewById(R.id.panel_gift);
    }

    @Override
    public Map<String, String> getGiftExtraInfo() {
        return null;
    }

    @Override
    public abstract String getGiftReceiverId();

    @Override
    public String getGiftChatWith() {
        return chatWith;
    }

    /**
     * Gift list context: the partner id and this chat type's pay category.
     */
    @Override
    public Map<String, String> getGiftListExtraInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("chatWith", chatWith);
        map.put("chatType", MessageUtils.getPayCategoryByType(chatType()));
        return map;
    }

    @Override
    public void selectGiftReceiver() {
    }

    @Override
    public void showGiftPanel() {
        showGiftPanel(null);
    }

    @Override
    public void showGiftPanel(String giftUserId) {
        showGiftPanel(giftUserId, 0);
    }

    /**
     * Sets the receiver only for a non-empty id, then the tab index. An open panel is refreshed in
     * place; a closed one is opened.
     */
    @Override
    public void showGiftPanel(String giftUserId, int defaultIndex) {
        if (StringUtils.isNotEmpty(giftUserId)) {
            giftPanelItem.updateMember(giftUserId);
        }
        giftPanelItem.setPanelIndex(defaultIndex);

        if (giftPanelItem.isActive()) {
            giftPanelItem.refreshPanel();
        } else {
            giftPanelItem.active(false, true);
        }
    }

    /**
     * The animation player is created on first use over giftEffectView and reused, and the
     * lifecycle methods pause, resume and destroy it.
     */
    @Override
    public void playGiftEffect(@NonNull GiftBean gift, int count) {
        if (chatGiftPlayer == null) {
            chatGiftPlayer = new GiftAnimPlayer(mBinding.giftEffectView);
        }
        chatGiftPlayer.play(gift, count);
    }

    @Override
    public void refreshGiftRedPoint() {
        if (giftPanelItem != null) {
            giftPanelItem.checkRedPoint();
        }
    }

    @Override
    public void clearGiftPanelCache() {
        giftPanelItem.clearCache();
    }

    /**
     * On back release, an open panel container (VISIBLE or INVISIBLE) is closed first, then an
     * active gift panel. Each consumes the event, so the activity closes only when neither is
     * open.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mBinding.panelRoot.getVisibility() != View.GONE) {
                KPSwitchConflictUtil.hidePanelAndKeyboard(mBinding.panelRoot);
                return true;
            }

            if (giftPanelItem.isActive()) {
                giftPanelItem.disActive(false, true);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }




    /************************************礼物相关********************************************/
    @Override
    public Map<String, String> getChatRechargeExtraInfo() {
        // Pay extras built from this chat type and the current partner.
        return MessageUtils.getPayExtraByType(chatType(), chatWith);
    }

    /**
     * Does nothing in the background. A new recharge dialog opens only when there is none, it has
     * no dialog, or its dialog is not showing, so repeated calls never stack dialogs.
     */
    @Override
    public void gotoRecharge() {
        if (!isForeground()) {
            return;
        }
        if (rechargeDialog == null || rechargeDialog.getDialog() == null || !rechargeDialog.getDialog().isShowing()) {
            rechargeDialog = AppNavigator.startCoinRechargeDialog(this,
                    MessageUtils.getPayCategoryByType(chatType()),
                    ResourceUtils.checkValue(JsonUtils.toJson(MessageUtils.getPayExtraByType(chatType(), chatWith))),
                    MessageUtils.getPayCategoryByType(chatType()));
        }
    }


    /************************CP礼物动画相关****************************************/

    //待播放的CP礼物动画
    private Queue<GiftUserLists> cpGiftQueue;

    /**
     * Builds avatar and name lists from whichever of the two people are non-null: receiver first,
     * then maleSeat, so a list has 0, 1 or 2 entries. The video view is created once with a
     * listener that moves to the next queued item. While a video is playing, the new item is
     * queued; otherwise it plays at once.
     */
    @Override
    public void playCPGiftEffect(GiftEffect giftEffect,
                                 Couple giftReceiver, Couple maleSeat) {
        List<String> faceList = new ArrayList<>();
        List<String> nickNameList = new ArrayList<>();
        if (Objects.nonNull(giftReceiver)) {
            faceList.add(giftReceiver.getAvatar());
            nickNameList.add(giftReceiver.getName());
        }

        if (Objects.nonNull(maleSeat)) {
            faceList.add(maleSeat.getAvatar());
            nickNameList.add(maleSeat.getName());
        }
        if (Objects.isNull(cpVideoEffectView)) {
            cpVideoEffectView = new VideoEffectView(this);
            cpVideoEffectView.setTopDistance(StatusBarUtils.getStatusBarHeight(this));
            cpVideoEffectView.setOnVideoCompleteListener(new VideoEffectView.OnVideoCompleteListener() {
                @Override
                public void onError() {
                    checkNextCpAnim();
                }

                @Override
                public void onVideoEffectComplete() {
                    checkNextCpAnim();
                }
            });
        }

        GiftUserLists giftUserLists = new GiftUserLists(giftEffect, faceList, nickNameList);


        if (cpVideoEffectView.isStart()) {
            if (Objects.isNull(cpGiftQueue)) {
                cpGiftQueue = new LinkedList<>();
            }
            cpGiftQueue.add(giftUserLists);
        } else {
            playCpGiftAnimationByQueue(giftUserLists);
        }
    }

    /**
     * Runs on completion or error. It removes the video view from the effect area, then plays the
     * oldest queued item if there is one; the view is removed even when the queue is empty.
     */
    private void checkNextCpAnim() {
        mBinding.cpEffectArea.removeView(cpVideoEffectView);
        if (Objects.isNull(cpGiftQueue) || cpGiftQueue.size() == 0) return;
        GiftUserLists pop = cpGiftQueue.poll();
        playCpGiftAnimationByQueue(pop);
    }

    /**
     * Adds the video view to the effect area at full size only if it is not already a child,
     * because checkNextCpAnim removes it after each video, then starts the animation.
     */
    private void playCpGiftAnimationByQueue(GiftUserLists pop) {
        if (mBinding.cpEffectArea.indexOfChild(cpVideoEffectView) == -1) {
            mBinding.cpEffectArea.addView(cpVideoEffectView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        cpVideoEffectView.showGiftAnim(pop.getGiftEffect(), pop.getAvatarList(), pop.getNameList());
    }


    /**
     * Shows or hides the send button with its animation. A call that matches the current
     * visibility returns early, so the animation is not restarted on every text change.
     */
    private void playSendButtonAnim(boolean isShow) {
        if (isShow) {
            if (mBinding.btnChatSend.getVisibility() == View.VISIBLE)
                return;
            Animation anim = MessageUtils.getChatSendBtnShowAnim();
            mBinding.btnChatSend.startAnimation(anim);

            FrameLayout btnChatSend = mBinding.btnChatSend;
            btnChatSend.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(btnChatSend, View.VISIBLE);
        } else {
            if (mBinding.btnChatSend.getVisibility() == View.GONE)
                return;
            Animation anim = MessageUtils.getChatSendBtnHideAnim();
            mBinding.btnChatSend.startAnimation(anim);
            FrameLayout btnChatSend = mBinding.btnChatSend;
            btnChatSend.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(btnChatSend, View.GONE);
        }
    }
}
