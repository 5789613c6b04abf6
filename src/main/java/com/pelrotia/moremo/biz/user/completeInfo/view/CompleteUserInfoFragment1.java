/*
 * First registration step: collects nickname, gender, birthday and an optional invitation code
 * into the shared request. Gender is chosen by tapping one of two rows, and birthday comes from a
 * date dialog that writes a yyyy-MM-dd string back into the text view. doPartUserInfo copies every
 * field, runs the step-1 validator, and then either advances at once when no code was typed or
 * asks the server to check the code first, advancing only on success. The binding is assigned
 * before the base onViewCreated runs, ahead of anything that call triggers.
 */
package com.pelrotia.moremo.biz.user.completeInfo.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.common.dialog.BirthdayDialog;
import com.pelrotia.moremo.biz.user.completeInfo.bean.UserInfoForRegister;
import com.pelrotia.moremo.biz.user.completeInfo.RegisterModel;

import app.util3.StringUtils;
import toast.ToastUtils;
import shared.kit.base.net.observer.CallbackObserver;
import f.k.s.f.UIUtils;
import com.pelrotia.moremo.databinding.FragmentCompleteInfoStep1Binding;
import app.main.core.base.locale.LocaleUtils;
import app.util3.ResourceUtils;
import shared.app.core.biz.user.complete.check.UserInfoValidator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.text.SimpleDateFormat;

public class CompleteUserInfoFragment1 extends BaseCompleteFragment {
    /**
     * Stays null until a gender row is tapped; while null, doPartUserInfo leaves the request's
     * gender untouched.
     */
    private Gender gender = null;
    private FragmentCompleteInfoStep1Binding binding;

    public enum Gender {
        MAN, WOMEN
    }

    private void changeBirthday() {
        // The current birthday text is passed to the dialog as its starting value.
        BirthdayDialog.showBirthdayDialog(binding.tvBirthday.getText().toString(), getFragmentManager(),
                date -> {
                    // The date is formatted with the app's current locale from LocaleUtils.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", LocaleUtils.getCurrentLocale());
                    binding.tvBirthday.setText(sdf.format(date));
                });
    }

    /**
     * true switches the field to a prompt hint, the wrong-hint colour and a pink border; false
     * restores the optional-code hint and a blue border.
     */
    private void changeInviteCode(boolean isError) {
        binding.etInviteCode.setHint(isError ? "输入邀请码" : "邀请码（选填）");
        binding.etInviteCode.setHintTextColor(ResourceUtils.getColor(isError ? R.color.common_wrong_hint : R.color.common_text_A3));
        binding.etInviteCode.setBackgroundResource(isError ? R.drawable.bg_white_rec_pink_border_corner15 : R.drawable.bg_white_rec_blue_border_corner15);
    }

    private void setGenderSelected(Gender gender) {
        // The toast appears on every tap, including re-tapping the gender already chosen.
        ToastUtils.show("性别注册后不可修改");
        this.gender = gender;
        // INVISIBLE rather than GONE keeps the check icons' space, so the rows do not shift when
        // the choice flips.
        binding.ivManCheck.setVisibility(gender == Gender.MAN ? View.VISIBLE : View.INVISIBLE);
        binding.llMan.setBackgroundResource(gender == Gender.MAN ? R.drawable.bg_light_blue_rectangle_corner15 : R.drawable.bg_white_rectangle_corner15);
        binding.ivWomanCheck.setVisibility(gender == Gender.WOMEN ? View.VISIBLE : View.INVISIBLE);
        binding.llWoman.setBackgroundResource(gender == Gender.WOMEN ? R.drawable.bg_pink_rectangle_cornor15 : R.drawable.bg_white_rectangle_corner15);
        UIUtils.hideInputMethod(getActivity());
    }

    @Override
    public void doPartUserInfo(UserInfoForRegister userInfoRequest, Function0<Unit> doNext) {
        userInfoRequest.setNickName(binding.etNickName.getText().toString());
        // The request is shared across steps, so with no choice the gender it already holds is
        // kept.
        if (gender != null) {
            // WOMEN maps to "F" and MAN to "M".
            userInfoRequest.setGender(gender == Gender.WOMEN ? "F" : "M");
        }
        userInfoRequest.setBirthday(binding.tvBirthday.getText().toString());

        String invitationCode = binding.etInviteCode.getText().toString();
        userInfoRequest.setInvitationCode(invitationCode);
        // If validation fails nothing advances, but the fields copied above stay in the shared
        // request.
        if (!UserInfoValidator.checkStep1(userInfoRequest)) {
            return;
        }
        // An empty code skips the server check and advances immediately.
        if (StringUtils.isEmpty(invitationCode)) {
            doNext.invoke();
            return;
        }
        showProgress();
        DisposableSubscriber d = new RegisterModel()
                .checkInviteCode(invitationCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackObserver<ApiResponseEntity<String>>(this, true) {
                    @Override
                    public void onFailed(int category, int code, String message) {
                        super.onFailed(category, code, message);
                        // Only error code 410003 restyles the invite field as an error; every
                        // other failure gets only the base observer's handling.
                        if (code == 410003) {
                            changeInviteCode(true);
                        }
                    }

                    // Success advances through this method, which simply calls doNext.
                    public void proceed() {
                        doNext.invoke();
                    }

                    @Override
                    public void onSuccess(ApiResponseEntity<String> response) {
                        proceed();
                    }
                });
        // The subscriber is kept in the fragment's disposable container so it can be disposed with
        // the fragment.
        getMCompositeDisposable().add(d);
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.tvBirthday.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            changeBirthday();
            // The keyboard is hidden after the dialog is requested, so it does not sit over the
            // date picker.
            UIUtils.hideInputMethod(getActivity());
        });
        binding.llMan.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            setGenderSelected(Gender.MAN);
        });
        binding.llWoman.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            setGenderSelected(Gender.WOMEN);
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The view binding is created from the inflated view before super.onViewCreated runs.
        binding = FragmentCompleteInfoStep1Binding.bind(view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_complete_info_step1;
    }
}
