/*
 * Hosts a three-step registration flow in which each step is a fragment that writes its part into
 * one shared UserInfoForRegister. The Next button asks the current fragment to check and collect
 * its fields, and the fragment calls nextStep only when it is satisfied. nextStep moves to the
 * next fragment, or on the last step submits through register. register logs in with the returned
 * uid and token, and finishes the activity once the user profile has been refreshed. switchStep
 * uses binding, fragmentBox and titles, so beforeSetContent and initView must have run by the time
 * onCreate calls it.
 */
package com.pelrotia.moremo.biz.user.completeInfo.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.moremo.base.fragment.BaseFragment;
import com.talvetra.moremo.base.mvp.BaseMVPActivity;
import com.talvetra.moremo.base.mvp.BaseDefaultPresenter;
import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.user.completeInfo.bean.UserInfoForRegister;
import com.pelrotia.moremo.biz.user.completeInfo.RegisterModel;
import com.pelrotia.moremo.biz.user.login.bean.LoginResponse;
import com.pelrotia.moremo.statistics.StasticsUtils;

import toast.ToastUtils;
import app.samecity.UserUtils;
import app.session.AppKit;
import shared.kit.base.net.observer.CallbackObserver;
import user.api.UserApiClient;
import com.pelrotia.moremo.databinding.ActivityCompleteUserInfoBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public class CompleteUserInfoActivity extends BaseMVPActivity<ActivityCompleteUserInfoBinding, BaseDefaultPresenter> {
    /**
     * Copied from mBinding in beforeSetContent so the rest of the class uses a typed local
     * reference.
     */
    private ActivityCompleteUserInfoBinding binding;
    private List<String> titles;
    private CompleteUserInfoFragment1 fragment1;
    private CompleteUserInfoFragment2 fragment2;
    private CompleteUserInfoFragment3 fragment3;
    private List<BaseCompleteFragment> fragmentBox;
    /**
     * Starts at 0 and only ever increases, up to 2; it indexes both fragmentBox and titles.
     */
    private int curIndex;
    /**
     * A single instance shared by all three steps, so fields set in earlier steps are still
     * present when register submits it.
     */
    private UserInfoForRegister userInfoForRegister;
    private RegisterModel loginRepository;
    public UserApiClient commonRepository;

    /**
     * 提交注册信息，成功后登录并刷新用户信息
     */
    private void register(UserInfoForRegister registerReq) {
        // The request runs on the io scheduler and the callback runs on the main thread, so it can
        // show toasts and finish. The subscriber is added to mCompositeDisposable so that
        // onDestroy can cancel it.
        DisposableSubscriber registerObserver = loginRepository.register(registerReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackObserver<ApiResponseEntity<LoginResponse>>(this, true) {
                    @Override
                    public void onSuccess(ApiResponseEntity<LoginResponse> response) {
                        // A missing body or data shows a toast and leaves the user on the page
                        // without logging in.
                        if (response == null || response.getData() == null) {
                            ToastUtils.show("数据异常");
                            return;
                        }
                        AppKit.getAccountManager().login(response.getData().getUid(), response.getData().getUserToken());
                        // finish waits for the user-info refresh callback. The two statistics
                        // calls below run right away, before that callback.
                        UserUtils.updateUserInfo(mCompositeDisposable, user -> {
                            // 用户信息刷新后关闭注册页
                            finish();
                        });
                        StasticsUtils.uploadDeviceSec(StasticsUtils.SecSource.REGISTER);
                        StasticsUtils.track("register_suc", null);
                    }
                });
        mCompositeDisposable.add(registerObserver);
    }

    public UserInfoForRegister getUserInfoForRegister() {
        return userInfoForRegister;
    }

    @Override
    public void beforeSetContent() {
        binding = mBinding;
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.btnNext.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The fragment calls nextStep only when its own checks pass; otherwise the current
            // step stays on screen.
            fragmentBox.get(curIndex).doPartUserInfo(userInfoForRegister, this::nextStep);
        });
    }

    @Override
    public void initView() {
        fragment1 = new CompleteUserInfoFragment1();
        fragment2 = new CompleteUserInfoFragment2();
        fragment3 = new CompleteUserInfoFragment3();
        fragmentBox = new ArrayList<>();
        fragmentBox.add(fragment1);
        fragmentBox.add(fragment2);
        fragmentBox.add(fragment3);

        titles = new ArrayList<>();
        titles.add("填写基本信息");
        titles.add("上传真实头像");
        titles.add("完善更多信息");

        this.userInfoForRegister = new UserInfoForRegister();
        // The uid comes from the launching intent's "uid" extra and is null if that extra is
        // missing.
        userInfoForRegister.setUid(getIntent().getStringExtra("uid"));
        this.loginRepository = new RegisterModel();
        this.commonRepository = new UserApiClient();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // curIndex is still 0 here, so the first fragment and title are shown.
        switchStep(curIndex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes any pending register or profile-refresh subscriptions, so their
        // callbacks cannot call finish after destruction.
        mCompositeDisposable.clear();
    }

    public void switchStep(int targetIndex) {
        BaseFragment fragment = fragmentBox.get(targetIndex);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace swaps the previous step out of fragment_box. No back-stack entry is added, so
        // Back does not return to an earlier step.
        FragmentTransaction fragmentReplaced = fragmentTransaction.replace(R.id.fragment_box, fragment);
        VdsAgent.onFragmentTransactionReplace(fragmentTransaction, R.id.fragment_box, fragment, fragmentReplaced);
        fragmentReplaced.commit();
        binding.titleBar.setCenterTitle(titles.get(targetIndex));
    }

    public Unit nextStep() {
        // This is true only on the third step. From index 1 the counter advances to 2 and shows
        // step three; from index 2 it registers without advancing.
        if (curIndex % 3 == 2) {
            register(userInfoForRegister);
        } else {
            switchStep(++curIndex);
        }

        // The Unit return type lets this::nextStep serve as a Kotlin Function0<Unit> for the
        // fragments; null is returned as the value.
        return null;
    }
}
