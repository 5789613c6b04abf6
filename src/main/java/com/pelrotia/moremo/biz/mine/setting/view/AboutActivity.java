/*
 * About screen. It shows a build version label and opens the privacy, user-agreement and
 * community-rule pages with their SettingConfig URLs and titles. It also calls
 * AppNavigator.startLogoffActivity, and a long press on the app-info text shows the current user
 * id in a toast. Each click handler reports the click to VdsAgent before acting.
 */
package com.pelrotia.moremo.biz.mine.setting.view;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.galravan.mdlog.MDLog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.moremo.base.activity.BaseSimpleActivity;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.mine.setting.SettingConfig;
import com.pelrotia.moremo.databinding.ActivityAboutBinding;

import app.util3.StringUtils;
import toast.ToastUtils;
import app.session.AppSession;
import app.navigation.AppNavigator;

public class AboutActivity extends BaseSimpleActivity<ActivityAboutBinding> {
    @Override
    public void initListener() {
        mBinding.tvTitle.setOnLeftIconClickListener(this::onBackClicked);
        mBinding.itemAboutSecret.setOnClickListener(this::onSecretRuleClicked);
        mBinding.itemAboutUser.setOnClickListener(this::onUserRuleClicked);
        mBinding.itemAboutSpecification.setOnClickListener(this::onCommunityRuleClicked);
        mBinding.itemAboutLogoff.setOnClickListener(this::onLogoffClicked);
        // Returning false leaves the long press unconsumed, so the view's other handling can still
        // run.
        mBinding.tvAboutAppinfo.setOnLongClickListener(v -> {
            ToastUtils.show(AppSession.getAccountManager().getCurrentUserId());
            return false;
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Builds v<versionName>_1702_<i or r>_bye, for example v2.3.0_1702_i_bye when isInnerEvn()
        // is true. The "bye" literal is non-empty, so the _bye suffix is always added.
        try {
            StringBuilder ver = new StringBuilder("v");
            PackageInfo pkgInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            ver.append(pkgInfo.versionName);
            ver.append("_");
            ver.append(1702);
            if (AppSession.isInnerEvn()) {
                ver.append("_i");
            } else {
                ver.append("_r");
            }
            if (StringUtils.isNotEmpty("bye")) {
                ver.append("_bye");
            }
            mBinding.tvAboutVersion.setText(ver.toString());
        } catch (PackageManager.NameNotFoundException e) {
            MDLog.printErrStackTrace("OKHttpClientBuilderFactory", e);
        }

    }

    private void onBackClicked(View view) {
        // Reports the lambda click to VdsAgent before finishing; the other handlers follow the
        // same order.
        VdsAgent.lambdaOnClick(view);
        finish();
    }

    private void onSecretRuleClicked(View view) {
        VdsAgent.lambdaOnClick(view);
        AppNavigator.startMKActivity(this, SettingConfig.privacyPolicyUrl, getString(R.string.setting_secret_rule_title));
    }

    private void onUserRuleClicked(View view) {
        VdsAgent.lambdaOnClick(view);
        AppNavigator.startMKActivity(this, SettingConfig.userAgreementUrl, getString(R.string.setting_user_rule_title));
    }

    private void onCommunityRuleClicked(View view) {
        VdsAgent.lambdaOnClick(view);
        AppNavigator.startMKActivity(this, SettingConfig.ruleUrl, getString(R.string.setting_community_rule_title));
    }

    private void onLogoffClicked(View view) {
        VdsAgent.lambdaOnClick(view);
        AppNavigator.startLogoffActivity(this);
    }
}
