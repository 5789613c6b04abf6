/*
 * Forwards the cancel, dismiss, show, click and key callbacks of a dialog, all implemented on one
 * object, to delegates registered separately, so a single instance can be passed to a dialog for
 * every event type. Clicks are routed by the which argument to the listener stored under that id.
 * When onDismiss fires, the dismiss delegate runs first. Then dismiss() drops every delegate and
 * sets the flag, so later callbacks forward nothing, onKey returns false, and later registrations
 * are ignored.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.KeyEvent;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class DialogListeners implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener, DialogInterface.OnClickListener, DialogInterface.OnKeyListener {
    // once set, the setters ignore new listeners
    public boolean dismissed = false;
    public DialogInterface.OnCancelListener cancelListener;
    public DialogInterface.OnDismissListener dismissListener;
    public DialogInterface.OnShowListener showListener;
    public DialogInterface.OnKeyListener keyListener;
    /**
     * Keyed by the which value the dialog reports to onClick, with an initial capacity of 3; put
     * replaces any earlier listener under the same id.
     */
    public final SparseArray<DialogInterface.OnClickListener> clickListeners = new SparseArray<>(3);

    public void setCancelListener(DialogInterface.OnCancelListener listener) {
        if (dismissed) {
            return;
        }
        this.cancelListener = listener;
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        if (dismissed) {
            return;
        }
        dismissListener = listener;
    }

    public void setShowListener(DialogInterface.OnShowListener listener) {
        if (dismissed) {
            return;
        }
        showListener = listener;
    }

    public void setOnKeyListener(DialogInterface.OnKeyListener listener) {
        if (dismissed) {
            return;
        }
        keyListener = listener;
    }

    public void addClickListener(int id, DialogInterface.OnClickListener listener) {
        if (dismissed) {
            return;
        }
        clickListeners.put(id, listener);
    }

    /**
     * The flag is set along with clearing the references, so the dialog can no longer reach the
     * delegates or anything they hold, and the setters stop accepting new ones.
     */
    public void dismiss() {
        this.dismissed = true;
        cancelListener = null;
        dismissListener = null;
        showListener = null;
        keyListener = null;
        clickListeners.clear();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (cancelListener == null) {
            return;
        }
        cancelListener.onCancel(dialog);
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        // The analytics hook runs for every click, including clicks on ids with no registered
        // listener.
        VdsAgent.onClick(this, dialog, which);
        // get returns null for an id that was never added or was cleared by dismiss(), so those
        // clicks are ignored.
        DialogInterface.OnClickListener onClickListener = clickListeners.get(which);
        if (onClickListener != null) {
            onClickListener.onClick(dialog, which);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener == null) {
            // Clears state even when no delegate was set, so the object is always released after
            // the dialog closes.
            dismiss();
            return;
        }
        dismissListener.onDismiss(dialog);
        // Runs after the delegate so that it still sees its dialog event; if the delegate throws,
        // this line is not reached.
        dismiss();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyListener == null) {
            // Returning false leaves the key unconsumed, so the dialog applies its default
            // handling, such as back-key cancel.
            return false;
        }
        return keyListener.onKey(dialog, keyCode, event);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (showListener == null) {
            return;
        }
        showListener.onShow(dialog);
    }
}
