/*
 * ButterKnife binding for RegistAgremmentDialog. It looks up the three views by id in the dialog's
 * decor view and assigns them to the dialog's fields, then clears them again on unbind.
 */
package com.pelrotia.moremo.biz.home.guide.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.moremo.R;

public class RegistAgremmentDialog_ViewBinding implements Unbinder {
	public RegistAgremmentDialog target;

	@UiThread
	public RegistAgremmentDialog_ViewBinding(RegistAgremmentDialog target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public RegistAgremmentDialog_ViewBinding(RegistAgremmentDialog target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing from the layout or the view has the wrong type,
		// so a layout change fails at bind time rather than later.
		target.content = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'content'", RegisterAgreementView.class);
		target.btnCancel = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'btnCancel'", TextView.class);
		target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'btnConfirm'", TextView.class);
		}

	@Override
	@CallSuper
	public void unbind() {
		RegistAgremmentDialog target = this.target;
		// Unbinding is one-shot: a second call finds target cleared and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.content = null;
		target.btnCancel = null;
		target.btnConfirm = null;
		}
	}
