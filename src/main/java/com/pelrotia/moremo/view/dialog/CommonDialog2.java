/*
 * Runs the same two-button dialog flow as CommonDialog, but uses the dialog_common2 layout and a
 * plain TextView as the cancel control. Button labels come from CommonDialogParam, and an empty
 * label hides that button. Views are bound through CommonDialog2_ViewBinding while the base
 * constructor runs, and every click ends in IBaseDialog.onClick.
 */
package com.pelrotia.moremo.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.ShadowCornerButton;

import app.util3.StringUtils;

public class CommonDialog2 extends IBaseDialog implements View.OnClickListener {

    /**
     * Bound as a TextView, so the cancel view in dialog_common2 only has to be a TextView rather
     * than a ShadowCornerButton.
     */
    @BindView(R.id.btn_dialog_cancel)
    public TextView btnCancel;
    @BindView(R.id.btn_dialog_confirm)
    public ShadowCornerButton btnConfirm;


    public CommonDialog2(@NonNull Context context) {
        super(context);
    }

    public CommonDialog2(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common2;
    }

    @Override
    public void bindClickListeners() {
        // Runs after bindViews, so these listeners replace the debounced ones the base binding set
        // on both buttons.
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
    public void setDialogParam(CommonDialogParam dialogParam) {
        this.dialogParam = dialogParam;
        fillData();
    }

    @Override
    public void fillData() {
        // The base fills the image, title, text, close icon and cancel behavior first; dialogParam
        // must already be set.
        super.fillData();
        // An empty label hides the button instead of showing a blank one.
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
