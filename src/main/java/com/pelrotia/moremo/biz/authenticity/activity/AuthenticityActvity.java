/*
 * Entry screen for real-person face authentication. It shows the protocol text with a tappable
 * link to a web page. On tap it either reuses a stored person id or asks for the camera
 * permission, so that the presenter can start face collection. A face certification result under
 * request code 1000 is read through MNFCService; if it succeeded with a person id,
 * ComparePersonActivity opens under request code 1001. When that screen returns RESULT_OK, this
 * screen finishes too, so success closes the whole flow.
 */
package com.pelrotia.moremo.biz.authenticity.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvetra.mncertification.MNFCService;
import com.talvetra.mncertification.resultbean.CertificationResult;
import com.talvetra.moremo.base.mvp.BaseMVPActivity;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.authenticity.contract.AuthenticityContract$View;
import com.pelrotia.moremo.biz.authenticity.presenter.AuthenticityPresenter;
import com.pelrotia.moremo.biz.mine.setting.SettingConfig;
import com.pelrotia.moremo.databinding.ActivityAuthenticityBinding;
import com.pelrotia.moremo.permission.MDDPermissionManager;

import app.util3.StringUtils;
import app.session.AppSession;
import app.auth.util.AuthUtils;
import app.navigation.AppNavigator;
import app.permission.PermissionUtils;
import app.util3.ResourceUtils;

public class AuthenticityActvity extends BaseMVPActivity<ActivityAuthenticityBinding, AuthenticityPresenter> implements AuthenticityContract$View {

    /**
     * Person id last read from AuthUtils when the authenticate button is tapped; a non-empty value
     * skips the camera step.
     */
    private String     personId;

    @Override
    public void initData() {
        super.initData();
        // The protocol string must be at least 18 characters long, because both spans below cover
        // offsets 10 to 17 and setSpan throws for a range past the end.
        SpannableStringBuilder spBuilder = new SpannableStringBuilder(getResources().getString(R.string.authenticity_protocol));

        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        mBinding.tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());

        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            @Instrumented
            public void onClick(@NonNull View widget) {
                VdsAgent.onClick(this, widget);
                AppNavigator.startWebActivity(getActivity(), SettingConfig.immortalAuthenticationUrl, ResourceUtils.getString(R.string.authenticity_protocol_title));
            }
        };
        // INCLUSIVE_EXCLUSIVE means text inserted at offset 10 joins the link and text inserted at
        // offset 18 does not.
        spBuilder.setSpan(clickSpan, 10, 18, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Colors exactly the same 10..18 range, so the visible highlight matches the tappable
        // part.
        spBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_clickable)), 10, 18, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mBinding.tvProtocol.setText(spBuilder);
    }

    @Override
    public void initListener() {
        mBinding.tvAuthenticity.setOnClickListener(this::startFaceAuth);
        mBinding.ctrToolbar.setOnLeftIconClickListener(this::onBackClick);
    }

    private void startFaceAuth(View view) {
        VdsAgent.lambdaOnClick(view);
        // With no logged-in user the tap is ignored without any feedback.
        if (AppSession.getAccountManager().getCurrentUser() == null) {
            return;
        }

        personId = AuthUtils.getPersonId();
        if (StringUtils.isNotEmpty(personId)) {
            // A stored person id skips face collection and is sent with the need-upload flag set
            // to false, unlike the true used after a fresh certification; 1001 routes the result
            // back to onActivityResult.
            ComparePersonActivity.startAuthComparePersonActivity(this, false, personId, 1001);
        } else {
            // The permission manager reports the outcome by calling onCameraPermissionResult.
            MDDPermissionManager.Companion.getINSTANCE().requestPermission(this, "REAL_MAN_AUTH_CAMERA", Manifest.permission.CAMERA, this::onCameraPermissionResult);
        }
    }

    private void onCameraPermissionResult(Integer type) {
        // Zero is the only outcome that starts face collection; any other value records when the
        // camera was last requested and shows the rationale text.
        if (type == 0) {
            // 使用人脸采集
            mPresenter.faceCollection();
        } else {
            PermissionUtils.updateLastRequestTime(Manifest.permission.CAMERA);
            PermissionUtils.showPermissionRationale(this, ResourceUtils.getString(R.string.permission_rationale_camera_realman_auth));
        }
    }

    private void onBackClick(View view) {
        VdsAgent.lambdaOnClick(view);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1000 is parsed as a face certification result whatever resultCode is; a null
        // result, a non-zero result code or an empty person id leaves the screen as it is.
        if (requestCode == 1000) {
            CertificationResult result = MNFCService.getInstance().fetchResult(data);
            if (result != null && result.resultCode == 0
                    && StringUtils.isNotEmpty(result.personId)) {
                // Passes true as the need-upload flag, unlike the stored-id path in startFaceAuth.
                ComparePersonActivity.startAuthComparePersonActivity(this, true, result.personId, 1001);
            }
        } else if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }


    /**
     * Both getters return this activity, which meets the view contract the presenter relies on.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

}
