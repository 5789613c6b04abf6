/*
 * Shows a modal agreement dialog built from a view binding that the user can leave only through
 * its confirm or cancel button. Both constructors end in initView, which inflates the binding,
 * sets it as the content and wires the click handlers. The caller may then set a title, a listener
 * and spannable content. A click dismisses the dialog first and then reports the choice to the
 * listener, if one is set.
 */
package app.login.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.galravan.mdlog.MDLog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.databinding.DialogAgreementBinding;

import app.util3.StringUtils;

/**
 * 注册上用户协议的dialog
 */

public class RegistAgreementDialog extends Dialog implements View.OnClickListener {


    public AgreementListener listener;
    public DialogAgreementBinding binding;

    /**
     * The chained constructor runs first, so binding already exists when descTv receives the
     * Activity.
     */
    public RegistAgreementDialog(@NonNull Context context) {
        this(context, R.style.MDD_CustomDialog);
        try {
            // The cast fails when the context is not an Activity; the exception is caught and
            // logged, and the dialog is still usable.
            binding.descTv.setActivity((Activity) context);
        } catch (Exception e) {
            MDLog.e("RegistAgremmentDialog", e.getMessage());
        }
    }

    /**
     * Must run before any binding access; the constructors call it right after super.
     */
    public final void initView(@NonNull Context context) {
        binding = DialogAgreementBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());

        setupViews();
        bindClickListeners();
        // Back presses and outside touches are ignored, so only the two buttons can close the
        // dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

    }

    public void bindClickListeners() {
        binding.confirmTv.setOnClickListener(this);
        binding.cancelTv.setOnClickListener(this);
    }

    public void setupViews() {
        // ButterKnife binds annotated members of this dialog against its content view, so
        // setContentView must come first.
        ButterKnife.bind(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    @Instrumented
    public void onClick(final View view) {
        // VdsAgent receives the click before it is dispatched by view id.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.confirm_tv:
                // Ids other than the two buttons fall through the switch and do nothing.
                dismiss();
                if (listener != null) {
                    listener.onConfirmed();
                }
                break;
            case R.id.cancel_tv:
                dismiss();
                if (listener != null) {
                    listener.onCanceled();
                }
                break;
        }
    }


    public interface AgreementListener {

        void onConfirmed();

        void onCanceled();
    }


    /**
     * Takes an explicit theme; the single-argument constructor passes R.style.MDD_CustomDialog.
     */
    public RegistAgreementDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }


    /**
     * A null listener is allowed; onClick then only dismisses the dialog.
     */
    public void setAgreementListener(AgreementListener listener) {
        this.listener = listener;
    }

    public void setContent(String content) {
        // When StringUtils.isEmpty reports the content empty, the text already in descTv is left
        // unchanged.
        if (StringUtils.isEmpty(content)) {
            return;
        }
        binding.descTv.setText(content);
        // Runs after setText, so it works on the new content.
        binding.descTv.initSpannable();
    }


    @Override
    public void setTitle(@Nullable CharSequence text) {
        // Writes the title into the layout's tvTitle view rather than calling Dialog's own
        // setTitle.
        binding.tvTitle.setText(text);
    }
}
