/*
 * Shows the result of comparing the user's avatar for real-person authentication. The presenter
 * reads the launch intent, then supplies the avatar through onUserInfo and the outcome through
 * dealWithAuthStatus. On success the single action button returns RESULT_OK to the caller. On
 * failure it opens AuthenticityUploadPhotoActivity under request code 1002, and a RESULT_OK from
 * there is passed back up the same way.
 */
package com.pelrotia.moremo.biz.authenticity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvetra.moremo.base.mvp.BaseMVPActivity;
import com.pelrotia.moremo.biz.authenticity.contract.ComparePersonContract$View;
import com.pelrotia.moremo.biz.authenticity.presenter.ComparePersonPresenter;
import com.pelrotia.moremo.databinding.ActivityAuthenticityComparePersonBinding;

import app.main.core.common.click.ClickUtils;
import image.glide.ImageLoader2;

/**
 * 真实头像比对页面
 */
public class ComparePersonActivity extends BaseMVPActivity<ActivityAuthenticityComparePersonBinding, ComparePersonPresenter>
        implements ComparePersonContract$View, View.OnClickListener {

    /**
     * Status values that dealWithAuthStatus receives and that currentAuthStatus stores.
     */
    public static final int    AUTH_FAIL            = 0;
    public static final int    AUTH_SUCCESS         = 1;

    /**
     * Intent extra keys written by startAuthComparePersonActivity: one for the boolean flag and
     * one for the person id string.
     */
    public static final String KEY_NEED_UPLOAD_PERSIONID = "key_need_upload_persionid";
    public static final String KEY_PERSIONID = "key_persionid";

    /**
     * Stays -1 until the presenter reports a status; while it is -1, the action button does
     * nothing.
     */
    public int                 currentAuthStatus    = -1;

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void initData() {
        super.initData();
        // The intent carries the two extras put in by startAuthComparePersonActivity.
        mPresenter.setData(getIntent());
    }

    @Override
    public void onUserInfo() {
        // Loads the presenter's avatar center-cropped, with 16 as the corner radius.
        ImageLoader2.loadRadiusCenterCrop(16, mBinding.ivCurrentAvatar, mPresenter.getAvatar());
    }

    @Override
    public void dealWithAuthStatus(int status) {
        // Any status other than AUTH_SUCCESS gets the failure texts and the not-qualified marker,
        // but the button only acts on exactly AUTH_FAIL; a status of 2, for example, shows failure
        // and leaves the button doing nothing.
        mBinding.tvAuthStatus.setText(status == AUTH_SUCCESS ? "认证完成" : "认证失败");
        mBinding.tvAuthStatusDesc.setText(status == AUTH_SUCCESS ? "AI智能审核通过，请耐心等待人工复审结果" : "认证失败，请编辑头像或稍后重试");
        mBinding.ivAvatarNotQualified.setVisibility(status == AUTH_SUCCESS ? View.GONE : View.VISIBLE);
        mBinding.tvEditAvatar.setText(status == AUTH_SUCCESS ? "知道了" : "编辑头像");
        currentAuthStatus = status;
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.tvEditAvatar.setOnClickListener(this);
        mBinding.ctrToolbar.setOnLeftIconClickListener(this::onBackClick);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (v == mBinding.tvEditAvatar) {
            if (currentAuthStatus == AUTH_SUCCESS) {
                setResult(Activity.RESULT_OK);
                finish();
            } else if (currentAuthStatus == AUTH_FAIL) {
                // Request code 1002 routes the upload screen's result back to onActivityResult.
                AuthenticityUploadPhotoActivity.startAuthUploadPhotoActivity(this, 1002);
            }
        }
    }

    /**
     * 打开本页面
     * @param context 上下文
     * @param isNeedCallBack 是否需要请求
     * @param personId 人脸认证的 personId
     * @param requestCode 请求码
     */
    public static void startAuthComparePersonActivity(Activity context, boolean isNeedCallBack, String personId, int requestCode) {
        Intent intent = new Intent(context, ComparePersonActivity.class);
        intent.putExtra(KEY_NEED_UPLOAD_PERSIONID, isNeedCallBack);
        intent.putExtra(KEY_PERSIONID, personId);
        context.startActivityForResult(intent, requestCode);
    }

    private void onBackClick(View view) {
        VdsAgent.lambdaOnClick(view);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful avatar upload counts as finishing the flow, so RESULT_OK goes to the
        // caller; under 1001 in AuthenticityActvity, that closes that screen as well.
        if (requestCode == 1002 && Activity.RESULT_OK == resultCode) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

}
