/*
 * Runs a one-to-one chat screen on top of the shared chat activity, with the presenter holding the
 * remote user. initChatRelation loads that user, or a placeholder if none is stored. If the
 * account is no longer valid it shows a blocking dialog; otherwise it hands the user to the
 * presenter and fills the toolbar through onUserInfoUpdate. A Handler carries two jobs: sending
 * the local typing signal at most about once a second, triggered by text edits and by audio
 * recording, and resetting the title 3 seconds after the latest remote typing event. Presenter
 * callbacks then redraw the follow label, guard and intimacy views, voice-reward progress and
 * several dialogs that are built once and reused.
 */
package com.pelrotia.moremo.biz.chat.view;

import android.Manifest;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.contract.IMChatContract;
import com.pelrotia.moremo.biz.chat.entity.VideoChatMessageEntity;
import com.pelrotia.moremo.biz.chat.presenter.SingleChatPresenterImpl;
import com.pelrotia.moremo.biz.chat.widget.intimacy.IntimacyGuideDialog;
import com.pelrotia.moremo.biz.common.entity.ProgressRewardEntity;
import com.pelrotia.moremo.biz.common.widget.RewardProgressView;
import com.pelrotia.moremo.biz.user.entity.UserEntity;
import com.pelrotia.moremo.biz.user.profile.dialog.ExchangeWechatDialog;
import com.pelrotia.moremo.utils.ImageLoaderHelper;
import com.pelrotia.moremo.view.dialog.CommonDialog;
import com.pelrotia.moremo.view.dialog.CommonDialog2;
import com.pelrotia.moremo.view.dialog.CommonDialogParam;

import app.util3.StringUtils;
import app.device.executor.ThreadUtils;
import shared.core.account.AccountHolder;
import shared.app.main.biz.chat.ChatHelper;
import shared.app.main.biz.chat.user.UserRepository;
import shared.app.main.biz.chat.listener.FollowCancelListener;
import shared.app.main.biz.chat.listener.ProgressFinishRunnable;
import shared.app.main.biz.chat.listener.RealManReminderListener;
import shared.app.main.biz.chat.listener.RemoteLogoffListener;
import shared.app.main.biz.chat.listener.VoiceRewardAutoHideRunnable;
import shared.app.main.media.video.VideoChatHelper;
import shared.app.main.utils.ResUtils;
import shared.app.main.utils.RelationHelper;
import shared.app.main.utils.image.ImageLoader;
import shared.app.main.view.dialog.ChangeFollowStatusDialog;

import java.util.Locale;
import java.util.UUID;

/**
 * Implements the single-chat view contract, so the presenter drives this screen through the
 * callbacks below; it also listens for clicks on its own toolbar and bottom tools.
 */
public class SingleSingleChatActivity extends BaseChatActivity<SingleChatPresenterImpl>
        implements View.OnClickListener, IMChatContract.SingleChatView {

    private TextView tvFollowStatus;
    private ImageView ivFollowStatus;

    /**
     * The two reminder dialogs and the intimacy dialog are created on first use and kept for
     * reuse; changeFollowStatusDialog is created once by toggleFollowStatus.
     */
    private CommonDialog voiceRewardReminder;
    private CommonDialog2 realmanReminder;
    private IntimacyGuideDialog intimacyGuideDialog;
    private ChangeFollowStatusDialog changeFollowStatusDialog;

    /**
     * True when the toolbar shows the intimacy icon and subtitle in place of the online dot; set
     * by setIntimacyLayout and read by freshIntimacyInfo to decide whether the layout must be
     * switched first.
     */
    public boolean isShowIntimacy;

    /**
     * Every remote typing event replaces this value, so only the clear message carrying the newest
     * token can reset the title.
     */
    private String remoteWritingCleanToken;         // 对方输入状态，自动取消的Token
    /**
     * Starts at 0, so the first typing signal always passes the one-second check.
     */
    private long lastSendWritingTime;               // 上次发起输入状态的时间，用于控制发起频率

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg != null) {
                switch (msg.what) {
                    // 清除对方输入状态
                    case 8193:
                        // A message without obj yields an empty token, which is compared like any
                        // other token.
                        String token = msg.obj != null ? msg.obj.toString() : "";
                        // Example: typing events arrive at 0s and 2s; the message queued at 0s
                        // fires at 3s with a stale token and is ignored, and the one queued at 2s
                        // fires at 5s, matches, and restores the title.
                        if (StringUtils.equalsNonNull(remoteWritingCleanToken, token)) {
                            setTitleInfo(false);
                        }
                        break;
                    // 发送本地输入状态
                    case 8194:
                        // Example: signals at 0ms, 400ms and 1200ms after a send; 400 is dropped,
                        // 1200 is sent because 1200 > 1000. The check is strict, so exactly 1000ms
                        // is also dropped.
                        long deltaTime = System.currentTimeMillis() - lastSendWritingTime;
                        // 最大频率为一秒一次
                        if (deltaTime > 1000 && mPresenter != null) {
                            // The timestamp is updated only when a signal is really sent, so
                            // dropped keystrokes do not extend the wait.
                            lastSendWritingTime = System.currentTimeMillis();
                            mPresenter.sendWritingEvent();
                        }
                        break;
                    default:
                        break;
                }
            }
            return true;
        }
    });

    @Override
    public void gotoVideoChat(VideoChatMessageEntity entity, String roomId) {
        // 启动视频
        VideoChatHelper.startVideoChannelChoosePanel(this, roomId);
    }

    @Override
    public void finish() {
        super.finish();
        // Drops pending typing-signal and title-reset messages so none of them runs against the
        // screen after it finishes.
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean initChatRelation() {
        // A remote user missing from the repository is replaced by a placeholder, so remoteUser is
        // not null at the validity check.
        UserEntity remoteUser = UserRepository.of().getUser(chatWith);
        if (remoteUser == null) {
            // 本地用户不存在，使用临时用户
            remoteUser = ChatHelper.getFakeRemoteUser(chatWith);
        }
        if (!remoteUser.isUserStatusValid()) {
            // 用户不合法，触发失联状态
            onRemoteLogoff(remoteUser);
            // Returning false leaves the presenter without a remote user; the logoff dialog is the
            // only way forward.
            return false;
        }
        mPresenter.setRemote(remoteUser);
        // Fills the title, follow label and intimacy views from the user just given to the
        // presenter.
        onUserInfoUpdate(remoteUser);
        return true;

    }

    @Override
    public void initView() {
        super.initView();
        // With attachToRoot set, inflate returns toolsRight itself, so the two lookups search
        // inside the right toolbar area.
        View rightToolbarView = LayoutInflater.from(this).inflate(R.layout.layout_chat_tool_bar_right_single, binding.toolbar.toolsRight, true);
        tvFollowStatus = rightToolbarView.findViewById(R.id.tv_follow_status);
        ivFollowStatus = rightToolbarView.findViewById(R.id.iv_follow_status);
        binding.giftToolIcon.setImageResource(R.mipmap.icon_chat_bottom_tools_gift_sel);

        // Single chat shows the first and second bottom tools and keeps the hidden slot gone.
        binding.bottomToolHidden.setVisibility(View.GONE);
        binding.bottomToolFirst.setVisibility(View.VISIBLE);
        binding.bottomToolSecond.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.toolbar.toolsRight.setOnClickListener(this);
        binding.voiceRewardProgress.setOnClickListener(this);
        binding.intimacyProgress.setOnClickListener(this);
        binding.bottomToolFirst.setOnClickListener(this);
        binding.bottomToolSecond.setOnClickListener(this);
        // Each non-empty edit posts a typing message; the handler applies the one-second limit, so
        // this listener does not throttle itself.
        binding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = binding.etInput.getText().toString();
                // Clearing the input sends no typing signal.
                if (!StringUtils.isEmpty(text)) {
                    Message msg = new Message();
                    msg.what = 8194;
                    handler.sendMessage(msg);
                }
            }
        });

        binding.voiceRewardProgress.setProgressListener(new RewardProgressView.ProgressListener() {
            @Override
            public void onProgressFinish() {
                // The finish runnable is posted 500ms later under TAG.
                ThreadUtils.postDelayed(TAG, new ProgressFinishRunnable(this), 500);
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The base class handles its shared view ids first; only the ids below are handled here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.intimacyPg:
                showIntimacyGuideDialog();
                break;
            case R.id.vp_voice_reward:
                showVoiceRewardReminder();
                break;
            case R.id.iv_chat_audio:
                // 点击视频
                VideoChatHelper.startVideoChannelChoosePanel(this, chatWith);
                break;
            case R.id.iv_chat_weixin:
                // 点击填写微信
                showExchangeWXDialog();
                break;
            case R.id.ll_tools_right:
                // 点击右上角
                toggleFollowStatus();
                break;
            case R.id.ll_chat_sub_title:
            case R.id.tv_center_title:
                // 亲密度打开
                if (mPresenter.getToUser() != null && mPresenter.getToUser().getIntimacy() > 0) {
                    showIntimacyGuideDialog();
                }
                break;
        }
    }

    @Override
    public String getGiftReceiverId() {
        // Returns an empty string when there is no presenter or remote user yet.
        if (mPresenter != null && mPresenter.getToUser() != null) {
            return mPresenter.getToUser().getUserId();
        }
        return "";
    }

    public void showIntimacyGuideDialog() {
        // Official accounts and a missing remote user never get the intimacy dialog.
        if (mPresenter.getToUser() == null || mPresenter.getToUser().isOfficalAccount()) {
            return;
        }
        if (intimacyGuideDialog == null) {
            intimacyGuideDialog = new IntimacyGuideDialog(this);
            // The avatar is read only when the dialog is first built. If building the URL throws,
            // the error is printed and the dialog is still shown without data.
            try {
                String avatarId = mPresenter.getToUser().getAvatarId();
                String url = ImageLoaderHelper.generateRealUrlByString(true, avatarId);
                intimacyGuideDialog.setData(url, 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Repeated taps while the dialog is open do nothing.
        if (!intimacyGuideDialog.isShowing()) {
            intimacyGuideDialog.show();
        }
    }

    @Override
    public void showVoiceRewardProgress(boolean isShow) {
        if (isShow) {
            // 设置为当前的进度
            ProgressRewardEntity entity = mPresenter.getVoiceRewardProgress();
            // The view is seeded with the presenter's progress only while the current round is
            // unfinished; a finished round leaves the view's existing progress.
            if (entity != null && !entity.isCurrRoundFinished()) {
                binding.voiceRewardProgress.setProgress(entity, false);
            }
            // With recording permission granted, and the default panel not open, the input area is
            // switched by toggleInputArea(false).
            if (getPermissionChecker().checkPermission(new String[]{Manifest.permission.RECORD_AUDIO})) {
                if (!isDefaultPanelShowing) {
                    toggleInputArea(false);
                }
            }
        }

        // The view becomes visible when the show animation starts and gone when the hide animation
        // ends, so it stays on screen for the whole slide in either direction.
        ChatHelper.execHorizontalTransAnim(binding.voiceRewardProgress, isShow, 65, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (isShow) {
                    binding.voiceRewardProgress.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(binding.voiceRewardProgress, View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (isShow) {
                    // After it slides in, an auto-hide runnable is posted 2000ms later under TAG.
                    ThreadUtils.postDelayed(TAG, new VoiceRewardAutoHideRunnable(this), 2000);
                } else {
                    binding.voiceRewardProgress.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(binding.voiceRewardProgress, View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public void showVoiceRewardReminder() {
        // Built once with a title, content and a single confirm button, and closable by back or an
        // outside tap.
        if (voiceRewardReminder == null) {
            voiceRewardReminder = new CommonDialog(this);
            CommonDialogParam param = new CommonDialogParam(null, getString(R.string.voice_reward_reminder_title),
                    getString(R.string.voice_reward_reminder_content),
                    null);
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
    public void onRemoteWriting() {
        // The title switches to the typing text at once; the delayed message below switches it
        // back.
        setTitleInfo(true);
        // 添加本地监听事件。如果3秒内没收到该事件，手动取消
        Message msg = new Message();
        msg.what = 8193;
        remoteWritingCleanToken = UUID.randomUUID().toString();
        msg.obj = remoteWritingCleanToken;
        // Earlier pending clear messages are not removed; the new token makes them do nothing when
        // they fire.
        handler.sendMessageDelayed(msg, 3000);
    }

    // 用户信息更新
    @Override
    public void onUserInfoUpdate(UserEntity user) {
        // A null user is ignored.
        if (user != null) {
            if (!user.isUserStatusValid()) {
                // 对方注销了账户
                onRemoteLogoff(user);
            } else {
                // Order matters: setIntimacyLayout sets isShowIntimacy, which freshIntimacyInfo
                // reads next.
                setTitleInfo(false);
                setFollowStatus();
                setIntimacyLayout();
                freshIntimacyInfo();
            }
        }
    }

    /**
     * Builds a new dialog on each call.
     */
    private void onRemoteLogoff(UserEntity user) {
        // 对方注销了账户
        CommonDialog dialog = new CommonDialog(this);
        CommonDialogParam dialogParam = new CommonDialogParam(null,
                "对方已与你失联",
                "对方选择注销账号，已经离开陌多多",
                null);
        dialogParam.confirmStr = ResUtils.getString(R.string.common_know);
        dialogParam.onClickListener = new RemoteLogoffListener(this, user);
        dialog.setDialogParam(dialogParam);
        // The dialog cannot be dismissed by back or an outside tap, so the confirm button, handled
        // by RemoteLogoffListener, is the only way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        showDialog(dialog);
    }

    private void setTitleInfo(boolean isWriting) {
        // Does nothing when the screen is no longer valid or has no presenter.
        if (!isValid()) return;
        if (mPresenter == null) return;

        // In typing mode the VIP label is hidden and the title colour is left as it was.
        if (isWriting) {
            binding.toolbar.tvTitle.setText(getString(R.string.chat_remote_wirting));
            binding.toolbar.ivVipLabel.setVisibility(View.GONE);
        } else {
            if (mPresenter.getToUser() != null) {
                binding.toolbar.tvTitle.setText(mPresenter.getToUser().getNickName());

                // 显示会员标识
                if (mPresenter.getToUser().getUserVipLabelInfo() != null) {
                    ImageLoader.load(binding.toolbar.ivVipLabel, mPresenter.getToUser().getUserVipLabelInfo().icon);
                    binding.toolbar.ivVipLabel.setVisibility(View.VISIBLE);
                    // nameColor must be a string Color.parseColor accepts, such as #RRGGBB; an
                    // empty value falls back to the common text colour.
                    if (!StringUtils.isEmpty(mPresenter.getToUser().getUserVipLabelInfo().nameColor)) {
                        binding.toolbar.tvTitle.setTextColor(
                                Color.parseColor(mPresenter.getToUser().getUserVipLabelInfo().nameColor));
                    } else {
                        binding.toolbar.tvTitle.setTextColor(ResUtils.getColor(R.color.common_text));
                    }
                } else {
                    binding.toolbar.ivVipLabel.setVisibility(View.GONE);
                    binding.toolbar.tvTitle.setTextColor(ResUtils.getColor(R.color.common_text));
                }
            }
        }
    }

    private void setFollowStatus() {
        // 设置右上角关注状态
        if (RelationHelper.isAttention(mPresenter.getToUser().getRelation())) {
            tvFollowStatus.setText("已关注");
            tvFollowStatus.setTextColor(ResUtils.getColor(R.color.common_text_A4));
            ivFollowStatus.setImageResource(R.mipmap.icon_chat_follow_red);
        } else {
            tvFollowStatus.setText("关注");
            tvFollowStatus.setTextColor(ResUtils.getColor(R.color.common_text_pink));
            ivFollowStatus.setImageResource(R.mipmap.icon_chat_follow_black);
        }
        // The right toolbar area is made visible after its label and icon are set.
        binding.toolbar.toolsRight.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(binding.toolbar.toolsRight, View.VISIBLE);
    }

    private void setIntimacyLayout() {
        // Official accounts and a missing user return early, leaving the progress bar and toolbar
        // as they were.
        if (mPresenter.getToUser() == null || mPresenter.getToUser().isOfficalAccount()) {
            return;
        }
        // 设置亲密度
        if (RelationHelper.isMineGuard(mPresenter.getToUser().getGuardType())) {
            // show and hide are only called when the visibility actually needs to change.
            if (binding.intimacyProgress.getVisibility() != View.VISIBLE) {
                binding.intimacyProgress.show();
            }
            isShowIntimacy = false;
        } else {
            if (binding.intimacyProgress.getVisibility() != View.GONE) {
                binding.intimacyProgress.hide();
            }
            isShowIntimacy = mPresenter.getToUser().getIntimacy() > 0;
        }

        if (!isShowIntimacy) {
            binding.toolbar.onlineStatusDot.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(binding.toolbar.onlineStatusDot, View.VISIBLE);
            binding.toolbar.intimacyIcon.setVisibility(View.GONE);
            // The online dot path also refreshes the subtitle with the online text, or hides it.
            freshOnlineStatus();
        } else {
            binding.toolbar.onlineStatusDot.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(binding.toolbar.onlineStatusDot, View.GONE);
            binding.toolbar.intimacyIcon.setVisibility(View.VISIBLE);
            // The subtitle is shown here; its intimacy text is filled in by freshIntimacyInfo.
            binding.toolbar.subTitleLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(binding.toolbar.subTitleLayout, View.VISIBLE);
        }
    }

    private void freshOnlineStatus() {
        if (mPresenter.getToUser() == null) {
            return;
        }
        StringBuffer statusStr = new StringBuffer();

        // Online (value above 0): the subtitle reads the online label, a middle dot and the
        // distance, and the dot turns green. Offline: the subtitle is hidden and the dot is left
        // unchanged.
        if (mPresenter.getToUser().getIsOnline() > 0) {
            statusStr.append(getString(R.string.user_online)).append(" · ").append(mPresenter.getToUser().getDistance());
            binding.toolbar.onlineStatusDot.setBackgroundResource(R.drawable.bg_im_user_status_green);

            binding.toolbar.tvSubTitle.setText(statusStr.toString());
            binding.toolbar.subTitleLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(binding.toolbar.subTitleLayout, View.VISIBLE);
        } else {
            binding.toolbar.subTitleLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(binding.toolbar.subTitleLayout, View.GONE);
        }
    }

    // 开始录音时同样发送输入状态
    @Override
    public void onAudioRecordStart() {
        super.onAudioRecordStart();
        // Recording start goes through the same handler message, so it shares the one-second limit
        // with typing.
        Message msg = new Message();
        msg.what = 8194;
        handler.sendMessage(msg);
    }

    @Override
    public void onRelationTypeChanged() {
        setFollowStatus();
    }

    @Override
    public void onGuardStatusChanged() {
        setIntimacyLayout();
    }

    @Override
    public void onVoiceRewardProgressUpdate(ProgressRewardEntity entity) {
        // Updates only while the progress view is on screen, with animation enabled.
        if (binding.voiceRewardProgress.getVisibility() == View.VISIBLE) {
            binding.voiceRewardProgress.setProgress(entity, true);
        }
    }

    @Override
    public int chatType() {
        // The fixed chat type value this screen reports.
        return 1;
    }

    // 显示亲密度
    @Override
    public void freshIntimacyInfo() {
        if (mPresenter.getToUser() == null) {
            return;
        }
        // Guard: the intimacy value goes to the progress bar. Otherwise intimacy above 0 goes to
        // the toolbar subtitle. A non-guard user with intimacy 0 changes nothing here.
        if (RelationHelper.isMineGuard(mPresenter.getToUser().getGuardType())) {
            // 如果是守护，显示守护的
            binding.intimacyProgress.setIntimacy(mPresenter.getToUser().getIntimacy());
        } else if (mPresenter.getToUser().getIntimacy() > 0) {
            // If intimacy rose above 0 while the toolbar still shows the online dot, the layout is
            // switched first so the subtitle text is visible.
            if (!isShowIntimacy) {
                setIntimacyLayout();
            }
            String intimacyText = String.format(Locale.CHINESE, ResUtils.getString(R.string.chat_sub_title_intimacy,
                    ChatHelper.formatIntimacy(mPresenter.getToUser().getIntimacy())));
            binding.toolbar.tvSubTitle.setText(intimacyText);
        }
    }

    private void showExchangeWXDialog() {
        // A new dialog is created on each tap, keyed by chatWith.
        ExchangeWechatDialog dialog = new ExchangeWechatDialog(chatWith);
        dialog.showDialog(getSupportFragmentManager(), this);
    }

    private void toggleFollowStatus() {
        // When a follow is not possible (the unfollow case), a confirmation dialog is shown and
        // FollowCancelListener handles the confirm. Otherwise the presenter toggles at once.
        if (!RelationHelper.canAttention(mPresenter.getToUser().getRelation())) {
            // 需要取消关注
            if (changeFollowStatusDialog == null) {
                createChangeFollowStatusDialog();
            }
            changeFollowStatusDialog.show();
        } else {
            mPresenter.toggleFollowStatus();
        }
    }

    private void createChangeFollowStatusDialog() {
        // Any dialog still showing is dismissed before the reference is replaced.
        if (changeFollowStatusDialog != null && changeFollowStatusDialog.isShowing()) {
            changeFollowStatusDialog.dismiss();
        }
        changeFollowStatusDialog = new ChangeFollowStatusDialog(this);

        // The pronoun (he or she) is picked from the remote user's gender when the dialog is
        // built. Since toggleFollowStatus creates it only once, later changes are not reflected.
        String title = String.format(getString(R.string.follow_change_dialog_title), mPresenter.getToUser().isMale() ? "他" : "她");
        CommonDialogParam dialogParam = new CommonDialogParam(null,
               title,
                "取消关注后，主动搭讪者将收取金币",
                "暂不", "确认取消", null,
                new FollowCancelListener(this), null, null, null);
        dialogParam.imageResId = R.mipmap.icon_follow_cancel_dialog;
        changeFollowStatusDialog.setDialogParam(dialogParam);
    }


    @Override
    public void showRealManReminder() {
        if (realmanReminder == null) {
            realmanReminder = new CommonDialog2(this);
            // The header image is picked by the current account's gender.
            CommonDialogParam param = new CommonDialogParam(AccountHolder.getAccountManager().getCurrentUser().isMale()
                    ? "https://cdn.example/images/home_male.png"
                    : "https://cdn.example/images/home_female.png",
                    getString(R.string.chat_realman_reminder_title), getString(R.string.chat_realman_reminder_content),
                    null);
            param.confirmStr = getString(R.string.authenticity_confirm);
            param.cancelStr = getString(R.string.chat_realman_reminder_cancel);
            param.onClickListener = new RealManReminderListener(this);
            realmanReminder.setDialogParam(param);
        } else if (realmanReminder.isShowing()) {
            realmanReminder.dismiss();
        }
        realmanReminder.show();
    }


}
