/*
 * Splash screen that holds startup behind a consent dialog and a phone-state permission request.
 * If consent was already given, onCreate goes straight to the permission request. Otherwise the
 * dialog is shown, and confirming it records consent, requests the permission and initialises
 * SDKs. The permission callback calls the presenter's init whatever the result code, and the
 * presenter later calls onUserLogin or onUserLogout to leave the page.
 */
package com.pelrotia.moremo.biz.home.splash.view;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.talvetra.moremo.base.mvp.BaseMVPActivity;
import com.pelrotia.moremo.MoreMoApplicationLike;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.home.splash.SplashContract$View;
import com.pelrotia.moremo.biz.home.splash.presenter.SplashPresenter;
import com.pelrotia.moremo.permission.MDDPermissionManager;

import app.session.AppSession;
import app.util2.AppUtils;
import app.login.dialog.RegistAgreementDialog;
import app.util3.ResourceUtils;
import app.splash.model.SplashInfo;
import app.navigation.AppNavigator;

public class SplashActivity extends BaseMVPActivity<ViewBinding, SplashPresenter> implements SplashContract$View {

    /**
     * Key under which the presenter reads the name of the last splash ad file.
     */
    public static String SPLASH_AD_NAME = "SPLASH_AD_NAME";
    /**
     * 协议提示弹窗次数
     */
    private int       agreementReminderStage;
    /**
     * Created once by initAgreementDialog and reused for both prompt stages.
     */
    private           RegistAgreementDialog agreementDialog;


    private void initAfterPermission(Integer code) {
        // The permission result code is not inspected, so startup continues whatever the result.
        mPresenter.init();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AppUtils.isAfterSecAgreement()) {
            initPermission();
        } else {
            initAgreementDialog();
            agreementDialog.setTitle(ResourceUtils.getString(R.string.regist_agreement_title));
            agreementDialog.setContent(ResourceUtils.getString(R.string.regist_agreement));
            showDialog(agreementDialog);
        }
    }

    private void initAgreementDialog() {
        // Keeps a single dialog and listener, so the cancel counter applies to one dialog.
        if (agreementDialog == null) {
            agreementDialog = new RegistAgreementDialog(activity);
            agreementDialog.setAgreementListener(new RegistAgreementDialog.AgreementListener() {
                @Override
                public void onCanceled() {
                    // The first cancel shows the second-stage wording, and any later cancel closes
                    // the page. For example, stage 0 becomes 1 and the dialog is shown again; at
                    // stage 1 the activity finishes.
                    if (agreementReminderStage > 0) {
                        finish();
                    } else {
                        ++ agreementReminderStage;
                        //第二次提示弹窗
                        agreementDialog.setTitle(ResourceUtils.getString(R.string.regist_agreement_title_stage2));
                        agreementDialog.setContent(ResourceUtils.getString(R.string.regist_agreement_stage2));
                        showDialog(agreementDialog);
                    }
                }

                @Override
                public void onConfirmed() {
                    AppSession.getAppKVStore().put("REGIST_AGREEMENT_AGREED", "1");
                    initPermission();

                    // SDK initialisation is skipped when no application instance exists.
                    if (MoreMoApplicationLike.getInstance() != null) {
                        MoreMoApplicationLike.getInstance().initSDKAfterSecAgreement();
                    }
                }
            });
        }
    }

    private void initPermission() {
        MDDPermissionManager
                .Companion
                .getINSTANCE()
                .requestPermission(
                        this,
                        "SPLASH_PHONE_STATE",
                        "android.permission.READ_PHONE_STATE",
                        code -> {
                            initAfterPermission(code);
                        },
                        false
                );
    }


    @Override
    public void onUserLogin(SplashInfo info) {
        // Home is started without finishing this activity, unlike the logout path.
        AppNavigator.startHomeActivity(SplashActivity.this, null, true);
    }

    @Override
    public void onUserLogout() {
        AppNavigator.startGuideActivity(SplashActivity.this);
        finish();
    }

}
