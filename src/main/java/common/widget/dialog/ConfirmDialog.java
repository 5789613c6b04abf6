package common.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A message with a cancel and a confirm button, or with one button. A button whose listener is
 * null only closes the dialog.
 */
public class ConfirmDialog extends AlertDialog {
    private View contentView;

    protected ConfirmDialog(Context context) {
        super(context);
    }

    /**
     * The view goes in the alert's content area, under the title and above the buttons.
     */
    @Override
    public void setContentView(View view) {
        contentView = view;
        setView(view);
    }

    /**
     * Padding of the content set with setContentView; a negative value keeps that side's padding.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        View view = contentView;
        if (view == null) {
            return;
        }
        view.setPadding(left < 0 ? view.getPaddingLeft() : left, top < 0 ? view.getPaddingTop() : top,
                right < 0 ? view.getPaddingRight() : right, bottom < 0 ? view.getPaddingBottom() : bottom);
    }

    /**
     * The message with the platform's cancel and OK buttons; confirm runs the listener.
     */
    public static ConfirmDialog makeConfirm(Context context, CharSequence content,
                                            DialogInterface.OnClickListener confirmListener) {
        return makeConfirm(context, content, context.getString(android.R.string.cancel),
                context.getString(android.R.string.ok), null, confirmListener);
    }

    public static ConfirmDialog makeConfirm(Context context, CharSequence content,
                                            CharSequence cancelText, CharSequence confirmText,
                                            DialogInterface.OnClickListener cancelListener,
                                            DialogInterface.OnClickListener confirmListener) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setMessage(content);
        dialog.setButton(BUTTON_NEGATIVE, cancelText, cancelListener);
        dialog.setButton(BUTTON_POSITIVE, confirmText, confirmListener);
        return dialog;
    }

    public static ConfirmDialog makeSingleButtonDialog(Context context, CharSequence content,
                                                       CharSequence buttonText,
                                                       DialogInterface.OnClickListener listener) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setMessage(content);
        dialog.setButton(BUTTON_POSITIVE, buttonText, listener);
        return dialog;
    }
}
