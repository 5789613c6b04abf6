/*
 * Builds a two-button dialog on top of IBaseDialog. It supplies the dialog_common layout, sends
 * both button clicks to the shared onClick, lets callers restyle each button, and extends fillData
 * so each button shows its label or is hidden. The button fields are bound through
 * CommonDialog_ViewBinding while the base constructor runs, so they are set before any method here
 * is called.
 */
package com.pelrotia.moremo.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.ShadowCornerButton;

import app.util3.StringUtils;

public class CommonDialog extends IBaseDialog implements View.OnClickListener {

    @BindView(R.id.btn_dialog_cancel)
    public ShadowCornerButton btnCancel;
    @BindView(R.id.btn_dialog_confirm)
    public ShadowCornerButton btnConfirm;


    public CommonDialog(@NonNull Context context) {
        super(context);
    }

    public CommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutId() {
        // Called from the base constructor through init, before this class's own field
        // initializers run, so it may only return a constant.
        return R.layout.dialog_common;
    }

    @Override
    public void bindClickListeners() {
        // Runs right after bindViews, so these listeners replace the debounced ones the base
        // binding put on the same two buttons; clicks still end in IBaseDialog.onClick.
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void setBtnCancelTextColor(int color) {
        btnCancel.setTextColor(color);
    }

    @Override
    public void setBtnCancelBg(int res) {
        btnCancel.setBackgroundResource(res);
    }

    @Override
    public void setBtnConfirmTextColor(int color) {
        btnConfirm.setTextColor(color);
    }

    @Override
    public void setBtnConfirmBg(int res) {
        btnConfirm.setBackgroundResource(res);
    }

    @Override
    public void fillData() {
        // The base part fills the image, title, text, close icon and cancel behavior first, and it
        // needs dialogParam already set, which setDialogParam does before calling here.
        super.fillData();
        // An empty label hides that button: confirmStr "OK" with an empty cancelStr leaves a
        // single confirm button.
        if (!StringUtils.isEmpty(dialogParam.confirmStr)) {
            btnConfirm.setText(dialogParam.confirmStr);
            btnConfirm.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(btnConfirm, View.VISIBLE);
        } else {
            btnConfirm.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(btnConfirm, View.GONE);
        }

        if (!StringUtils.isEmpty(dialogParam.cancelStr)) {
            btnCancel.setText(dialogParam.cancelStr);
            btnCancel.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(btnCancel, View.VISIBLE);
        } else {
            btnCancel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(btnCancel, View.GONE);
        }

    }
}
