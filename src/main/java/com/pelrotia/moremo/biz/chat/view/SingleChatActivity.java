/*
 * Drives the one-to-one chat screen on top of the shared chat base activity, showing what the
 * presenter reports about the remote user: a title with a typing hint, a follow button, an
 * intimacy bar or sub-title, online status, a blurred avatar background and a muted profile video.
 * Clicks and view events go to the presenter, and the presenter calls back into the view methods
 * here. initChatRelation loads the remote user, stores it on the presenter and then runs
 * onUserInfoUpdate, so most helpers read that user back through mPresenter.getToUser(). A single
 * Handler carries the timed work: clearing the typing hint, throttling outgoing typing events,
 * polling video progress and hiding the video bubble. Dialogs are built lazily and kept in fields
 * for reuse, and the handler queue is emptied in finish.
 */
package com.pelrotia.moremo.biz.chat.view;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galravan.mdlog.MDLog;
import com.galravan.photon.im.PhotonIMDatabase;
import com.pelrotia.moremo.utils.BitmapUtil;
import com.talvetra.mmstatistics.event.ExposureEvent;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.contract.IMChatContract$SingleChatView;
import com.pelrotia.moremo.biz.chat.entity.ChatBubbleEntity;
import com.pelrotia.moremo.biz.chat.entity.InviteVideoTipEntity;
import com.pelrotia.moremo.biz.chat.presenter.SingleChatPresenterImpl;
import com.pelrotia.moremo.biz.chat.widget.ChatReplyBubbleBarLayout;
import com.pelrotia.moremo.biz.chat.widget.intimacy.IntimacyGuideDialog;
import com.pelrotia.moremo.biz.common.entity.ProgressRewardEntity;
import com.pelrotia.moremo.biz.common.widget.RewardProgressView;
import com.pelrotia.moremo.biz.user.entity.UserEntity;
import com.pelrotia.moremo.biz.user.profile.dialog.ExchangeWechatDialog;
import com.pelrotia.moremo.databinding.LayoutChatTopSingleInviteVideoVsBinding;
import com.pelrotia.moremo.statistics.StasticsUtils;
import com.pelrotia.moremo.statistics.entity.GIOParams;
import com.pelrotia.moremo.utils.ImageLoaderHelper;
import com.pelrotia.moremo.view.MoreMoSVGAImageView;
import com.pelrotia.moremo.view.dialog.CommonDialog;
import com.pelrotia.moremo.view.dialog.CommonDialog2;
import com.pelrotia.moremo.view.dialog.CommonDialogParam;

import app.session.AppSession;
import app.session.util.CollectionUtils;
import app.util3.StatusBarUtils;
import stats.event.ClickEvent;
import app.statistics.constants.ActionConstants;
import app.statistics.constants.PageConstants;
import app.util3.StringUtils;
import app.device.executor.HandlerHelper;
import app.gift.player.MessageUtils;
import app.user.profile.ProfileManager;
import app.home.config.HomeConfigManager;
import app.chat.invite.MediaChatController;
import app.navigation.AppNavigator;
import app.util5.AsyncExecutor;
import app.permission.PermissionUtils;
import app.navigation.action.ActionFactory;
import app.util3.RelationUtils;
import app.util3.ResourceUtils;
import com.bumptech.glide.Glide;
import image.glide.ImageLoader2;
import app.ui.popup.LazyViewStub;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import kotlin.Unit;

public class SingleChatActivity extends BaseChatActivity<SingleChatPresenterImpl> implements View.OnClickListener, IMChatContract$SingleChatView {

    public boolean isShowIntimacy;

    /**
     * Built on first use and then reused, so the avatar passed to setData is set only once per
     * activity.
     */
    private IntimacyGuideDialog intimacyGuideDialog;

    private ImageView ivFollowStatus;
    private TextView tvFollowStatus;
    /**
     * Assigned only when the invite-video stub inflates and stays null before that, which is why
     * onDestroy checks it before stopping the animation.
     */
    public MoreMoSVGAImageView svgInviteVideo;

    /**
     * dialog against realman
     */
    private CommonDialog2 realmanReminder;

    public Animation bgAlphaAnimation;

    /**
     * voice reward trans tips
     */
    private CommonDialog voiceRewardReminder;

    /**
     * Time in milliseconds of the last typing event sent to the presenter. The 8194 handler case
     * compares against it so that at most one event goes out per second. It starts at 0, so the
     * first keystroke always sends.
     */
    private long lastSendWritingTime;

    /**
     * Random token carried by the newest pending clear-typing message. Only a message that holds
     * this exact token may reset the title, so older delayed clears that arrive later do nothing.
     */
    private String remoteWritingCleanToken;

    /**
     * Created with only a callback, so it runs on the looper of the thread that builds the
     * activity. Messages built with their own Runnable, such as the 8195 bubble hide, have that
     * Runnable run instead of this callback. Returning true marks every other message as handled,
     * including what codes not listed here.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg != null) {
                switch (msg.what) {
                    // Resets the title only if the message token matches the latest one. Example:
                    // typing events at 0 s and 2 s queue clears for 3 s and 5 s; the 3 s message
                    // carries the replaced token and is ignored, so the hint stays until 5 s.
                    case 8193: {
                        Object obj = msg.obj;
                        String version = "";
                        if (obj != null) {
                            version = obj.toString();
                        }
                        if (StringUtils.equalsNonNull(remoteWritingCleanToken, version)) {
                            setTitleInfo(false);
                        }
                        break;
                    }
                    case 8194:
                        // Throttle for outgoing typing events. With the last send at 10000 ms, a
                        // keystroke at 10400 ms is dropped and one at 11200 ms sends and moves the
                        // timestamp to 11200.
                        if (System.currentTimeMillis() - lastSendWritingTime > 1000L) {
                            if (null != mPresenter) {
                                lastSendWritingTime = System.currentTimeMillis();
                                mPresenter.sendWritingEvent();
                            }
                        }
                        break;
                    case 8196: {
                        // Polls once a second while the video plays. Once the position reaches
                        // 3000 ms, it reports that position to the presenter and stops
                        // rescheduling; below that it queues itself again. If the player is not
                        // playing, the poll ends here, and onResume restarts it.
                        if (mBinding.videoV.isPlaying()) {
                            if (mBinding.videoV.getCurrentPosition() >= 3000) {
                                mPresenter.onProfileVideoPlayed(mBinding.videoV.getCurrentPosition());
                            } else {
                                handler.sendEmptyMessageDelayed(8196, 1000);
                            }
                        }
                        break;
                    }
                }
            }
            return true;
        }
    });

    @Override
    public void showChatReplyBubbles(List<ChatBubbleEntity> bubbleEntities) {
        // A null or empty list shows nothing.
        if (CollectionUtils.isEmpty(bubbleEntities)) {
            return;
        }
        // The stub is created and inflated only on the first non-empty list. Later calls find it
        // already set and return without binding, so the first list stays on the bar.
        if (replyBubbleBarPy == null) {
            replyBubbleBarPy = new LazyViewStub<>((ViewStub) mBinding.getRoot().findViewById(R.id.vs_bottom_reply_bubble));
            // The listener runs when the stub inflates, which the setVisibility call just below
            // triggers, so the data is bound to the freshly inflated layout.
            replyBubbleBarPy.addInflateListener(layout -> {
                bindReplyBubbles(bubbleEntities, layout);
            });
            replyBubbleBarPy.setVisibility(View.VISIBLE);
        }
    }

    private void bindReplyBubbles(List<ChatBubbleEntity> bubbleEntities, ChatReplyBubbleBarLayout layout) {
        layout.setData(bubbleEntities);
        // Each bubble tap is passed straight to the presenter through onReplyBubbleTapped.
        layout.setCallback(this::onReplyBubbleTapped);
    }

    private Unit onReplyBubbleTapped(ChatBubbleEntity entity) {
        mPresenter.onReplyBubbleClicked(entity);
        // The callback signature needs a Unit return, and null is returned because the
        // result is not used here.
        return null;
    }

    @Override
    public void hideChatReplyBubbleBar() {
        // Before any bubbles have arrived this does nothing, so the stub is never inflated just to
        // hide it.
        if (replyBubbleBarPy != null && replyBubbleBarPy.getVisibility() == View.VISIBLE) {
            replyBubbleBarPy.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBottomVideoBubble(String tip) {
        // An empty or null tip leaves the bubble as it is.
        if (StringUtils.isEmpty(tip)) {
            return;
        }
        mBinding.bubbleVideo.setVisibility(View.VISIBLE);
        mBinding.bubbleVideo.setText(tip);
        // The Runnable is placed in the message, so the handler runs hideBottomVideoBubble
        // directly. The what tag 8195 exists so onDestroy can cancel the hide with removeMessages.
        // Each call queues its own hide 5000 ms later, and a new call does not remove earlier
        // ones.
        Message message = Message.obtain(handler, this::hideBottomVideoBubble);
        message.what = 8195;
        handler.sendMessageDelayed(message, 5000);
    }

    private void hideBottomVideoBubble() {
        mBinding.bubbleVideo.setVisibility(View.GONE);
    }

    /**
     * Null until the first non-empty reply bubble list arrives.
     */
    private LazyViewStub<ChatReplyBubbleBarLayout> replyBubbleBarPy;


    /**
     * Set once setBgMedia starts the profile video, so later user updates that call setBgMedia
     * again do not restart playback.
     */
    private boolean isProfileVideoPrepared;
    /**
     * Follows the player's state events: set on state 5, cleared on state 6. onResume reads it to
     * decide whether to resume.
     */
    private boolean isProfileVideoPlaying;

    @Override
    public void initData() {
        // Both flags are cleared before the base data load, so setBgMedia can start the profile
        // video again for this load.
        isProfileVideoPlaying = false;
        isProfileVideoPrepared = false;
        super.initData();
    }

    @Override
    public void setStatusBar() {
        // From Lollipop on, the status bar is made transparent with dark icons; older versions
        // keep the system default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtils.setStatusBarColor(this, ResourceUtils.getColor(R.color.clear));
            StatusBarUtils.showLightStatusBar(true, this);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Inflates the follow button and attaches it directly to the toolbar's right container.
        // The two views kept here are used by setFollowStatus, which relies on this having run
        // first.
        View toolRightView = LayoutInflater.from(this).inflate(R.layout.layout_chat_tool_bar_right_single, mBinding.toolBar.llToolsRight, true);
        tvFollowStatus = toolRightView.findViewById(R.id.tv_follow_status);
        ivFollowStatus = toolRightView.findViewById(R.id.iv_follow_status);

        mBinding.ivChatRedEnvelope.setVisibility(View.GONE);

        // The WeChat button is made visible only when the config flag is positive; otherwise it
        // keeps the visibility set in the layout.
        if (HomeConfigManager.getInstance().getAppConfig().wxExchangeEnable > 0) {
            mBinding.ivChatWeixin.setVisibility(View.VISIBLE);
        }
        mBinding.ivChatWeixin.setImageResource(R.mipmap.icon_chat_bottom_tools_wechat_white);
        mBinding.ivChatAudio.setVisibility(View.VISIBLE);
        mBinding.ivChatVideo.setVisibility(View.VISIBLE);

        // Shows an invite-video tip stored for this chat right away; showInviteVideoTip returns
        // early when there is none.
        showInviteVideoTip(MessageUtils.getInviteVideoTip(chatWith));

        // The profile video plays once and muted behind the chat.
        mBinding.videoV.setLoopPlay(false);
        mBinding.videoV.setMuteMode(true);
        mBinding.videoV.setScaleType(25);
    }

    @Override
    public void initListener() {
        super.initListener();
        // The whole right toolbar container acts as the follow toggle and is routed through
        // onClick.
        mBinding.toolBar.llToolsRight.setOnClickListener(this);
        mBinding.vpVoiceReward.setOnClickListener(this);
        mBinding.intimacyPg.setOnClickListener(this);
        mBinding.ivChatWeixin.setOnClickListener(this);
        mBinding.ivChatAudio.setOnClickListener(this);
        mBinding.ivChatVideo.setOnClickListener(this);

        mBinding.etChatMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text after an edit queues a typing event, and the handler
                // throttles those to one per second. Clearing the field sends nothing.
                if (!StringUtils.isEmpty(mBinding.etChatMessage.getText().toString())) {
                    Message message = new Message();
                    message.what = 8194;
                    handler.sendMessage(message);
                }
            }
        });

        mBinding.vpVoiceReward.setProgressListener(new RewardProgressView.ProgressListener() {
            @Override
            public void onLastTurn() {
                // The progress view is hidden 500 ms after its last turn; the delayed task is
                // posted through HandlerHelper under this activity's TAG.
                HandlerHelper.postDelayed(TAG, () -> hideVoiceRewardProgress(), 500);
            }

            private void hideVoiceRewardProgress() {
                showVoiceRewardProgress(false);
            }
        });

        mBinding.videoV.setOnStateChangedListener(state -> onProfileVideoStateChanged(state));
    }

    /**
     * video state changed
     *
     * @param state player state code
     */
    private void onProfileVideoStateChanged(int state) {
        MDLog.e("ProfileVideo", "stateChange:" + state);
        // State 5 marks the video as playing and starts the one-second progress poll. State 6
        // marks it stopped and hides the video view. Other states are only logged.
        if (state == 5) {
            isProfileVideoPlaying = true;
            handler.sendEmptyMessageDelayed(8196, 1000);
        } else if (state == 6) {
            isProfileVideoPlaying = false;
            mBinding.videoV.setVisibility(View.GONE);
        }
    }

    /**
     * Created on the first non-null tip. Its inflate listener holds the remote user, self user and
     * tip from that first call.
     */
    private LazyViewStub<FrameLayout> inviteVideoPy;

    @Override
    public int getEmoteNormalIconResId() {
        // Chat theme 1 keeps the base class icon, matching the white icon set that adaptTheme
        // applies for that theme; any other theme uses the black icon.
        if (MessageUtils.getChatUITheme(mPresenter.getToUser(), chatType()) == 1) {
            return super.getEmoteNormalIconResId();
        }
        return R.mipmap.icon_chat_bottom_tools_emote_normal_black;
    }


    @Override
    public void onAudioRecordStart() {
        super.onAudioRecordStart();
        // Recording audio counts as typing and uses the same throttled path as text edits.
        Message message = new Message();
        message.what = 8194;
        handler.sendMessage(message);
    }

    @Override
    public boolean initChatRelation() {
        UserEntity user = ProfileManager.of().getUser(chatWith);
        if (user == null) {
            // When the profile cache has no entry, the user built by
            // MessageUtils.getFakeRemoteUser is used, so user is dereferenced below without a null
            // check.
            user = MessageUtils.getFakeRemoteUser(chatWith);
        }

        // An invalid status opens the logoff dialog and returns false without ever setting the
        // remote user on the presenter.
        if (!user.isUserStatusValid()) {
            onRemoteLogoff(user);
            return false;
        }

        // The presenter must hold the user before onUserInfoUpdate runs, because every helper it
        // calls reads mPresenter.getToUser().
        mPresenter.setRemote(user);
        onUserInfoUpdate(user);
        return true;
    }

    @Override
    public void freshIntimacyInfo() {
        if (mPresenter.getToUser() == null) {
            return;
        }

        if (RelationUtils.isMineGuard(mPresenter.getToUser().getGuardType())) {
            mBinding.intimacyPg.setIntimacy(mPresenter.getToUser().getIntimacy());
        } else {
            if (mPresenter.getToUser().getIntimacy() > 0) {
                if (!isShowIntimacy) {
                    setIntimacyLayout();
                }
                mBinding.toolBar.tvCenterTitleSub.setText(String.format(Locale.CHINESE, ResourceUtils.getString(R.string.chat_sub_title_intimacy, MessageUtils.formatIntimacy(mPresenter.getToUser().getIntimacy()))));
            }
        }
    }

    @Override
    public void onGuardStatusChanged() {
        // A guard change decides again between the intimacy bar and the intimacy sub-title.
        setIntimacyLayout();
    }

    @Override
    public String getGiftReceiverId() {
        // Returns an empty string, not null, when there is no presenter or no remote user yet.
        if (null == mPresenter || mPresenter.getToUser() == null) {
            return "";
        }
        return mPresenter.getToUser().getUserId();
    }

    @Override
    public void gotoVideoChat() {
        // This variant opens the channel chooser tagged as coming from chat history. The typed
        // variant below goes straight to MediaChatController with the bottom-icon tag.
        AppNavigator.startVideoChannelChoosePanel(this, chatWith, "SINGLE_CHAT_HISTORY");
    }

    @Override
    public void gotoVideoChat(int type) {
        MediaChatController.getInstance().startChatEntrance(chatWith, type, this, "SINGLE_CHAT_BOTTOM_ICON", null, null, null);
    }

    @Override
    public void onRelationTypeChanged() {
        setFollowStatus();
    }

    @Override
    public void onRemoteWriting() {
        setTitleInfo(true);
        Message message = new Message();
        message.what = 8193;
        //不能通过what将所有清除输入状态的消息干掉
        //所以这里用obj设置uuid，当handler处理时，验证uuid是否一致
        message.obj = remoteWritingCleanToken = UUID.randomUUID().toString();
        // Three seconds without another typing event restore the name through the 8193 handler
        // case.
        handler.sendMessageDelayed(message, 3000L);
    }


    @Override
    public void onVoiceRewardProgressUpdate(ProgressRewardEntity entity) {
        // Updates are dropped while the reward view is hidden. showVoiceRewardProgress reads the
        // current progress from the presenter when the view is shown again.
        if (mBinding.vpVoiceReward.getVisibility() == View.VISIBLE) {
            mBinding.vpVoiceReward.setProgress(entity, true);
        }
    }

    @Override
    public void onUserInfoUpdate(UserEntity user) {
        // A null user is ignored. For a valid user the order matters: setIntimacyLayout sets
        // isShowIntimacy before freshIntimacyInfo reads it.
        if (user != null) {
            if (!user.isUserStatusValid()) {
                onRemoteLogoff(user);
            } else {
                setBgMedia();//背景图
                setTitleInfo(false);
                setFollowStatus();
                setIntimacyLayout();
                freshIntimacyInfo();
            }
        }
    }

    @Override
    public void onClick(View v) {

        // The base class handles every click first; the switch then acts on the ids this screen
        // owns.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_tools_right:
                toggleFollowStatus();
                break;
            case R.id.vp_voice_reward:
                showVoiceRewardReminder();
                break;
            case R.id.intimacyPg: {
                showIntimacyGuideDialog();
                break;
            }
            case R.id.ll_chat_sub_title:
            case R.id.tv_center_title: {
                // Title and sub-title taps open the intimacy guide only when the remote user's
                // intimacy is positive.
                if (mPresenter.getToUser() != null && mPresenter.getToUser().getIntimacy() > 0) {
                    showIntimacyGuideDialog();
                }
                break;
            }
            case R.id.iv_chat_weixin: {
                showExchangeWXDialog();
                break;
            }
            case R.id.iv_chat_audio: {
                // Opening an audio (1) or video (2) chat also hides that button's flag dot; the
                // video tap also hides the video bubble.
                gotoVideoChat(1);
                toggleVideoFlag(1, false);
                break;
            }
            case R.id.iv_chat_video: {
                gotoVideoChat(2);
                toggleVideoFlag(2, false);
                mBinding.bubbleVideo.setVisibility(View.GONE);
                break;
            }
        }
    }

    public void showIntimacyGuideDialog() {
        if (mPresenter.getToUser() == null) {
            return;
        }

        // Official accounts never get the intimacy guide.
        if (mPresenter.getToUser().isOfficalAccount()) {
            return;
        }

        if (intimacyGuideDialog == null) {
            intimacyGuideDialog = new IntimacyGuideDialog(this);
            // The avatar URL is set only when the dialog is first built. If building it throws,
            // the error is printed and the dialog is still shown without it.
            try {
                intimacyGuideDialog.setData(ImageLoaderHelper.generateRealUrlByString(true,
                        mPresenter.getToUser().getAvatarId()), 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!intimacyGuideDialog.isShowing()) {
            intimacyGuideDialog.show();
        }
    }


    @Override
    public void toggleVideoFlag(int type, boolean isShow) {
        // Type 1 is the audio flag and type 2 the video flag; any other type is ignored.
        if (type == 1) {
            if (isShow) {
                mBinding.vFlagAudio.setVisibility(View.VISIBLE);
            } else {
                mBinding.vFlagAudio.setVisibility(View.GONE);
            }
        } else if (type == 2) {
            if (isShow) {
                mBinding.vFlagVideo.setVisibility(View.VISIBLE);
            } else {
                mBinding.vFlagVideo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showInviteVideoTip(InviteVideoTipEntity inviteVideoTipEntity) {
        if (inviteVideoTipEntity == null) {
            return;
        }

        UserEntity remote = ProfileManager.of().getUser(chatWith);
        // Both the cached remote profile and the current user's adaptive user are needed for the
        // two avatars. If either is missing, nothing is shown or tracked.
        UserEntity adaptiveUser = (UserEntity) AppSession.getAccountManager().getCurrentUser().getAdaptiveUser();

        if (remote == null || adaptiveUser == null) {
            return;
        }

        if (inviteVideoPy == null) {
            inviteVideoPy = new LazyViewStub<>((ViewStub) mBinding.getRoot().findViewById(R.id.single_invite_video_vs));
            inviteVideoPy.addInflateListener(view -> bindInviteVideoLayout(remote, adaptiveUser, inviteVideoTipEntity, view));
        }

        // Every call shows the stub and sends one event to each of the two trackers, even if the
        // bar was already visible.
        inviteVideoPy.setVisibility(View.VISIBLE);
        StasticsUtils.track("video_guide_show", new GIOParams().put("remote_id", chatWith));

        ExposureEvent.create(ExposureEvent.Type.Normal).page(PageConstants.CHAT).action(ActionConstants.VIDEO_INVITE_SHOW)
                .putExtra("remote_id", chatWith)
                .submit();
    }

    @Override
    public int chatType() {
        // This screen reports chat type 1 to the shared utilities and to the session database
        // delete.
        return 1;
    }

    @Override
    public void showRealManReminder() {
        // Built once, with an image chosen by the current user's gender. On later calls a dialog
        // that is already showing is dismissed and then shown again.
        if (realmanReminder == null) {
            realmanReminder = new CommonDialog2(this);
            CommonDialogParam param = new CommonDialogParam(
                    AppSession.getAccountManager().getCurrentUser().isMale() ? "https://cdn.example/w/u/others/2020/06/09/1591709025434-home_male.png" :
                            "https://cdn.example/w/u/others/2020/06/09/1591709025489-home_femal.png",
                    getString(R.string.chat_realman_reminder_title),
                    getString(R.string.chat_realman_reminder_content),
                    null
            );
            param.confirmStr = getString(R.string.authenticity_confirm);
            param.cancelStr = getString(R.string.chat_realman_reminder_cancel);
            param.onClickListener = this::onRealManAuthClicked;
            realmanReminder.setDialogParam(param);
        } else if (realmanReminder.isShowing()) {
            realmanReminder.dismiss();
        }
        realmanReminder.show();
    }

    @Override
    public void showVoiceRewardReminder() {
        // Built once and cancelable by back or an outside tap. show is skipped while the dialog is
        // already on screen.
        if (voiceRewardReminder == null) {
            voiceRewardReminder = new CommonDialog(this);
            CommonDialogParam param = new CommonDialogParam(
                    null,
                    getString(R.string.voice_reward_reminder_title),
                    getString(R.string.voice_reward_reminder_content),
                    null
            );
            param.confirmStr = getString(R.string.common_know);
            voiceRewardReminder.setDialogParam(param);
            voiceRewardReminder.setCanceledOnTouchOutside(true);
            voiceRewardReminder.setCancelable(true);
        }
        if (!voiceRewardReminder.isShowing()) {
            voiceRewardReminder.show();
        }
    }

    @Override
    public void showVoiceRewardProgress(boolean show) {
        // Showing first loads the presenter's progress unless the current round is finished. It
        // also collapses the input area when audio recording is permitted and the default panel is
        // not open.
        if (show) {
            ProgressRewardEntity entity = mPresenter.getVoiceRewardProgress();
            if (entity != null && !entity.isCurrRoundFinished()) {
                mBinding.vpVoiceReward.setProgress(entity, false);
            }
            //展示进度条，键盘收起
            if (PermissionUtils.checkPermission(Manifest.permission.RECORD_AUDIO) &&
                    !isDefaultPanelShowing) {
                toggleInputArea(false);
            }
        }

        // The slide runs both ways. When showing, the view becomes visible at the start of the
        // animation; when hiding, it goes away only at the end, so it stays on screen while it
        // slides out. Two seconds after a show ends, the red packet shakes.
        MessageUtils.execHorizontalTransAnim(mBinding.vpVoiceReward, show, 65, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (show) {
                    mBinding.vpVoiceReward.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (show) {
                    HandlerHelper.postDelayed(TAG, () -> shakeRewardPacket(), 2000);
                } else {
                    mBinding.vpVoiceReward.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            private void shakeRewardPacket() {
                mBinding.vpVoiceReward.shakeRedPacket(3, 100);
            }
        });
    }

    private void onRealManAuthClicked(View v) {
        AppNavigator.startAuthActivity(this);
    }

    private void onRemoteLogoff(UserEntity user) {

        // A new dialog is built on every call. It cannot be dismissed by back or an outside tap,
        // and its confirm button is the path to onRemoteLogoffConfirmed.
        CommonDialog dialog = new CommonDialog(this);
        CommonDialogParam param = new CommonDialogParam(
                null,
                "对方已与你失联",
                "对方选择注销账号，已经离开陌多多",
                null
        );
        param.confirmStr = ResourceUtils.getString(R.string.common_know);
        param.onClickListener = v -> onRemoteLogoffConfirmed(user, v);

        dialog.setDialogParam(param);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        showDialog(dialog);
    }

    private void onRemoteLogoffConfirmed(UserEntity user, View v) {
        if (null != user) {
            // Removes the local session for this chat type and user, then leaves the screen
            // through exitDelay.
            PhotonIMDatabase.getInstance().deleteSession(chatType(), user.getUserId(), false);
        }
        exitDelay(null);
    }

    private CommonDialog changeFollowStatusDialog;

    private void createChangeFollowStatusDialog() {
        // A dialog that is still showing is dismissed before the field is replaced.
        if (changeFollowStatusDialog != null && changeFollowStatusDialog.isShowing()) {
            changeFollowStatusDialog.dismiss();
        }
        changeFollowStatusDialog = new CommonDialog(this);
        // The title is formatted with a pronoun chosen by the remote user's gender.
        String title = String.format(getString(R.string.follow_change_dialog_title), mPresenter.getToUser().isMale() ? "他" : "她");
        CommonDialogParam param = new CommonDialogParam(null, title,
                "取消关注后，主动搭讪者将收取金币",
                "暂不", "确认取消", null,
                this::onToggleFollowClicked,
                null,
                null,
                null);
        param.imageResId = R.mipmap.icon_follow_cancel_dialog;
        changeFollowStatusDialog.setDialogParam(param);
    }

    private void toggleFollowStatus() {

        // When the relation allows following, the toggle goes straight to the presenter. Otherwise
        // it waits for confirmation in the dialog, which is built on the first such tap.
        if (RelationUtils.canAttention(mPresenter.getToUser().getRelation())) {
            mPresenter.toggleFollowStatus();
        } else {
            if (changeFollowStatusDialog == null) {
                createChangeFollowStatusDialog();
            }
            changeFollowStatusDialog.show();
        }

    }

    private void onToggleFollowClicked(View v) {
        mPresenter.toggleFollowStatus();
    }

    private void showExchangeWXDialog() {
        ExchangeWechatDialog exchangeWechatDialog = new ExchangeWechatDialog(chatWith);
        exchangeWechatDialog.showDialog(getSupportFragmentManager(), this);
    }

    private void setFollowStatus() {
        // Sets the text, color and icon for the followed or not-followed state. The followed color
        // depends on the chat theme. The container is made visible here after the state is set.
        if (RelationUtils.isAttention(mPresenter.getToUser().getRelation())) {
            tvFollowStatus.setText("已关注");
            if (MessageUtils.getChatUITheme(mPresenter.getToUser(), chatType()) == 1) {
                tvFollowStatus.setTextColor(ResourceUtils.getColor(R.color.white_a7));
            } else {
                tvFollowStatus.setTextColor(ResourceUtils.getColor(R.color.common_text_A4));
            }
            ivFollowStatus.setImageResource(R.mipmap.icon_chat_follow_red);

        } else {
            tvFollowStatus.setText("关注");
            tvFollowStatus.setTextColor(ResourceUtils.getColor(R.color.common_text_pink));
            ivFollowStatus.setImageResource(R.mipmap.icon_chat_follow_black);
        }
        mBinding.toolBar.llToolsRight.setVisibility(View.VISIBLE);
    }

    /**
     * Official accounts get no background image or video; for others the dark ground shows at once
     * (the chat's white title, icons and timestamps need it) and the image on it once the bitmap
     * arrives.
     */
    private void setBgMedia() {
        if (mPresenter.getToUser().isOfficalAccount()) {
            mBinding.flBgIv.setVisibility(View.GONE);
            mBinding.videoV.setVisibility(View.GONE);
            // The player is paused only if it is playing.
            if (mBinding.videoV.isPlaying()) {
                mBinding.videoV.pause();
            }
        } else {
            mBinding.flBgIv.setVisibility(View.VISIBLE);

            // Loads the level-B avatar as a bitmap. It is first shown sharp with the cover matrix,
            // then replaced by a radius-25 blur computed through AsyncExecutor.
            Glide.with(this).asBitmap()
                    .load(mPresenter.getToUser().getAvatarByLevel(ImageLoaderHelper.LEVEL.B))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            mBinding.flBgIv.setVisibility(View.VISIBLE);
                            scaleBgImg(resource);
                            mBinding.ivBg.setImageBitmap(resource);

                            AsyncExecutor.asyncDo(() -> {
                                return BitmapUtil.blurBitmap(resource, 25);
                            }, result -> {
                                applyBlurredBitmap(result);
                            });
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        private void applyBlurredBitmap(Bitmap result) throws Exception {
                            mBinding.ivBg.setImageBitmap(result);
                        }
                    });

            // Starts the profile video at most once per data load; isProfileVideoPrepared blocks
            // restarts from later user updates. The presenter is told before playback begins.
            if (mPresenter.canPlayProfileVideo() && !isProfileVideoPrepared) {
                mPresenter.onProfileVideoStartPlay();

                isProfileVideoPrepared = true;
                mBinding.videoV.setVisibility(View.VISIBLE);
                mBinding.videoV.playVideo(mPresenter.getToUser().getVideo().getVideoPath());
            }
        }
    }

    /**
     * Scales the background bitmap to cover the screen and centers it.
     */
    private void scaleBgImg(Bitmap resource) {
        if (resource == null) return;

        // Compares the screen's height-to-width ratio with the bitmap's and fits the side that
        // makes the image cover the screen. Example: a 1080x2340 screen (ratio 2.17) and a 600x600
        // bitmap (ratio 1) give a scale of 2340/600 = 3.9, so the scaled width is 2340 and
        // translateX = -(2340-1080)/2 = -630.
        float widthPercent = screenHeight * 1f / screenWidth;
        float heightPercent = resource.getHeight() * 1f / resource.getWidth();
        Matrix matrix = new Matrix();
        float scale;
        if (widthPercent > heightPercent) {
            scale = screenHeight * 1f / resource.getHeight();
        } else {
            scale = screenWidth * 1f / resource.getWidth();
        }
        matrix.setScale(scale, scale);
        float translateX = -((resource.getWidth() * scale) - screenWidth) / 2f;
        float translateY = -((resource.getHeight() * scale) - screenHeight) / 2f;
        // preTranslate applies before the scale, so the offsets are divided by it to land on the
        // same screen pixels. In the example, -630/3.9 is about -161.5 bitmap pixels, which scales
        // back to -630.
        matrix.preTranslate(translateX / scale, translateY / scale);
        mBinding.ivBg.setImageMatrix(matrix);
    }

    private void setIntimacyLayout() {
        if (mPresenter.getToUser() == null || mPresenter.getToUser().isOfficalAccount()) {
            return;
        }

        // For a guard the intimacy bar is shown and the online-dot mode is kept. Otherwise the bar
        // is hidden, and sub-title mode is used only for positive intimacy.
        if (RelationUtils.isMineGuard(mPresenter.getToUser().getGuardType())) {
            if (mBinding.intimacyPg.getVisibility() != View.VISIBLE) {
                mBinding.intimacyPg.show();
            }

            isShowIntimacy = false;
        } else {
            if (mBinding.intimacyPg.getVisibility() != View.GONE) {
                mBinding.intimacyPg.hide();
            }

            if (mPresenter.getToUser().getIntimacy() > 0) {
                isShowIntimacy = true;
            } else {
                isShowIntimacy = false;
            }
        }

        if (!isShowIntimacy) { //不展示亲密度
            mBinding.toolBar.vChatOnlineStatus.setVisibility(View.VISIBLE);
            mBinding.toolBar.ivCenterTitle.setVisibility(View.GONE);

            // The online status fills the sub-title only in this mode; in intimacy mode
            // freshIntimacyInfo writes the sub-title.
            freshOnlineStatus();
        } else {
            mBinding.toolBar.vChatOnlineStatus.setVisibility(View.GONE);
            mBinding.toolBar.ivCenterTitle.setVisibility(View.VISIBLE);
            mBinding.toolBar.llChatSubTitle.setVisibility(View.VISIBLE);
        }
    }

    private void freshOnlineStatus() {
        if (mPresenter.getToUser() == null) {
            return;
        }

        StringBuffer stringBuffer = new StringBuffer();
        // Online users get a green dot and the online string, a separator and the distance.
        // Offline users get the sub-title row hidden, and the dot keeps its previous background.
        if (mPresenter.getToUser().getIsOnline() > 0) {
            StringBuffer _str = stringBuffer.append(getString(R.string.user_online)).append(" · ")
                    .append(mPresenter.getToUser().getDistance());
            mBinding.toolBar.vChatOnlineStatus.setBackgroundResource(R.drawable.bg_im_user_status_green);
            mBinding.toolBar.tvCenterTitleSub.setText(_str.toString());
            mBinding.toolBar.llChatSubTitle.setVisibility(View.VISIBLE);
        } else {
            mBinding.toolBar.llChatSubTitle.setVisibility(View.GONE);
        }
    }

    private void startInviteVideoAnim() {
        svgInviteVideo.startSVGAAnim("anim_single_chat_invite_video.svga", -1);
    }

    private void bindInviteVideoLayout(UserEntity remote, UserEntity self, InviteVideoTipEntity inviteVideoTipEntity, FrameLayout layout) {
        LayoutChatTopSingleInviteVideoVsBinding binding = LayoutChatTopSingleInviteVideoVsBinding.bind(layout);
        ImageLoaderHelper.loadAvatar(remote.getAvatarUrl(), binding.ivInviteLeft);
        ImageLoaderHelper.loadAvatar(self.getAvatarUrl(), binding.ivInviteRight);

        svgInviteVideo = layout.findViewById(R.id.svg_single_chat_invite_video);
        // Posting defers the SVGA start until the inflated layout has been attached and laid out.
        layout.post(() -> startInviteVideoAnim());

        binding.topTipText.setText(inviteVideoTipEntity.getTip());

        binding.topTipBtnRight.setOnClickListener(v -> onInviteVideoActionClicked(inviteVideoTipEntity, v));
        binding.topTipIconRight.setOnClickListener(v -> onInviteVideoDismissClicked(v));
    }

    private void onInviteVideoDismissClicked(View v) {
        // Dismissing hides the bar, clears the invite-video session for this chat through
        // MessageUtils and logs the refusal.
        inviteVideoPy.setVisibility(View.GONE);
        MessageUtils.clearInviteVideoSession(chatWith);

        StasticsUtils.track("video_guide_no", new GIOParams().put("remote_id", chatWith));

    }


    private void onInviteVideoActionClicked(InviteVideoTipEntity inviteVideoTipEntity, View v) {
        // A tip without an action does nothing on tap and logs nothing.
        if (StringUtils.isEmpty(inviteVideoTipEntity.getAction())) {
            return;
        }

        ActionFactory.action(inviteVideoTipEntity.getAction(), this).execute();

        StasticsUtils.track("video_guide_invite", new GIOParams().put("remote_id", chatWith));
        ClickEvent.create()
                .page(PageConstants.CHAT)
                .action(ActionConstants.VIDEO_INVITE_CLICK)
                .requireId("12677")
                .putExtra("remote_id", chatWith)
                .submit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (svgInviteVideo != null && svgInviteVideo.isAnimating()) {
            svgInviteVideo.stopAnimation();
        }

        // Only pending bubble hides are removed here; finish has already cleared the whole queue.
        // The player is released last.
        handler.removeMessages(8195);

        mBinding.videoV.releaseVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The background video is paused on every pause, whether or not it is playing.
        mBinding.videoV.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only if the last state event was playing. If the 3 s mark was not reached, the
        // poll is restarted, because a poll that ran while paused ends once isPlaying is false.
        if (isProfileVideoPlaying) {
            mBinding.videoV.resume();
            if (mBinding.videoV.getCurrentPosition() < 3000L) {
                handler.sendEmptyMessageDelayed(8196, 1000L);
            }
        }
    }

    /**
     * Shows the typing hint, or the remote user's name and label.
     */
    private void setTitleInfo(boolean isRemoteWriting) {
        // Skipped once the activity is no longer valid, since a delayed clear message can arrive
        // after that.
        if (isValid() && null != mPresenter) {
            if (isRemoteWriting) {
                mBinding.toolBar.tvCenterTitle.setText(getString(R.string.chat_remote_wirting));
                mBinding.toolBar.ivUsernameLabel.setVisibility(View.GONE);
            } else {
                if (mPresenter.getToUser() != null) {
                    mBinding.toolBar.tvCenterTitle.setText(mPresenter.getToUser().getNickName());
                    // With a VIP label, its icon is shown and the name color comes from its color
                    // string, or white if that is empty. Without one, official accounts get the
                    // common text color and everyone else white.
                    if (mPresenter.getToUser().getUserVipLabelInfo() != null) {
                        ImageLoader2.load(mBinding.toolBar.ivUsernameLabel, mPresenter.getToUser().getUserVipLabelInfo().icon);
                        mBinding.toolBar.ivUsernameLabel.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(mPresenter.getToUser().getUserVipLabelInfo().nameColor)) {
                            mBinding.toolBar.tvCenterTitle.setTextColor(Color.parseColor(mPresenter.getToUser().getUserVipLabelInfo().nameColor));
                        } else {
                            mBinding.toolBar.tvCenterTitle.setTextColor(ResourceUtils.getColor(R.color.white));
                        }
                    } else {
                        mBinding.toolBar.ivUsernameLabel.setVisibility(View.GONE);
                        if (!mPresenter.getToUser().isOfficalAccount()) {
                            mBinding.toolBar.tvCenterTitle.setTextColor(ResourceUtils.getColor(R.color.white));
                        } else {
                            mBinding.toolBar.tvCenterTitle.setTextColor(ResourceUtils.getColor(R.color.common_text));
                        }
                    }
                }
            }
        }
    }


    @Override
    public void adaptTheme() {
        // Chat theme 1 switches to white icons, light title text and the gradient input
        // background; any other theme falls back to the base theme.
        if (MessageUtils.getChatUITheme(mPresenter.getToUser(), chatType()) == 1) {
            mBinding.ivChatPhoto.setImageResource(R.mipmap.icon_chat_bottom_tools_photo_white);
            mBinding.ivChatWeixin.setImageResource(R.mipmap.icon_chat_bottom_tools_wechat_white);
            mBinding.ivChatEmotion.setImageResource(getEmoteNormalIconResId());
            mBinding.toolBar.tvCenterTitle.setTextColor(ResourceUtils.getColor(R.color.white));
            mBinding.toolBar.tvCenterTitleSub.setTextColor(Color.parseColor("#FDFDFD"));
            mBinding.toolBar.ivLeftIcon.setImageResource(R.mipmap.ic_back_white);
            mBinding.llInputContainer.setBackgroundResource(R.drawable.bg_chat_bottom_gradient);
            mBinding.panelRoot.setBackgroundColor(ResourceUtils.getColor(R.color.chat_input_container));
        } else {
            super.adaptTheme();
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (null != handler) {
            // Empties the whole queue at finish, so pending typing clears, throttled sends, video
            // polls and bubble hides are dropped before the screen is torn down.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
