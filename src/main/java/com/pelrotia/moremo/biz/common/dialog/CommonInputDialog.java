/*
 * Shows a bottom dialog with a title and one text field, and passes the typed text to an
 * InputCallback on confirm. Builder fills the public fields of a new dialog. initView copies those
 * fields into binding, so changes made after it runs do not show, and initListener wires the
 * confirm and cancel buttons.
 */
package com.pelrotia.moremo.biz.common.dialog;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.moremo.databinding.DialogUserInfoInputBinding;

import app.util3.StringUtils;

public class CommonInputDialog extends AbstractBottomExpandedDialog<DialogUserInfoInputBinding> {

    public String title;
    public String text;
    public String hint;
    public int limit;
    public InputCallback callback;
    /**
     * Multi-line plain text unless Builder.setInputType replaces or extends it.
     */
    public int inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;

    @Override
    public void initView() {
        binding.tvTitle.setText(title);
        binding.etInput.setHint(hint);
        if(!StringUtils.isEmpty(text)) {
            binding.etInput.setText(text);
            binding.etInput.setSelection(text.length());
        }
        // limit must be set through the Builder: at its default of 0 the filter admits no
        // characters.
        binding.etInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(limit) });
        binding.etInput.setInputType(inputType);
    }

    private void onConfirmClick(View src) {
        VdsAgent.lambdaOnClick(src);
        // Without a callback, confirm neither reports nor dismisses, so the dialog stays open.
        if(callback != null) {
            String inputStr = binding.etInput.getText().toString();
            callback.call(inputStr);
            dismiss();
        }
    }

    private void onCancelClick(View src) {
        VdsAgent.lambdaOnClick(src);
        dismiss();
    }

    @Override
    public void initListener() {
        binding.tvConfirm.setOnClickListener(this::onConfirmClick);
        binding.tvCancel.setOnClickListener(this::onCancelClick);
    }

    @Override
    public DialogUserInfoInputBinding viewBinding() {
        return DialogUserInfoInputBinding.inflate(getLayoutInflater());
    }

    public interface InputCallback {
        void call(String val);
    }

    public static class Builder {
        public CommonInputDialog dialog;

        public Builder() {
            dialog = new CommonInputDialog();
        }

        public Builder setTitle(String title) {
            this.dialog.title = title;
            return this;
        }

        public Builder setInputText(String text) {
            this.dialog.text = text;
            return this;
        }

        public Builder setEtInputHint(String hint) {
            this.dialog.hint = hint;
            return this;
        }

        public Builder setInputLimit(int limit) {
            this.dialog.limit = limit;
            return this;
        }

        public Builder setOnConfirmClickListener(InputCallback inputCallback) {
            this.dialog.callback = inputCallback;
            return this;
        }

        // replaces the input type when a class is given, otherwise adds the given flags to it
        public Builder setInputType(int inputType) {
            // A value carrying a class replaces the default; bare flags are OR-ed in.
            if ((inputType & InputType.TYPE_MASK_CLASS) != 0) {
                // Example: TYPE_CLASS_NUMBER carries class bits and replaces the whole default,
                // which drops the multi-line flag.
                this.dialog.inputType = inputType;
            } else {
                // Example: TYPE_TEXT_FLAG_CAP_SENTENCES has no class bits, so the result is text
                // class plus multi-line plus sentence caps.
                this.dialog.inputType |= inputType;
            }
            return this;
        }

        public CommonInputDialog create() {
            // Returns the same instance on every call, so setters used afterwards still change it.
            return this.dialog;
        }
    }
}
