/*
 * Shows one user's profile, either the signed-in user's own or another user's, and lets the viewer
 * act on it. initData reads the target uid from the intent, works out whether it is the viewer's
 * own profile, and asks the presenter for the matching profile. initProfileUI then caches the
 * result in profileBean and ProfileManager, fills every section and sets the bottom buttons, and
 * schedules the invite-video popup. Click handlers read that cached bean, or getSafeProfile's
 * fallback before it arrives. The strike-up event and the app-bar scroll offset feed hasStrikeUp
 * and the toolbar colours.
 */
package com.pelrotia.moremo.biz.user.profile.view;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.mmstatistics.event.TaskEvent;
import com.talvetra.momo.android.view.RoundCornerImageView;
import com.talvetra.moremo.base.mvp.BaseMVPActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.entity.GroupEntity;
import com.pelrotia.moremo.biz.mine.me.bean.UserBigPhotoBean;
import com.pelrotia.moremo.biz.user.entity.UserEntity;
import com.pelrotia.moremo.biz.user.profile.ProfileContract$View;
import com.pelrotia.moremo.biz.user.profile.bean.ProfileBean;
import com.pelrotia.moremo.biz.user.profile.dialog.ExchangeWechatDialog;
import com.pelrotia.moremo.biz.user.profile.presenter.ProfilePresenter;
import com.pelrotia.moremo.databinding.ActivityProfileBinding;
import com.pelrotia.moremo.databinding.DialogProfileSettingBinding;
import com.pelrotia.moremo.databinding.ItemProfileFriendBinding;
import com.pelrotia.moremo.databinding.ItemProfileGuardAvatarBinding;
import com.pelrotia.moremo.statistics.StasticsUtils;
import com.pelrotia.moremo.statistics.entity.GIOParams;
import com.pelrotia.moremo.utils.ImageLoaderHelper;
import com.pelrotia.moremo.view.dialog.CommonDialog;
import com.pelrotia.moremo.view.dialog.CommonDialogParam;
import com.pelrotia.moremo.view.dialog.IBaseDialog;

import app.chat.invite.MediaChatController;
import app.user.profile.ProfileManager;
import app.home.config.HomeConfigManager;
import app.fate.MomentConstants;
import app.samecity.UserUtils;
import app.navigation.AppNavigator;
import app.util3.RelationUtils;
import app.util3.ResourceUtils;
import app.text.SpanUtils;
import app.session.AppSession;
import app.session.util.ScreenUtils;
import app.util3.StatusBarUtils;
import app.statistics.constants.ActionConstants;
import app.statistics.constants.PageConstants;
import app.util3.StringUtils;
import toast.ToastUtils;
import app.attributes.StyledDialog;

import java.util.List;

/**
 * The overridden contract methods initProfileUI and initBottomBtnStatus are where loaded data
 * enters the screen; initProfileUI also calls initBottomBtnStatus itself.
 */
public class ProfileActivity extends BaseMVPActivity<ActivityProfileBinding, ProfilePresenter> implements ProfileContract$View {

    /**
     * Callers put the target uid under this extra. A missing or empty value opens the signed-in
     * user's own profile (see initData).
     */
    public static String KEY_USER_UID = "KEY_USER_UID";//用户的UID

    /**
     * 用户id
     */
    private String remoteUserId;

    /**
     * 邀请视频通话自动隐藏
     */
    private CountDownTimer inviteVideoTimer;
    /**
     * Gates startMediaChat. It is seeded from getFirstAccostType when the profile loads, and only
     * onStrikeUp later sets it to true; nothing resets it to false.
     */
    private boolean hasStrikeUp = false;

    /**
     * 用户详情
     */
    private ProfileBean profileBean;
    /**
     * 是否为当前登录用户
     */
    private boolean isSelf;

    /**
     * 初始化界面
     */
    @Override
    public void initView() {
        super.initView();
        // The collapsed toolbar must cover the title bar plus the status bar, or the title would
        // slide under the status bar. For example, 144 px plus 72 px gives a 216 px minimum.
        int toolBarHeight = ResourceUtils.getDimensionPixelSize(R.dimen.title_height) + StatusBarUtils.getStatusBarHeight(this);
        mBinding.collapsingToolbar.setMinimumHeight(toolBarHeight);
        mBinding.toolBarCover.setMinimumHeight(toolBarHeight);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // When the extra is absent, remoteUserId stays null or empty and isSelf becomes true.
        // Later calls that pass remoteUserId (block, report, strike-up params) receive that same
        // value.
        remoteUserId = getIntent().getStringExtra(KEY_USER_UID);
        isSelf = StringUtils.isEmpty(remoteUserId) || UserUtils.isMySelf(remoteUserId);
        // The presenter is checked before use, so with no presenter nothing is requested and
        // nothing is rendered.
        if (null != mPresenter) {
            //获取用户详情
            if (isSelf) {
                mPresenter.querySelfProfile();
            } else {
                mPresenter.queryOtherProfile(remoteUserId);
            }
        }

        //埋点: 用户请求资料
        TaskEvent.create()
                .page(PageConstants.PROFILE)
                .action(ActionConstants.REQUEST_PROFILE)
                .type("request")
                .status(TaskEvent.Status.Success)
                .putExtra("remote_id",
                        isSelf ? AppSession.getAccountManager().getCurrentUserId() : remoteUserId)
                .submit();
    }

    /**
     * 初始化listener
     */
    @Override
    public void initListener() {
        mBinding.toolBar.setOnLeftIconClickListener(this::onBackClick);
        mBinding.toolBar.setOnRightIconClickListener(this::onRightIconClick);
        mBinding.boxMainStatus.tvUserHeight.setOnLongClickListener(this::onHeightLongClick);
        mBinding.itemUserStatus.setOnGuardClickListener(this::onGuardClick);
        mBinding.boxGuardItem.getRoot().setOnClickListener(this::onGuardItemClick);
        mBinding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Starts at MAX_VALUE so the first offset callback always differs and paints the
            // header once.
            public int lastOffset = Integer.MAX_VALUE;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Repeated callbacks with the same offset are skipped to avoid redundant
                // recolouring.
                if (lastOffset != verticalOffset) {
                    lastOffset = verticalOffset;
                    // Collapse progress is the scrolled distance over 260dp, capped at 1, and then
                    // squared so the colour change starts slowly. Example: an offset of -130dp
                    // gives 0.5, and refreshHeader receives 0.25; at -300dp the cap gives 1.
                    float progress = Math.min(1, Math.abs(verticalOffset) * 1f / ScreenUtils.dpToPx(260));
                    refreshHeader(progress * progress);
                }
            }
        });
        mBinding.boxMainStatus.tvUserWechat.setOnClickListener(this::onWechatClick);
        // The event payload is the uid that was just accosted. Observing with this activity as
        // owner ties delivery to the activity lifecycle.
        LiveEventBus.get("EVENT_STRIKE_UP", String.class)
                .observe(this, this::onStrikeUp);
    }

    @Override
    public void initBottomBtnStatus(boolean isSelf, boolean isBlack) {
        int displayStatus = isSelf ? 0 : (isBlack ? 2 : 1);

        int editProfileVisibility = displayStatus == 0 ? View.VISIBLE : View.GONE;
        mBinding.tvEditProfile.setVisibility(editProfileVisibility);
        // Each visibility change is passed on to VdsAgent right after it is applied, and the same
        // pairing recurs throughout the class.
        VdsAgent.onSetViewVisibility(mBinding.tvEditProfile, editProfileVisibility);
        int strikeAndChatVisibility = displayStatus == 1 ? View.VISIBLE : View.GONE;
        mBinding.boxStrikeAndChat.setVisibility(strikeAndChatVisibility);
        VdsAgent.onSetViewVisibility(mBinding.boxStrikeAndChat, strikeAndChatVisibility);
        int removeBlockVisibility = displayStatus == 2 ? View.VISIBLE : View.GONE;
        mBinding.tvRemoveBlock.setVisibility(removeBlockVisibility);
        VdsAgent.onSetViewVisibility(mBinding.tvRemoveBlock, removeBlockVisibility);

        mBinding.tvEditProfile.setOnClickListener(this::editProfile);
        mBinding.tvRemoveBlock.setOnClickListener(this::unblockUser);
        mBinding.tvMediaChat.setOnClickListener(this::startMediaChat);
        // The strike-up control is given the profile strike-up type and remoteUserId, which is why
        // it is released in onDestroy.
        mBinding.strikeUp.setStrikeUpParams(activity, MomentConstants.STRIKE_UP_TYPE_PROFILE, remoteUserId, null);
    }

    @Override
    public void initProfileUI(ProfileBean profileBean, boolean isSelf) {
        // A null response or one without a user id is ignored, and whatever was shown before stays
        // on screen.
        if (null == profileBean || StringUtils.isEmpty(profileBean.getUserId())) {
            return;
        }
        this.profileBean = profileBean;
        // Caching the bean in ProfileManager lets getSafeProfile find it by uid even when
        // profileBean is not yet set.
        ProfileManager.of().updateUser(this.profileBean);
        UserBigPhotoBean userBigPhotoBean = new UserBigPhotoBean(isSelf, 1, profileBean);
        mBinding.itemUserStatus.fillViewData(userBigPhotoBean);

        // 系统用户不开放任何功能，仅给用户浏览的能力
        if (UserUtils.isSystemUser(profileBean.getUserType())) {
            setSystemUserView();
            return;
        }

        // 是否撩过
        hasStrikeUp = this.profileBean.getFirstAccostType() != 0;

        boolean isWeBlack = (RelationUtils.isMeBlackRemote(profileBean.getRelation()));//自己拉黑了
        initBottomBtnStatus(isSelf, isWeBlack);

        // The right icon opens the block/report dialog, so it is hidden on one's own profile.
        mBinding.toolBar.setRightIconVisible(isSelf ? View.GONE : View.VISIBLE);
        mBinding.toolBar.setCenterTitle(profileBean.getNickName());

        //个性签名
        setManifestItemView(profileBean);

        //朋友圈照片
        setMomentItemView(profileBean, isSelf);

        setVideoItem(profileBean);
        //profile item
        mBinding.boxMainStatus.tvUserHeight.setDesc(profileBean.getHeight() == 0 ? "" : profileBean.getHeight() + "cm");
        mBinding.boxMainStatus.tvUserWeight.setDesc(profileBean.getWeight() == 0 ? "" : profileBean.getWeight() + "kg");
        mBinding.boxMainStatus.tvDatingPurpose.setDesc(profileBean.getDatingPurpose());
        mBinding.boxMainStatus.tvUserHometown.setDesc(profileBean.getHometown());
        mBinding.boxMainStatus.tvUserJob.setDesc(profileBean.getJob());
        mBinding.boxMainStatus.tvUserIncome.setDesc(profileBean.getSalary());
        mBinding.boxMainStatus.tvUserEducation.setDesc(profileBean.getEducation());
        // 微信交换
        setWechatInfo(isSelf);
        // 微信编辑
        LiveEventBus.get("event_edit_wechat", String.class)
                .observe(this, weChat -> onWechatEdited(isSelf, weChat));
        //初始化礼物数据
        mBinding.boxGift.setData(getSafeProfile().getUserId());

        setGuardItemView(profileBean, isSelf);
        setFamilyItemView(profileBean, isSelf);

        // The popup runs 3 s after the profile renders; showInviteVideoDialog re-checks its own
        // conditions at that time.
        mBinding.getRoot().postDelayed(this::showInviteVideoDialog, 3000);
    }

    /**
     * Wechat edits only affect one's own profile; events received while viewing someone else are
     * ignored.
     */
    private void onWechatEdited(boolean isSelf, String weChatId) {
        if (isSelf) {
            getSafeProfile().setWechat(weChatId);
            setWechatInfo(isSelf);
        }
    }

    /**
     * The row is touched only when remote config wxExchangeEnable is positive; otherwise its
     * layout visibility is left unchanged. An empty wechat shows a prompt for self and "not
     * filled" for others. A filled one shows a grey "filled" label to self and a green
     * "exchangeable" label to others; the id itself is never displayed.
     */
    private void setWechatInfo(boolean isSelf) {
        if (HomeConfigManager.getInstance().getAppConfig().wxExchangeEnable > 0) {
            mBinding.boxMainStatus.tvUserWechat.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mBinding.boxMainStatus.tvUserWechat, View.VISIBLE);

            if (StringUtils.isEmpty(getSafeProfile().getWechat())) {
                mBinding.boxMainStatus.tvUserWechat.setDesc(isSelf ? "点击设置" : "未填写");
            } else {
                SpannableStringBuilder content = isSelf ? SpanUtils.getColorString("已填写", "已填写", ResourceUtils.getColor(R.color.common_text_A5)) :
                        SpanUtils.getColorString("可交换", "可交换", Color.parseColor("#75DE7D"));
                mBinding.boxMainStatus.tvUserWechat.setDesc(content);
            }
        }
    }

    /**
     * 显示邀请视频通话窗口
     */
    private void showInviteVideoDialog() {
        // 不显示的情况：是自己，当前登录用户为女生，对方为男生，对方为离线状态
        if (isSelf || !AppSession.getAccountManager().getCurrentUser().isMale()
                || profileBean.isMale() || profileBean.getIsOnline() <= 0) {
            return;
        }
        mBinding.dialogInviteVideo.getRoot().setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mBinding.dialogInviteVideo.getRoot(), View.VISIBLE);
        mBinding.dialogInviteVideo.getRoot().setOnClickListener(this::startInviteChat);
        ImageLoaderHelper.loadAvatar(profileBean.getAvatarId(), mBinding.dialogInviteVideo.ivAvatar);
        // Cancelling any earlier timer first keeps two countdowns from running at once.
        if (null != inviteVideoTimer) {
            inviteVideoTimer.cancel();
        }
        // Counts down 10 s in 1 s ticks and hides the popup when done. onDestroy cancels it so
        // onFinish cannot touch the views afterwards.
        this.inviteVideoTimer = new CountDownTimer(10 * 1000, 1000) {
            @Override
            public void onTick(long millisRemaining) {
                // Integer division rounds down, so 1 is added to show the seconds left rounded up.
                // Example: 9,400 ms gives 9, which displays as 10s.
                int remaining = (int) (millisRemaining / 1000);
                mBinding.dialogInviteVideo.tvCountDown.setText(String.format("赴约(%ds)", (remaining + 1)));
            }

            @Override
            public void onFinish() {
                mBinding.dialogInviteVideo.getRoot().setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mBinding.dialogInviteVideo.getRoot(), View.GONE);
            }
        };
        inviteVideoTimer.start();
        StasticsUtils.track("profile_invitevideo_button_show", new GIOParams()
                .put("remote_id", profileBean.getUserId()));
    }

    private void setMomentItemView(ProfileBean profileBean, boolean isSelf) {
        // A count of 0 or less hides the section and returns before the click listener is set.
        if (profileBean.momentCount <= 0) {
            mBinding.boxMoment.getRoot().setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mBinding.boxMoment.getRoot(), View.GONE);
            return;
        }
        String momentTitle = isSelf ?
                "我的朋友圈" :
                profileBean.isMale() ?
                        "男神朋友圈" :
                        "女神朋友圈";
        mBinding.boxMoment.tvMomentTitle.setText(momentTitle);

        List<ProfileBean.SimpleFriendPicItem> momentPicListV2 = profileBean.momentPicListV2;
        if (momentPicListV2 != null) {
            for (ProfileBean.SimpleFriendPicItem simpleFriendPicItem : momentPicListV2) {
                // The item is inflated against the root only for layout params and then added to
                // boxMomentPic by hand. Items are appended without clearing earlier ones.
                ItemProfileFriendBinding item = ItemProfileFriendBinding.inflate(getLayoutInflater(), mBinding.getRoot(), false);

                // 1: 文字，2: 图片
                if (simpleFriendPicItem.type == 1) {
                    item.tvContent.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(item.tvContent, View.VISIBLE);
                    item.tvContent.setText(simpleFriendPicItem.value);
                } else if (simpleFriendPicItem.type == 2) {
                    item.ivPhoto.setVisibility(View.VISIBLE);
                    ImageLoaderHelper.loadImageWithGuid(simpleFriendPicItem.value, item.ivPhoto);
                }

                mBinding.boxMoment.boxMomentPic.addView(item.getRoot());
            }
        }

        mBinding.boxMoment.getRoot()
                .setOnClickListener(v -> openFriendPerson(profileBean, v));
    }

    /**
     * Takes a UserEntity because only getManifesto is needed. A null or empty manifesto hides both
     * the title and the text.
     */
    private void setManifestItemView(UserEntity profileBean) {
        if (!StringUtils.isEmpty(profileBean.getManifesto())) {
            mBinding.tvMottoTitle.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mBinding.tvMottoTitle, View.VISIBLE);
            mBinding.tvMotto.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mBinding.tvMotto, View.VISIBLE);
            mBinding.tvMotto.setText(profileBean.getManifesto());
        } else {
            mBinding.tvMottoTitle.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mBinding.tvMottoTitle, View.GONE);
            mBinding.tvMotto.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mBinding.tvMotto, View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the strike-up control and stops the popup countdown when the activity is
        // destroyed.
        mBinding.strikeUp.release();
        if (null != inviteVideoTimer) {
            inviteVideoTimer.cancel();
        }
    }

    private void setVideoItem(ProfileBean profileBean) {
        // Each URL becomes a 60dp square thumbnail with a 5dp right gap, cropped to fill. The
        // click listener is set only when at least one URL exists.
        if (profileBean.coverVideoFeedUrlList != null &&
                profileBean.coverVideoFeedUrlList.size() > 0) {
            for (String url : profileBean.coverVideoFeedUrlList) {
                RoundCornerImageView roundCornerImageView = new RoundCornerImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(60), ScreenUtils.dpToPx(60));
                params.rightMargin = ScreenUtils.dpToPx(5);
                roundCornerImageView.setLayoutParams(params);
                roundCornerImageView.setCornerRadius(4);
                roundCornerImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoaderHelper.loadImage(url, roundCornerImageView);
                mBinding.boxVideo.boxVideoPic.addView(roundCornerImageView);
            }

            mBinding.boxVideo.getRoot()
                    .setOnClickListener(v -> openVideoFeed(profileBean, v));
        } else {
            mBinding.boxVideo.getRoot().setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mBinding.boxVideo.getRoot(), View.GONE);
        }
    }

    /**
     * 设置守护团内容
     */
    private void setGuardItemView(final ProfileBean profileBean, Boolean isSelf) {
        // The title shows guardMemberCount, but the avatars come from guardMemberInfo, so the two
        // can differ. The loop expects guardMemberInfo to be non-null whenever the count is
        // positive.
        if (profileBean.guardMemberCount <= 0) {
            mBinding.boxGuardItem.getRoot().setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mBinding.boxGuardItem.getRoot(), View.GONE);
            return;
        }

        // The %s is filled with the member count; the prefix depends on self and on the profile's
        // gender.
        String title = isSelf ? "我的守护团（%s）" :
                profileBean.isMale() ? "他的守护团（%s）" : "她的守护团（%s）";
        mBinding.boxGuardItem.tvShowGuard.setText(String.format(title, profileBean.guardMemberCount));

        for (int i = 0; i < profileBean.guardMemberInfo.size(); i++) {
            ItemProfileGuardAvatarBinding item = ItemProfileGuardAvatarBinding.inflate(getLayoutInflater(), mBinding.getRoot(), false);
            ImageLoaderHelper.loadAvatar(profileBean.guardMemberInfo.get(i).avatar, item.ivGuardAvatar);
            // The loop index is copied into a local so each avatar's lambda captures its own
            // position.
            int position = i;
            item.ivGuardAvatar.setOnClickListener(v -> openGuardProfile(profileBean, position, v));
            mBinding.boxGuardItem.boxGuard.addView(item.getRoot());
        }
    }

    private void setFamilyItemView(ProfileBean profileBean, boolean isSelf) {
        GroupEntity groupInfo = profileBean.getGroupInfo();
        // A profile without group info hides the family section and sets no click listener.
        if (groupInfo == null) {
            mBinding.boxFamily.getRoot().setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mBinding.boxFamily.getRoot(), View.GONE);
            return;
        }

        String title = isSelf ?
                "我的家族" :
                profileBean.isMale() ?
                        "他的家族" :
                        "她的家族";

        mBinding.boxFamily.title.setText(title);
        // This assumes a non-null group has at least one avatar. An empty list would throw here.
        ImageLoaderHelper.loadAvatar(groupInfo.getAvatars().get(0).path, mBinding.boxFamily.ivFamilyAvatar);
        mBinding.boxFamily.tvFamilyName.setText(groupInfo.getGroupName());
        mBinding.boxFamily.tvFamilyManifest.setText(groupInfo.getManifesto());

        String role = UserUtils.getRoleStr(groupInfo.getRole());
        // Builds one line from energy, member count and role. For example, energy 120, 30 members
        // and role R give "本日能量值 · 120  |  30人  |  R". The role string is then passed as the part
        // to colour red.
        String desc = String.format("本日能量值 · %s  |  %s人  |  %s", groupInfo.getEnergy(), groupInfo.getMemberCount(), role);
        mBinding.boxFamily.tvFamilyDesc.setText(SpanUtils.getColorString(desc, role, ResourceUtils.getColor(R.color.common_text_red)));

        mBinding.boxFamily.getRoot().setOnClickListener(v -> openFamilyInfo(groupInfo, v));
    }

    /**
     * 点击守护位
     */
    private void onGuardClick(View v) {
        VdsAgent.lambdaOnClick(v);
        // Clicks before the profile has loaded do nothing.
        if (profileBean == null) {
            return;
        }

        // If the current user already holds the top spot, the click is ignored and nothing is
        // tracked.
        if (profileBean.topSpot != null && UserUtils.isMySelf(profileBean.topSpot.uid)) {
            return;
        }

        // On one's own profile the click opens the top-spot holder's profile, if there is one; on
        // another user's profile the presenter handles becoming their guard.
        if (UserUtils.isMySelf(profileBean.getUserId())) {
            if (profileBean.topSpot != null) {
                AppNavigator.startProfileActivity(this, profileBean.topSpot.uid);
            }
        } else {
            mPresenter.toBeGuardAngel(profileBean);
        }

        // protect_id is added only when a top spot exists.
        GIOParams params = new GIOParams()
                .put("remote_id", profileBean.getUserId());
        if (profileBean.topSpot != null) {
            params.put("protect_id", profileBean.topSpot.uid);
        }

        StasticsUtils.track("protecter_photo_click", params);
    }

    /**
     * 显示举报对话框
     */
    private void showReportDialog(StyledDialog dialog, View v) {
        VdsAgent.lambdaOnClick(v);
        // The settings sheet is dismissed before the confirmation opens, so only one dialog shows
        // at a time. Confirming calls reportUser.
        dialog.dismiss();
        IBaseDialog baseDialog = new CommonDialog(this);
        CommonDialogParam param = new CommonDialogParam();
        param.title = "确定要举报吗？";
        param.subTitle = "若该用户经查违规，我们会对其进行处罚";
        param.cancelStr = "取消";
        param.confirmStr = "确定举报";
        param.onClickListener = this::reportUser;
        baseDialog.setDialogParam(param);
        baseDialog.show();
    }

    /**
     * 编辑资料页
     */
    private void editProfile(View v) {
        VdsAgent.lambdaOnClick(v);
        AppNavigator.startEditProfileActivity(this);
    }

    /**
     * 拉黑用户确认
     */
    private void showBlockDialog(StyledDialog dialog, View v) {
        VdsAgent.lambdaOnClick(v);
        // The same dismiss-then-confirm order as the report flow applies; confirming calls
        // blockUser with flag 1.
        dialog.dismiss();
        IBaseDialog baseDialog = new CommonDialog(this);
        CommonDialogParam param = new CommonDialogParam();
        param.title = "确定要拉黑吗？";
        param.subTitle = "拉黑后双方将解除关注关系，不能发送消息，同时在好友列表中不可见";
        param.cancelStr = "取消";
        param.confirmStr = "确定拉黑";
        param.onClickListener = this::blockUser;
        baseDialog.setDialogParam(param);
        baseDialog.show();
    }

    /**
     * 发起视频通话
     */
    private void startMediaChat(View v) {
        VdsAgent.lambdaOnClick(v);
        // Video chat stays locked until the viewer has accosted this user, either before the
        // profile loaded or through a strike-up event since.
        if (hasStrikeUp) {
            AppNavigator.startVideoChannelChoosePanel(this, remoteUserId, "PROFILE");
        } else {
            ToastUtils.show("先去搭个讪吧~");
        }
    }

    /**
     * 邀请视频通话
     */
    private void startInviteChat(View v) {
        VdsAgent.lambdaOnClick(v);
        // Goes through MediaChatController with this profile's uid and a source tag for the
        // floating popup.
        MediaChatController.Companion.getInstance().startChatEntrance(profileBean.getUserId(), 2,
                this, "PROFILE_FLOAT_WINDOW", null, null, null);
    }

    /**
     * 取消拉黑
     */
    private void unblockUser(View v) {
        VdsAgent.lambdaOnClick(v);
        // Flag 0 lifts the block, the counterpart of the 1 used in blockUser.
        mPresenter.block(remoteUserId, 0);
    }

    private void reportUser(View v) {
        VdsAgent.lambdaOnClick(v);
        mPresenter.report(remoteUserId);
    }

    private void blockUser(View v) {
        VdsAgent.lambdaOnClick(v);
        mPresenter.block(remoteUserId, 1);//1 拉黑
    }

    private void openFriendPerson(ProfileBean profileBean, View v) {
        VdsAgent.lambdaOnClick(v);
        AppNavigator.startFriendPersonActivity(this, profileBean.getUserId());
    }

    private void openVideoFeed(ProfileBean profileBean, View v) {
        VdsAgent.lambdaOnClick(v);
        AppNavigator.startPersonalVideoFeedActivity(this, profileBean.getUserId());
    }

    private void openGuardProfile(ProfileBean profileBean, int position, View v) {
        VdsAgent.lambdaOnClick(v);
        AppNavigator.startProfileActivity(this, profileBean.guardMemberInfo.get(position).uid);
    }

    private void openFamilyInfo(final GroupEntity group, View v) {
        VdsAgent.lambdaOnClick(v);
        AppNavigator.startFamilyInfoActivity(this, group.getGroupId());
    }

    /**
     * Never returns null. It tries the loaded bean first, then a ProfileBean cached in
     * ProfileManager for remoteUserId, then a new bean holding only the uid. That last bean is not
     * stored, so each call before loading builds a fresh one.
     */
    private ProfileBean getSafeProfile() {
        if (profileBean == null) {
            UserEntity user = ProfileManager.of().getUser(remoteUserId);
            if (user instanceof ProfileBean) {
                return (ProfileBean) user;
            }
            ProfileBean profileBean = new ProfileBean();
            profileBean.setUserId(remoteUserId);
            return profileBean;
        }

        return profileBean;
    }

    /**
     * 点击微信
     */
    private void onWechatClick(View view) {
        VdsAgent.lambdaOnClick(view);
        // One's own wechat row opens the editor; another user's row opens the exchange dialog for
        // that uid.
        if (isSelf) {
            AppNavigator.startEditWechatActivity(this);
            return;
        }
        new ExchangeWechatDialog(getSafeProfile().getUserId())
                .showDialog(getSupportFragmentManager(), this);
    }

    /**
     * 打开守护团页面
     */
    private void onGuardItemClick(View v) {
        VdsAgent.lambdaOnClick(v);
        // Opens the guard-team page with this profile's nickname and uid, then tracks the click
        // with the same uid.
        AppNavigator.startPersonGuardActivity(this, getSafeProfile().getNickName(), getSafeProfile().getUserId());
        StasticsUtils.track("see_pgroup_click", new GIOParams().put("remote_id", getSafeProfile().getUserId()));
    }

    /**
     * 长按显示用户id
     */
    private boolean onHeightLongClick(View v) {
        // Returning true consumes the long press so no ordinary click follows. Before loading, the
        // toast shows only the fallback uid.
        ToastUtils.show(getSafeProfile().getUserId());
        return true;
    }

    private void setSystemUserView() {
        // Hides the action bar, the settings icon and all scrollable content.
        mBinding.boxBottom.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mBinding.boxBottom, View.GONE);
        mBinding.toolBar.setRightIconVisible(View.GONE);
        mBinding.nestedScrollView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mBinding.nestedScrollView, View.GONE);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mBinding.collapsingToolbar.getLayoutParams();
        // Scroll flags of 0 stop the collapsing toolbar from collapsing, so the header stays fully
        // expanded with nothing below it.
        params.setScrollFlags(0);
    }

    private void onRightIconClick(View v) {
        VdsAgent.lambdaOnClick(v);
        showSettingDialog();
    }

    private void showSettingDialog() {
        StyledDialog dialog = new StyledDialog(this, R.style.TransBgDialogStyle);
        // Inflated with the root as parent only for layout params; the dialog's content view
        // becomes the sheet.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_profile_setting, mBinding.getRoot(), false);
        dialog.setContentView(view);
        DialogProfileSettingBinding binding = DialogProfileSettingBinding.bind(view);
        binding.tvShielding.setOnClickListener(v -> showBlockDialog(dialog, v));
        binding.tvReport.setOnClickListener(v -> showReportDialog(dialog, v));
        binding.tvCancel.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dialog.dismiss();
        });
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    private void onBackClick(View v) {
        VdsAgent.lambdaOnClick(v);
        finish();
    }

    private void onStrikeUp(String accostUid) {
        // remoteUserId may be null here. On one's own profile opened with no UID, it is null,
        // so it is checked before comparing.
        if (remoteUserId != null && remoteUserId.equals(accostUid)) {
            hasStrikeUp = true;
        }
    }

    /**
     * A progress of 0 gives a transparent toolbar, an invisible title and white icons; 1 gives a
     * white bar, a black title and black icons. Values in between are blended per ARGB channel. A
     * new evaluator is created on each call.
     */
    public void refreshHeader(float progress) {
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        int bgColor = (int) argbEvaluator.evaluate(progress, ResourceUtils.getColor(R.color.transparent), ResourceUtils.getColor(R.color.white));
        mBinding.toolBar.setBackgroundColor(bgColor);

        int titleColor = (int) argbEvaluator.evaluate(progress, ResourceUtils.getColor(R.color.transparent), ResourceUtils.getColor(R.color.black));
        mBinding.toolBar.getCenterTitle().setTextColor(titleColor);

        int iconColor = (int) argbEvaluator.evaluate(progress, ResourceUtils.getColor(R.color.white), ResourceUtils.getColor(R.color.black));
        // SRC_IN recolours each icon's drawable to the blended colour while keeping its shape.
        mBinding.toolBar.getLeftIcon().getDrawable().setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        mBinding.toolBar.getRightIcon().getDrawable().setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
    }
}
