package common.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A message with a cancel and a confirm button, or with one button. A button whose listener is
 * null only closes the dialog.
 */
public class ConfirmDialog extends AlertDialog {

    protected ConfirmDialog(Context context) {
        super(context);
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
