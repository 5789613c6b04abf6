/*
 * Screen where the user types a name and ID number and starts verification through the presenter.
 * It checks the input locally first and leaves the screen after a success.
 */
package com.pelrotia.moremo.biz.user.realName.view;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.moremo.base.mvp.BaseMVPActivity;
import com.pelrotia.moremo.biz.user.realName.VerifyPeopleContract$View;
import com.pelrotia.moremo.biz.user.realName.presenter.VerifyPeoplePresenter;
import com.pelrotia.moremo.databinding.ActivityVerifyPeopleBinding;

import toast.ToastUtils;
import app.util3.StringUtils;

public class VerifyPeopleActivity extends BaseMVPActivity<ActivityVerifyPeopleBinding, VerifyPeoplePresenter> implements VerifyPeopleContract$View {

    @Override
    public void initListener() {
        mBinding.toolBar.setOnLeftIconClickListener(v -> onBackClicked(v));
        mBinding.tvStartVerify.setOnClickListener(v -> onVerifyClicked(v));
    }

    private void onBackClicked(View view) {
        // Each click handler reports the click to VdsAgent before acting.
        VdsAgent.lambdaOnClick(view);
        finish();
    }

    private void onVerifyClicked(View view) {
        VdsAgent.lambdaOnClick(view);
        String name = mBinding.etInputName.getText().toString();
        String idCard = mBinding.etInputIdCardNum.getText().toString();
        // Rejects empty fields and any ID whose length is not 15 or 18. For example, a
        // 17-character number shows the format-error toast and nothing is sent.
        if (!StringUtils.isAllNotEmpty(name, idCard) || !(idCard.length() == 15 || idCard.length() == 18)) {
            ToastUtils.show("身份证号信息格式错误，请重新填写");
            return;
        }
        mPresenter.startVerify(name, idCard);
    }

    @Override
    public void verifySuccess() {
        exitDelay("认证成功");
    }

    @Override
    public void verifyFail() {

    }
}
