/*
 * Shows a modal agreement prompt that back press and outside touches can't close, so it ends only
 * through its two buttons. Each button dismisses the dialog and then reports onCanceled or
 * onConfirmed to the listener. The one-argument constructor applies MDD_CustomDialog and passes
 * the host Activity to the agreement text view.
 */
package com.pelrotia.moremo.biz.user.login.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravan.mdlog.MDLog;
import com.pelrotia.moremo.R;

public class RegistAgremmentDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.desc_tv)
    public RegisterAgreementView content;

    @BindView(R.id.cancel_tv)
    public TextView btnCancel;

    @BindView(R.id.confirm_tv)
    public TextView btnConfirm;

    public Activity activity;

    public RegistAgremmentDialog(@NonNull Context context) {
        this(context,R.style.MDD_CustomDialog);
        // This runs after the themed constructor has bound the views, so content is set. A Context
        // that isn't an Activity fails the cast and is logged, which leaves activity null and the
        // text view without one.
        try{
            activity = (Activity)context;
            content.setActivity(activity);
        } catch (Exception e) {
            MDLog.e("RegistAgremmentDialog",e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel_tv:
                // The listener runs after the dialog has closed; if no listener is set, the click
                // only closes it.
                dismiss();
                if (agreementListener != null) {
                    agreementListener.onCanceled();
                }
                break;
            case R.id.confirm_tv:
                dismiss();
                if (agreementListener != null) {
                    agreementListener.onConfirmed();
                }
                break;
            default:
                break;
        }
    }

    public interface AgreementListener {

        void onConfirmed();

        void onCanceled();
    }

    public AgreementListener agreementListener;

    public void setAgreementListener(AgreementListener agreementListener) {
        this.agreementListener = agreementListener;
    }

    public RegistAgremmentDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_agreement);
        // Binding has to follow setContentView so the layout's views exist, and precede attaching
        // the click listeners to btnConfirm and btnCancel.
        ButterKnife.bind(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
