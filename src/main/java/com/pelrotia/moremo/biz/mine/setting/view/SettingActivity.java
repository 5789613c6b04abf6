/*
 * Settings screen. It wires the fixed items (logout, support chat, about, cache clearing,
 * blacklist) and builds one SettingSwitchView for each switch entry the presenter sends. A toggle
 * goes from its switch view through onSwitchToggled to the presenter, and a failure comes back
 * through onSwitch so the view flips back. Turning PUSH on while system notifications are disabled
 * never reaches the server; the switch is reverted and a dialog offers to open notification
 * settings.
 */
package com.pelrotia.moremo.biz.mine.setting.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.moremo.base.mvp.BaseMVPActivity;
import com.pelrotia.moremo.biz.mine.setting.SettingConfig;
import com.pelrotia.moremo.biz.mine.setting.SettingContract$View;
import com.pelrotia.moremo.biz.mine.setting.entity.SwitchSettingEntity;
import com.pelrotia.moremo.biz.mine.setting.presenter.SettingPresenterImpl;
import com.pelrotia.moremo.biz.mine.setting.widget.SettingSwitchView;
import com.pelrotia.moremo.databinding.ActivitySettingBinding;

import toast.ToastUtils;
import app.session.AppSession;
import app.session.util.CollectionUtils;
import app.session.util.ScreenUtils;
import app.navigation.AppNavigator;
import app.util2.AppUtils;
import app.notify.NotificationPermission;
import common.widget.dialog.ConfirmDialog;

import java.util.List;

import kotlin.Unit;

public class SettingActivity extends BaseMVPActivity<ActivitySettingBinding, SettingPresenterImpl> implements SettingContract$View {
    /**
     * Holds one dialog at a time; any open dialog is dismissed before a new one replaces it.
     */
    private ConfirmDialog notificationDialog;
    /**
     * Switch views keyed by entry id and rebuilt on every onSwitchList call. If two entries share
     * an id, only the last view is kept.
     */
    public SparseArray<SettingSwitchView> switchViews = new SparseArray<>();


    @Override
    public void initListener() {
        mBinding.tvTitle.setOnLeftIconClickListener(this::onBackClicked);
        mBinding.itemSettingLogout.setOnClickListener(this::onLogoutClicked);
        mBinding.itemSettingService.setOnClickListener(this::onServiceClicked);
        mBinding.itemSettingAbout.setOnClickListener(this::onAboutClicked);
        mBinding.itemSettingClearCache.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Clears the cache first, then shows a toast saying it has been cleared.
            AppUtils.clearAppCache();
            ToastUtils.show("已清理");
        });
        mBinding.itemSettingBlacklist.setOnClickListener(this::onBlacklistClicked);
    }

    @Override
    public void initData() {
        // The cached switches render at once, and the list is rebuilt again if the network refresh
        // succeeds.
        mPresenter.initSwitchStatus();

    }

    @Override
    public void initView() {

    }

    /**
     * Back button click
     *
     * @param view View
     */
    private void onBackClicked(View view) {
        VdsAgent.lambdaOnClick(view);
        finish();
    }

    /**
     * Logout button click
     *
     * @param view View
     */
    private void onLogoutClicked(View view) {
        VdsAgent.lambdaOnClick(view);
        mPresenter.logout();
    }

    /**
     * Customer service click
     *
     * @param view View
     */
    private void onServiceClicked(View view) {
        VdsAgent.lambdaOnClick(view);
        // All arguments are fixed literals, so every user opens the same chat target.
        AppNavigator.startSingleChatActivity(this, "100000", -1, "9");
    }

    /**
     * About page click
     *
     * @param view View
     */
    private void onAboutClicked(View view) {
        VdsAgent.lambdaOnClick(view);
        startActivity(new Intent(this, AboutActivity.class));
    }


    private void onBlacklistClicked(View v) {
        VdsAgent.lambdaOnClick(v);
        AppNavigator.startBlacklistActivity(this);
    }

    private void onNotificationDialogConfirm(DialogInterface dialogInterface, int type) {
        VdsAgent.lambdaOnDialogClick(dialogInterface, type);
        // Dismisses the dialog first, then requests notification permission through the activity.
        notificationDialog.dismiss();
        NotificationPermission.requestNotify(activity);
    }

    private Unit onSwitchToggled(SettingSwitchView settingSwitchView, SwitchSettingEntity switchEntity) {
        // Only the PUSH switch with a positive status is checked against system notification
        // permission. Any other switch, or PUSH with a status of 0 or less, goes straight to the
        // presenter.
        if ((switchEntity.getId() == SettingConfig.SettingSwitch.PUSH.val()
                && switchEntity.getStatus() > 0 && !NotificationPermission.isNotificationEnabled(SettingActivity.this))) {
            settingSwitchView.toggleStatus();
            // System notifications are off: revert the switch and ask the user to enable them
            if (notificationDialog != null && notificationDialog.isShowing()) {
                notificationDialog.dismiss();
            }
            notificationDialog = ConfirmDialog.makeConfirm(activity, "打开系统通知开关以接收通知", "暂不设置", "去设置", null, this::onNotificationDialogConfirm);
            notificationDialog.show();
        } else {
            mPresenter.toggleSwitchStatus(switchEntity);
        }
        // Returns null because the listener expects a Unit result.
        return null;
    }

    @Override
    public void onSwitchList(List<SwitchSettingEntity> switchStatus) {
        // 清空原有开关，动态添加
        mBinding.llSwitchContainer.removeAllViews();
        // Clearing the map as well stops onSwitch from flipping views that were removed.
        switchViews.clear();

        // Null or empty input leaves the container empty.
        if (CollectionUtils.isEmpty(switchStatus)) {
            return;
        }
        for (SwitchSettingEntity entity : switchStatus) {
            final SettingSwitchView switchView = new SettingSwitchView(this);
            // Each row is full width, 73 tall and padded 15 on the left and right, with sizes
            // converted by ScreenUtils.getPixels.
            switchView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getPixels(73.0F)));
            switchView.setPadding(ScreenUtils.getPixels(15.0F), 0, ScreenUtils.getPixels(15.0F), 0);
            switchView.setSwitchInfo(entity);
            // The lambda captures this row's view, so onSwitchToggled can revert exactly this
            // switch.
            switchView.setSwitchListener((e) -> onSwitchToggled(switchView, e));
            mBinding.llSwitchContainer.addView(switchView);
            switchViews.put(entity.getId(), switchView);

        }
    }

    @Override
    public void onLogout() {
        // Logs out the current account locally and opens the guide screen. This runs after the
        // server logout call, whether that call succeeded or failed.
        AppSession.getAccountManager().logout(AppSession.getAccountManager().getCurrentUserId());
        AppNavigator.startGuideActivity(this);
    }


    @Override
    public void onSwitch(SwitchSettingEntity data) {
        // A null entry, or an id with no view, is ignored; otherwise the view's state flips,
        // undoing the failed toggle.
        if (data != null) {
            if (switchViews.get(data.getId()) != null) {
                switchViews.get(data.getId()).toggleStatus();
            }
        }
    }


}
