/*
 * Shows a dialog telling the user the verification code was wrong, with their phone number and two
 * choices: change the phone number or type the code again. Callers set the number and the optional
 * callbacks through the setters before the dialog is shown. onCreateView inflates the binding
 * first, then onActivityCreated fills in the number and wires the buttons. Each button dismisses
 * the dialog before running its callback.
 */
package com.pelrotia.moremo.biz.user.login.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pelrotia.moremo.databinding.DialogWrongCaptchaBinding;
import common.app.core.dialog.DialogHelper;

public class WrongCaptchaDialog extends DialogFragment {

    public DialogWrongCaptchaBinding binding;
    /**
     * Read only once in onActivityCreated, so a number set after that point does not change the
     * displayed text.
     */
    public String phoneNum;
    public DialogHelper.Callback changePhoneCallback;
    public DialogHelper.Callback inputAgainCallback;

    public WrongCaptchaDialog() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // binding is non-null here because onCreateView runs before onActivityCreated in the
        // fragment lifecycle.
        binding.tvPhoneNumber.setText(phoneNum);

        binding.tvChangePhone.setOnClickListener(v -> {
            // Dismissal comes first so the callback runs with the dialog already closing; a null
            // callback just closes it.
            dismiss();
            if (changePhoneCallback != null) {
                changePhoneCallback.onCallback();
            }
        });
        binding.tvInputAgain.setOnClickListener(v -> {
            dismiss();
            if (inputAgainCallback != null) {
                inputAgainCallback.onCallback();
            }
        });
        // The second listener on the same view replaces the first one.
        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.ivClose.setOnClickListener(v -> dismiss());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogWrongCaptchaBinding.inflate(inflater);
        return binding.getRoot();
    }

    public void setOnChangePhoneCallback(DialogHelper.Callback changePhoneCallback) {
        this.changePhoneCallback = changePhoneCallback;
    }

    public void setOnInputAgainCallback(DialogHelper.Callback inputAgainCallback) {
        this.inputAgainCallback = inputAgainCallback;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
