package app.ui.avatar.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.databinding.DialogAvatarEditBinding;

import app.attributes.StyledDialog;

/**
 * It shows the cancel, delete and replace buttons for an avatar.
 */
public class AvatarEditDialog extends StyledDialog {
    public EditListener listener;
    /**
     * Set in onCreate, so bindClickListeners must not run before it.
     */
    public DialogAvatarEditBinding binding;

    public AvatarEditDialog(@NonNull Context context) {
        super(context, R.style.TransBgDialogStyle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogAvatarEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindClickListeners();
    }

    /**
     * Bind listeners for clicks.
     */
    public final void bindClickListeners() {
        binding.tvCancel.setOnClickListener(this::onCancelClicked);
        binding.tvDelete.setOnClickListener(this::onDeleteClicked);
        binding.tvReplace.setOnClickListener(this::onReplaceClicked);
    }

    private void onCancelClicked(View v) {
        VdsAgent.lambdaOnClick(v);
        dismiss();
    }

    /**
     * The callback runs before dismiss, and the dialog closes even when no listener is set.
     */
    private void onDeleteClicked(View v) {
        VdsAgent.lambdaOnClick(v);
        if (null != this.listener) {
            this.listener.onDeleteCallback();
        }
        dismiss();
    }

    /**
     * Dismisses after the replace callback, and closes even without a listener.
     */
    private void onReplaceClicked(View v) {
        VdsAgent.lambdaOnClick(v);
        if (null != this.listener) {
            this.listener.onReplaceCallback();
        }
        dismiss();
    }

    /**
     * Sets the callback for the 'delete' and 'replace' buttons.
     *
     * @param listener callback listener.
     */
    public void setListener(EditListener listener) {
        this.listener = listener;
    }

    /**
     * Edit event call interface.
     */
    public interface EditListener {
        /**
         * Deleted Image Callback
         * <p>
         * 删除图片的回调
         */
        void onDeleteCallback();

        /**
         * Replace Photo Callback
         * <p>
         * 选择替换图片回调
         */
        void onReplaceCallback();
    }
}
