/*
 * Keeps weak references to dialogs, popup windows, handlers and end listeners tied to one
 * lifetime, so registering an object does not keep it from being collected. When lifeEnd runs, it
 * dismisses the dialogs and popups still showing, calls every live listener's onLifeEnd, then
 * removes all pending work from each live handler. Attach and detach rely on WeakTarget equality
 * by referent identity, so attaching the same object twice keeps one entry and detaching with that
 * object removes it.
 */
package lifecycle.holder;

import android.app.Dialog;
import android.os.Handler;
import android.widget.PopupWindow;

import app.media.config.util.log.LogUtils;

import java.util.ArrayList;
import java.util.HashSet;

public class LifeHolder {
    public static final String TAG = "c";

    /**
     * Only lifeEnd prunes entries, and only collected ones; live objects stay registered until
     * detached, even after lifeEnd.
     */
    public HashSet<WeakTarget<Dialog>> dialogs;
    public HashSet<WeakTarget<PopupWindow>> popupWindows;
    public HashSet<WeakTarget<Handler>> handlers;
    public HashSet<WeakTarget<OnLifeEndListener>> requests;

    public LifeHolder() {
        dialogs = new HashSet<>();
        popupWindows = new HashSet<>();
        handlers = new HashSet<>();
        requests = new HashSet<>();
    }

    public void attachToHolder(Dialog dialog) {
        dialogs.add(new WeakTarget<>(dialog));
    }

    /**
     * A fresh wrapper matches the stored one because WeakTarget compares referent identity, not
     * the wrapper itself.
     */
    public void dettachFromHolder(Dialog dialog) {
        dialogs.remove(new WeakTarget<>(dialog));
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one; the handler is registered before it is returned.
     */
    public Handler obtainHandler() {
        Handler handler = new Handler();
        attachToHolder(handler);
        return handler;
    }

    public Handler obtainHandler(Handler handler) {
        attachToHolder(handler);
        return handler;
    }

    public void attachToHolder(Handler handler) {
        handlers.add(new WeakTarget<>(handler));
    }

    public void dettachFromHolder(Handler handler) {
        handlers.remove(new WeakTarget<>(handler));
    }

    public void attachToHolder(PopupWindow popupWindow) {
        popupWindows.add(new WeakTarget<>(popupWindow));
    }

    public void dettachFromHolder(PopupWindow popupWindow) {
        popupWindows.remove(new WeakTarget<>(popupWindow));
    }

    public void attachToHolder(OnLifeEndListener onLifeEndListener) {
        requests.add(new WeakTarget<>(onLifeEndListener));
    }

    public void dettachFromHolder(OnLifeEndListener onLifeEndListener) {
        requests.remove(new WeakTarget<>(onLifeEndListener));
    }

    /**
     * Handlers are cleared last, so any message that dismissal or a listener posts to a registered
     * handler during this call is dropped too.
     */
    public void lifeEnd() {
        LogUtils.d(TAG, "lifeEnd");
        WeakTarget<Dialog> dialogWeakTarget;
        Dialog dialog;
        if (dialogs.size() > 0) {
            // Walking a copy lets the loop remove entries from the set, and lets callbacks attach
            // or detach, without disturbing the iteration; HashSet order is arbitrary, so the
            // backward walk sets no order.
            ArrayList<WeakTarget<Dialog>> dialogsCopy = new ArrayList<>(dialogs);
            for (int i = dialogsCopy.size() - 1; i >= 0; i--) {
                dialogWeakTarget = dialogsCopy.get(i);
                // A null referent means the dialog was collected, so its entry is pruned.
                if (dialogWeakTarget.get() == null) {
                    dialogs.remove(dialogWeakTarget);
                } else if (dialogWeakTarget.get().isShowing()) {
                    dialog = dialogWeakTarget.get();
                    dialog.dismiss();
                    LogUtils.d(TAG, "dismiss Dialog:" + dialogWeakTarget.get());
                }
            }
        }

        WeakTarget<PopupWindow> popupWindowWeakTarget;
        PopupWindow popupWindow;
        if (popupWindows.size() > 0) {
            ArrayList<WeakTarget<PopupWindow>> popupWindowsCopy = new ArrayList<>(popupWindows);
            for (int i = popupWindowsCopy.size() - 1; i >= 0; i--) {
                popupWindowWeakTarget = popupWindowsCopy.get(i);
                if (popupWindowWeakTarget.get() == null) {
                    popupWindows.remove(popupWindowWeakTarget);
                } else if (popupWindowWeakTarget.get().isShowing()) {
                    popupWindow = popupWindowWeakTarget.get();
                    popupWindow.dismiss();
                    LogUtils.d(TAG, "dismiss PopupWindow:" + popupWindowWeakTarget.get());
                }
            }
        }

        WeakTarget<OnLifeEndListener> onLifeEndListenerWeakTarget;
        OnLifeEndListener onLifeEndListener;
        if (requests.size() > 0) {
            ArrayList<WeakTarget<OnLifeEndListener>> requestsCopy = new ArrayList<>(
                    requests);
            for (int i = requestsCopy.size() - 1; i >= 0; i--) {
                onLifeEndListenerWeakTarget = requestsCopy.get(i);
                // Unlike dialogs and popups, every live listener is called, with no state check.
                if (onLifeEndListenerWeakTarget.get() == null) {
                    requests.remove(onLifeEndListenerWeakTarget);
                } else {
                    onLifeEndListener = onLifeEndListenerWeakTarget.get();
                    onLifeEndListener.onLifeEnd();
                    LogUtils.d(TAG, "cancel Requeset:" + onLifeEndListenerWeakTarget.get());
                }
            }
        }

        WeakTarget<Handler> handlerWeakTarget;
        Handler handler;
        if (handlers.size() > 0) {
            ArrayList<WeakTarget<Handler>> handlersCopy = new ArrayList<>(handlers);
            for (int i = handlersCopy.size() - 1; i >= 0; i--) {
                handlerWeakTarget = handlersCopy.get(i);
                if (handlerWeakTarget.get() == null) {
                    handlers.remove(handlerWeakTarget);
                } else {
                    handler = handlerWeakTarget.get();
                    // A null token makes removeCallbacksAndMessages drop all of this handler's
                    // pending callbacks and messages.
                    handler.removeCallbacksAndMessages(null);
                    LogUtils.d(TAG, "clear Handler:" + handlerWeakTarget.get());
                }
            }
        }

    }
}
