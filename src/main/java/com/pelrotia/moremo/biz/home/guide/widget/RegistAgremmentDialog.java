/*
 * Modal, non-cancelable dialog showing the registration agreement text with cancel and confirm
 * buttons. ButterKnife binds its views from dialog_agreement. Either button dismisses the dialog
 * first and then reports the choice to an optional AgreementListener.
 */
package com.pelrotia.moremo.biz.home.guide.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravan.mdlog.MDLog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.pelrotia.moremo.R;

public class RegistAgremmentDialog extends Dialog implements View.OnClickListener {
	public Activity activity;
	@BindView(R.id.desc_tv)
	public RegisterAgreementView content;

	@BindView(R.id.cancel_tv)
	public TextView btnCancel;

	@BindView(R.id.confirm_tv)
	public TextView btnConfirm;

	public AgreementListener listener;

	/**
	 * Chains to the themed constructor, then casts the context to Activity for the agreement
	 * links. A non-Activity context throws, and the error is caught and logged, leaving activity
	 * unset and the view without a host activity.
	 */
	public RegistAgremmentDialog(@NonNull Context context) {
		this(context, R.style.MDD_CustomDialog);
		try {
			activity = (Activity) context;
			content.setActivity(activity);
		} catch (Exception e) {
			MDLog.e("RegistAgremmentDialog", e.getMessage());
		}
	}

	public RegistAgremmentDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
		setContentView(R.layout.dialog_agreement);
		// Must follow setContentView so the views exist, and precede the listener setup, which
		// uses the bound buttons.
		ButterKnife.bind(this);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		btnConfirm.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}

	@Override
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		int id = view.getId();
		// The dialog is dismissed before the listener is notified; with no listener set, a click
		// only closes it.
		if (id == R.id.cancel_tv) {
			dismiss();
			if (listener != null) {
				listener.onCanceled();
			}
		} else if (id == R.id.confirm_tv) {
			dismiss();
			if (listener != null) {
				listener.onConfirmed();
			}
		}
	}

	public void setAgreementListener(AgreementListener listener) {
		this.listener = listener;
	}


	public interface AgreementListener {
		void onCanceled();

		void onConfirmed();
	}

}
