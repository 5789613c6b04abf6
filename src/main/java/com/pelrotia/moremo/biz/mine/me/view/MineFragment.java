/*
 * Runs a profile page for the current account. It wires click handlers that open other screens
 * through AppNavigator. It fills the header, verification state, voice intro, credit tip and the
 * task and settings badges from the current user and the shared home config. refreshUI is the
 * central render step: it runs from initView and again on account event 104, and caches the user
 * in entity for the click handlers and the animation. LiveEventBus observers for custom messages,
 * task counts and home-tab clicks patch parts of the page in place, and the account listener
 * registered in initView is removed in onDestroy.
 */
package com.pelrotia.moremo.biz.mine.me.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talvetra.moremo.base.fragment.BaseSimpleFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.entity.event.CustomMsgEvent;
import com.pelrotia.moremo.biz.home.main.entity.HomeConfigEntity;
import com.pelrotia.moremo.biz.home.main.view.HomeActivity;
import com.pelrotia.moremo.biz.user.entity.AvatarEntity;
import com.pelrotia.moremo.biz.user.entity.UserEntity;
import com.pelrotia.moremo.biz.user.entity.UserVoiceEntity;
import com.pelrotia.moremo.databinding.FragmentMineNewBinding;
import com.pelrotia.moremo.globalevent.GlobalEventManager;
import com.pelrotia.moremo.utils.ImageLoaderHelper;

import app.util3.StringUtils;
import app.session.AppSession;
import app.session.account.AccountManager;
import app.session.util.CollectionUtils;
import app.session.util.ScreenUtils;
import com.alibaba.fastjson.JSON;
import app.home.config.HomeConfigManager;
import app.samecity.UserUtils;
import app.navigation.AppNavigator;
import app.util3.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

public class MineFragment extends BaseSimpleFragment<FragmentMineNewBinding> implements AccountManager.AccountEventListener {

    /**
     * Set on the first onPageResume, so the auth-guide check runs at most once per fragment
     * instance.
     */
    private boolean isAuthReminderJudged;
    /**
     * User last read by refreshUI; stays null until then, or when the account manager has no
     * adaptive user.
     */
    private UserEntity entity;

    private void onSettingClick(View view) {
        AppNavigator.startSettingActivity(getActivity());
        setSettingGuideFlag(0);
        // Storing 1 here makes later refreshUI calls keep the settings red dot cleared instead of
        // showing it again.
        AppSession.getCurrentUserKVStore().put("CACHE_KEY_SETTING_NEW_FLAG", 1);
    }

    private void onInviteFriendsClick(View view) {
        AppNavigator.startInviteFriendsActivity(getActivity());
    }

    private void onGuardClick(View view) {
        // Does nothing until refreshUI has found a current user and set entity.
        if (entity == null) {
            return;
        }
        AppNavigator.startMineGuardActivity(getActivity(), entity.getNickName());
    }

    private void onHomeTabClicked(Integer index) {
        // Only tab index 3 replays the prompt animation, and only for users UserUtils does not
        // count as real-man verified.
        if (index == 3 && !UserUtils.isRealman(entity)) {
            showToAuthRealmanAnim();
        }
    }

    /**
     * A null argument reuses the tip cached in the app config, while a non-null one replaces that
     * cache, so later refreshUI calls, which pass null, keep showing the last pushed tip.
     */
    private void addCreditTip(HomeConfigEntity.CoinTip coinTip) {

        if (coinTip == null) {
            coinTip = HomeConfigManager.getInstance().getAppConfig().coinTips;
        } else {
            HomeConfigManager.getInstance().getAppConfig().coinTips = coinTip;
        }

        // All four fields must be non-empty or the tip is hidden; INVISIBLE keeps its layout
        // space, unlike GONE.
        if (coinTip == null || !StringUtils.isAllNotEmpty(coinTip.bgColor, coinTip.icon, coinTip.text, coinTip.textColor)) {
            //隐藏
            mBinding.tvTipRecharge.setVisibility(View.INVISIBLE);
            return;
        }

        mBinding.tvTipRecharge.setVisibility(View.VISIBLE);
        mBinding.tvTipRecharge.setText(coinTip.text);
        // The color strings must be in a form Color.parseColor accepts, such as #RRGGBB, or it
        // throws IllegalArgumentException.
        mBinding.tvTipRecharge.setTextColor(Color.parseColor(StringUtils.isEmpty(coinTip.textColor) ? "#FFFFFF" : coinTip.textColor));
        mBinding.tvTipRecharge.setBackgroundColor(Color.parseColor(StringUtils.isEmpty(coinTip.bgColor) ? "#504A55" : coinTip.bgColor));
    }

    private void onEditProfileClick(View view) {
        AppNavigator.startEditProfileActivity(getActivity());
    }

    /**
     * Created lazily by getTaskTipView and reused, so removeView can find the same instance later.
     */
    private ImageView taskTip;

    /**
     * Showing empties the tip box first, so repeated calls leave exactly one icon; hiding removes
     * only the task icon.
     */
    private void changeTaskStatus(boolean isShow) {
        if (isShow) {
            mBinding.itemTasks.getBoxTip().removeAllViews();
            mBinding.itemTasks.getBoxTip().addView(getTaskTipView());
        } else if (taskTip != null) {
            mBinding.itemTasks.getBoxTip().removeView(taskTip);
        }
    }


    private void onIncomeClick(View view) {
        AppNavigator.startAccountHomeActivity(getActivity());
    }

    private void onFamilyClick(View view) {
        if (entity == null) {
            return;
        }
        if (entity.getGroupInfo() != null) {
            // Users without group info still open the rank screen, with a null group id.
            AppNavigator.startFamilyRankActivity(getActivity(), entity.getGroupInfo().getGroupId());
        } else {
            AppNavigator.startFamilyRankActivity(getActivity(), null);
        }
    }

    /**
     * Builds the 31 x 26 dp task icon once, vertically centered in its FrameLayout box.
     */
    private ImageView getTaskTipView() {
        if (taskTip == null) {

            taskTip = new ImageView(getContext());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ScreenUtils.dpToPx(31.0F), ScreenUtils.dpToPx(26.0F));
            lp.gravity = Gravity.CENTER_VERTICAL;
            taskTip.setLayoutParams(lp);
            taskTip.setImageResource(R.mipmap.ic_goto_task);
        }
        return taskTip;
    }

    private void onVipEntranceClick(View view) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("source", "profile");
        // The VIP page opens as the "vipHome" Lua business screen tagged with source "profile".
        AppNavigator.startLuaBizActivity(getActivity(), "vipHome", params);
    }

    private void onFriendClick(View view) {
        AppNavigator.startFriendFeedActivity(getActivity());
    }

    private void onCustomMsgReceived(CustomMsgEvent event) {
        if (event == null || StringUtils.isEmpty(event.getData())) {
            return;
        }
        // Only arg1 5 is handled: its JSON data is parsed into a CoinTip and passed to
        // addCreditTip, which also caches it; other values are ignored.
        switch (event.getArg1()) {
            case 5:
                HomeConfigEntity.CoinTip coinTip = JSON.parseObject(event.getData(), HomeConfigEntity.CoinTip.class);
                addCreditTip(coinTip);
                break;
        }
    }

    private void onDebugClick(View view) {
        AppNavigator.startDebugTestActivity(getActivity());
    }

    @Override
    public void initListener() {
        mBinding.ivCompleteInfo.setOnClickListener(this::onEditProfileClick);
        mBinding.itemIncome.setOnClickListener(this::onIncomeClick);
        mBinding.svg.setOnClickListener(this::onAuthClick);
        mBinding.itemRecharge.setOnClickListener(this::onRechargeClick);
        mBinding.itemTasks.setOnClickListener(this::onTasksClick);
        mBinding.boxUserProfile.setOnClickListener(this::onProfileClick);
        mBinding.tvToRecording.setOnClickListener(this::onRecordAudioClick);
        mBinding.itemSetting.setOnClickListener(this::onSettingClick);
        mBinding.itemInvite.setOnClickListener(this::onInviteFriendsClick);
        mBinding.itemGuard.setOnClickListener(this::onGuardClick);
        mBinding.itemFamily.setOnClickListener(this::onFamilyClick);
        mBinding.boxVipEntrance.getRoot().setOnClickListener(this::onVipEntranceClick);
        mBinding.itemFriend.setOnClickListener(this::onFriendClick);
        // Observing with this fragment as owner ties the subscription to its lifecycle, so no
        // manual removal is needed.
        LiveEventBus.get("RECEIVE_CUSTOMER_MSG", CustomMsgEvent.class).observe(this, this::onCustomMsgReceived);
        // The debug entry is shown and wired only in the inner environment or for developer
        // configs; otherwise it keeps its layout visibility and has no listener.
        if (AppSession.isInnerEvn() || HomeConfigManager.getInstance().getAppConfig().isDeveloper) {
            mBinding.itemDebug.setVisibility(View.VISIBLE);
            mBinding.itemDebug.setOnClickListener(this::onDebugClick);
        }
    }

    private void refreshUI() {
        // Called again on account event 104, so every view it sets must be set on both branches to
        // avoid stale state.
        entity = AppSession.getAccountManager().getCurrentUser().getAdaptiveUser();
        if (entity == null) {
            return;
        }
        // The svg view doubles as the auth button (see initListener), so it is shown only to
        // unverified users.
        if (UserUtils.isRealman(entity)) {
            mBinding.svg.setVisibility(View.GONE);
            mBinding.ivRealMan.setVisibility(View.VISIBLE);
        } else {
            mBinding.svg.setVisibility(View.VISIBLE);
            mBinding.ivRealMan.setVisibility(View.GONE);
        }
        // Null makes addCreditTip use the cached tip rather than clearing it.
        addCreditTip(null);
        //更新头像信息
        AvatarEntity avatarEntity = entity.getAvatarList().get(0);
        ImageLoaderHelper.loadAvatar(avatarEntity.path, mBinding.avatar);
        // The in-check label follows the first avatar only: visible when its auditStatus is 0.
        mBinding.tvInCheck.setVisibility((avatarEntity.auditStatus == 0) ? View.VISIBLE : View.GONE);
        mBinding.tvNickName.setText(entity.getNickName());
        mBinding.userNameLabels.setUserData(entity);
        UserVoiceEntity userVoiceEntity = entity.getVoiceInfo();
        // The player shows only for a voice with a URL and audit status 2; any other case shows
        // the record prompt instead.
        if (userVoiceEntity == null || userVoiceEntity.getVoiceUrl() == null || userVoiceEntity.getAuditStatus() != 2) {
            mBinding.itemAudioPlay.setVisibility(View.GONE);
            mBinding.tvToRecording.setVisibility(View.VISIBLE);
        } else {
            mBinding.itemAudioPlay.setVisibility(View.VISIBLE);
            mBinding.tvToRecording.setVisibility(View.GONE);
            mBinding.itemAudioPlay.initAudioPlayer(userVoiceEntity.getVoiceDuration(), userVoiceEntity.getVoiceUrl());
        }

        try {
            HomeConfigEntity.TaskInfo taskInfo = HomeConfigManager.getInstance().getAppConfig().taskInfo;
            // Example: 0 undone plus 2 unreceived gives 2 > 0, so the icon shows; any exception,
            // such as a null taskInfo, hides it.
            changeTaskStatus(taskInfo.getUndoneTaskNumber() + taskInfo.getUnreceivedTaskNumber() > 0);
        } catch (Exception ex) {
            changeTaskStatus(false);
        }

        // The red dot stays until the settings item has been clicked once for this user's store.
        if (AppSession.getCurrentUserKVStore().getInt("CACHE_KEY_SETTING_NEW_FLAG") == 1) {
            setSettingGuideFlag(0);
        } else {
            setSettingGuideFlag(1);
        }
    }

    private void onAuthClick(View view) {
        AppNavigator.startAuthActivity(getActivity());
    }

    private void onRechargeClick(View view) {
        AppNavigator.startCoinHomeActivity(getActivity(), "main");
    }

    /**
     * The box is emptied on every call, so a positive flag leaves one red dot, sized from
     * red_indi_size with a 10 right margin, and zero or less leaves none.
     */
    private void setSettingGuideFlag(int flag) {
        mBinding.itemSetting.getBoxTip().removeAllViews();
        if (flag > 0) {
            View flagView = new View(getContext());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ResourceUtils.getDimensionPixelSize(R.dimen.red_indi_size), ResourceUtils.getDimensionPixelSize(R.dimen.red_indi_size));
            lp.gravity = Gravity.CENTER_VERTICAL;
            lp.rightMargin = ScreenUtils.getPixels(10.0F);
            flagView.setLayoutParams(lp);
            flagView.setBackgroundResource(R.drawable.bg_red_circle);
            mBinding.itemSetting.getBoxTip().addView(flagView);
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Home-tab clicks can replay the verification prompt while this page exists.
        LiveEventBus.get("EVENT_HOME_TAB_CLICK", Integer.class).observe(this, this::onHomeTabClicked);
    }

    @Override
    public void initView() {
        AppSession.getAccountManager().registerAccountEventListener(this);
        LiveEventBus.get("EVENT_TASK_NUMBER_UPDATED", GlobalEventManager.Event.class).observe(this, this::onGlobalEventReceived);
        // The user ID is set only here, so it is not refreshed by later account events.
        mBinding.tvUserId.setText(String.format("ID：%s", AppSession.getAccountManager().getCurrentUser().getUserId()));
        refreshUI();
        // Must run after refreshUI, since it returns early while entity is null.
        showToAuthRealmanAnim();
    }

    /**
     * Plays the male or female asset once, chosen by entity.isMale, and skips verified users and
     * any animation already playing.
     */
    private void showToAuthRealmanAnim() {
        if (entity == null) return;
        if (!UserUtils.isRealman(entity) &&
                !mBinding.svg.isAnimating()) {
            if (entity.isMale()) {
                mBinding.svg.playAndNoDisappear("anim_auth_realman_man.svga", 1,true);
            } else {
                mBinding.svg.playAndNoDisappear("anim_auth_realman_women.svga", 1,true);
            }
        }
    }


    @Override
    public void onAccountEvent(int event, Bundle data) {
        switch (event) {
            case 104:
                refreshUI();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the manager stops calling a destroyed
        // fragment.
        AppSession.getAccountManager().unregisterAccountEventListener(this);
    }

    @Override
    public void onPageResume() {
        super.onPageResume();
        //弹出引导对话框
        showAuthDialogIfNeed();
    }

    private void showAuthDialogIfNeed() {
        // The flag is set before checking, so the check is not repeated even when no dialog is
        // shown.
        if (isAuthReminderJudged) {
            return;
        }
        isAuthReminderJudged = true;
        //判断是否提示实人认证
        if (AppSession.getAccountManager().isAPILogin() && AppSession.getAccountManager().getCurrentUser().isMale()) {
            // Reached only for an API login whose current user is male; the dialog opens when the
            // stored string is non-empty and the host is a HomeActivity.
            String tag = AppSession.getCurrentUserKVStore().getString("CACHE_KEY_USER_IS_AUTH_GUIDE_DIALOG_SHOWN");
            if (!StringUtils.isEmpty(tag)) {
                if (getActivity() != null && getActivity() instanceof HomeActivity) {
                    ((HomeActivity) getActivity()).showAuthGuideDialog();
                }
            }
        }
    }

    private void onRecordAudioClick(View view) {
        AppNavigator.startRecordAudioActivity(getActivity());
    }

    private void onProfileClick(View view) {
        AppNavigator.startProfileActivity(getActivity());
    }

    private void onTasksClick(View view) {
        AppNavigator.startMissionListActivity(getActivity());
    }

    private void onGlobalEventReceived(GlobalEventManager.Event event) {
        // Events whose name is not exactly EVENT_TASK_NUMBER_UPDATED are ignored.
        if (event != null && !StringUtils.isEmpty(event.getName()) && TextUtils.equals(event.getName(), "EVENT_TASK_NUMBER_UPDATED")) {
            try {
                Map<String, Object> taskUpdated = event.getMsg();
                if (CollectionUtils.isEmpty(taskUpdated)) {
                    return;
                }
                // Each count is unboxed from the map; a missing key or non-Integer value throws,
                // and the catch hides the task icon.
                int totalTask = (Integer) taskUpdated.get("totalTask");
                int undoneTaskNumber = (Integer) taskUpdated.get("undoneTaskNumber");
                //未领取数量
                int unreceivedTaskNumber = (Integer) taskUpdated.get("unreceivedTaskNumber");
                int doneTaskNumber = (Integer) taskUpdated.get("doneTaskNumber");
                // Example: undone 1, unreceived 0 shows the icon; both 0 hides it, even if the
                // cache update below is skipped.
                changeTaskStatus((undoneTaskNumber + unreceivedTaskNumber) > 0);
                //更新缓存
                HomeConfigEntity homeConfigEntity = HomeConfigManager.getInstance().getAppConfig();

                if (homeConfigEntity == null || homeConfigEntity.taskInfo == null) {
                    return;
                }
                homeConfigEntity.taskInfo.setTotalTask(totalTask);
                homeConfigEntity.taskInfo.setUndoneTaskNumber(undoneTaskNumber);
                homeConfigEntity.taskInfo.setUnreceivedTaskNumber(unreceivedTaskNumber);
                homeConfigEntity.taskInfo.setDoneTaskNumber(doneTaskNumber);
                // Writing the counts back lets later refreshUI calls derive the same icon state
                // from the config.
                HomeConfigManager.getInstance().updateAppConfig(homeConfigEntity);

            } catch (Exception ex) {
                changeTaskStatus(false);
            }

        }
    }

}
