package com.growingio.android.sdk.autoburry;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GrowingIO SDK's VdsAgent (com.growingio.android.sdk), which no registry here
 * serves. The app calls these hooks right after the real action (a click handled, a view shown, a
 * dialog or toast shown, a page loaded…); the stand-in only records each event in memory, where a
 * test can read it, and sends nothing anywhere. Only text is kept, so no view or context is held.
 */
public final class VdsAgent {

    /** Events kept at most; older ones are dropped first. */
    static final int MAX_EVENTS = 500;

    private static final List<String> EVENTS = new ArrayList<>();

    private VdsAgent() {
    }

    /** The events handed over so far, oldest first, each as "hook arg, arg…". */
    public static List<String> recordedEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    private static String name(Object o) {
        return o == null ? "null" : o.getClass().getName();
    }

    private static void record(String hook, Object... args) {
        StringBuilder event = new StringBuilder(hook);
        for (int i = 0; i < args.length; i++) {
            event.append(i == 0 ? " " : ", ").append(args[i]);
        }
        synchronized (EVENTS) {
            if (EVENTS.size() == MAX_EVENTS) {
                EVENTS.remove(0);
            }
            EVENTS.add(event.toString());
        }
    }

    public static void onClick(Object listener, View view) {
        record("onClick", view);
    }

    public static void onClick(Object listener, DialogInterface dialog, int which) {
        record("onDialogClick", dialog, which);
    }

    public static void lambdaOnClick(View view) {
        record("onClick", view);
    }

    public static void lambdaOnDialogClick(DialogInterface dialog, int which) {
        record("onDialogClick", dialog, which);
    }

    public static void onItemClick(Object listener, AdapterView parent, View view, int position, long id) {
        record("onItemClick", parent, position, id);
    }

    public static void onCheckedChanged(Object listener, CompoundButton button, boolean isChecked) {
        record("onCheckedChanged", button, isChecked);
    }

    public static void onSetViewVisibility(View view, int visibility) {
        record("onSetViewVisibility", view, visibility);
    }

    public static void showDialog(Dialog dialog) {
        record("showDialog", dialog);
    }

    public static void showDialogFragment(Object dialogFragment, Object fragmentManager, String tag) {
        record("showDialogFragment", dialogFragment, tag);
    }

    public static void showToast(Toast toast) {
        record("showToast", toast);
    }

    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        record("showAsDropDown", popupWindow, anchor, xoff, yoff);
    }

    public static void showAtLocation(PopupWindow popupWindow, View parent, int gravity, int x, int y) {
        record("showAtLocation", popupWindow, parent, gravity, x, y);
    }

    public static void onBroadcastReceiver(Object receiver, Context context, Intent intent) {
        record("onBroadcastReceiver", name(receiver), intent);
    }

    public static void onLocationChanged(Object listener, Object location) {
        record("onLocationChanged", name(listener));
    }

    public static void onNotify(NotificationManager manager, int id, Notification notification) {
        record("onNotify", id);
    }

    public static void onNotify(NotificationManager manager, String tag, int id, Notification notification) {
        record("onNotify", tag, id);
    }

    public static void onPendingIntentGetActivityShortBefore(Context context, int requestCode, Intent intent, int flags) {
        record("getActivityBefore", requestCode, intent, flags);
    }

    public static void onPendingIntentGetActivityShortAfter(Context context, int requestCode, Intent intent, int flags,
                                                            PendingIntent pendingIntent) {
        record("getActivityAfter", requestCode, intent, flags);
    }

    public static void onPendingIntentGetBroadcastBefore(Context context, int requestCode, Intent intent, int flags) {
        record("getBroadcastBefore", requestCode, intent, flags);
    }

    public static void onPendingIntentGetBroadcastAfter(Context context, int requestCode, Intent intent, int flags,
                                                        PendingIntent pendingIntent) {
        record("getBroadcastAfter", requestCode, intent, flags);
    }

    public static void onPendingIntentGetServiceBefore(Context context, int requestCode, Intent intent, int flags) {
        record("getServiceBefore", requestCode, intent, flags);
    }

    public static void onPendingIntentGetServiceAfter(Context context, int requestCode, Intent intent, int flags,
                                                      PendingIntent pendingIntent) {
        record("getServiceAfter", requestCode, intent, flags);
    }

    public static void onServiceStartCommand(Service service, Intent intent, int flags, int startId) {
        record("onServiceStartCommand", name(service), intent, startId);
    }

    public static void onNewIntent(Object activity, Intent intent) {
        record("onNewIntent", name(activity), intent);
    }

    public static void loadUrl(WebView webView, String url) {
        record("loadUrl", url);
    }

    public static void setWebChromeClient(WebView webView, WebChromeClient client) {
        record("setWebChromeClient", name(client));
    }

    public static void onFragmentTransactionAdd(Object transaction, int containerId, Object fragment, Object result) {
        record("onFragmentAdd", containerId, name(fragment));
    }

    public static void onFragmentTransactionReplace(Object transaction, int containerId, Object fragment, Object result) {
        record("onFragmentReplace", containerId, name(fragment));
    }

    public static void onFragmentShow(Object transaction, Object fragment, Object result) {
        record("onFragmentShow", name(fragment));
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
        record("onFragmentHiddenChanged", name(fragment), hidden);
    }

    public static void onFragmentPause(Object fragment) {
        record("onFragmentPause", name(fragment));
    }

    public static void onFragmentResume(Object fragment) {
        record("onFragmentResume", name(fragment));
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        record("setFragmentUserVisibleHint", name(fragment), isVisibleToUser);
    }
}
