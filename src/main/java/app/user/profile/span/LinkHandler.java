/*
 * Opens a link tapped in text according to its scheme. Phone links open with ACTION_VIEW, mail
 * links offer a copy-or-send choice, and all others, including text with no scheme, open in the
 * app's web page through a link-check address. The view must belong to a live Activity.
 */
package app.user.profile.span;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.pelrotia.moremo.R;

import toast.ToastUtils;
import app.session.AppSession;
import common.widget.dialog.ConfirmDialog;
import app.ui.dialog.OptionListDialog;
import drateto.DrateToUtils;
import drateto.OpenWebRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LinkHandler {

    /**
     * url link click handler
     */
    public static void onClick(View view, String linkURL, Class<?> clazz) {
        Context context = view.getContext();
        // Dialogs and activity starts need a live Activity context, so any other context, or a
        // finishing or destroyed activity, ends the call silently.
        if (context == null) return;
        if (context instanceof Activity == false) return;
        Activity activity = (Activity) context;
        if (activity.isFinishing()) return;
        if (activity.isDestroyed()) return;

        if (view.getTag(R.id.tag_perform_longclick_boolean) != null) {
            // 长聊时不允许点击操作
            if (view.getTag(R.id.tag_perform_longclick_boolean) instanceof Boolean) {
                // Only a Boolean tag set to true blocks the click; a tag of another type is
                // ignored.
                boolean performLongClick = (boolean) view.getTag(R.id.tag_perform_longclick_boolean);
                if (performLongClick) {
                    return;
                }
            }
        }
        Uri uri = Uri.parse(linkURL);
        String protocol = uri.getScheme();
        // A missing scheme becomes an empty string because switching on a null String throws
        // NullPointerException.
        if (protocol == null) {
            protocol = "";
        }
        switch (protocol) {
            case "tel":
                context.startActivity(new Intent().setAction(Intent.ACTION_VIEW).setData(uri));
                break;
            case "mailto":
                // The dialog title shows the address part of the link. Option 0 copies it to the
                // clipboard, and option 1 opens the link with ACTION_VIEW.
                OptionListDialog selectDialog = new OptionListDialog(context, new String[]{"复制文本", "发送邮件"});
                selectDialog.setTitle(uri.getEncodedSchemeSpecificPart());
                selectDialog.setOnItemSelectedListener(position -> {
                    if (position == 0) {
                        AppSession.setClipboardText(uri.getEncodedSchemeSpecificPart());
                        ToastUtils.show("已复制消息文本");
                    } else if (position == 1) {
                        context.startActivity(new Intent().setAction(Intent.ACTION_VIEW).setData(uri));
                    }
                });
                selectDialog.show();
                break;
            default:
                try {
                    // Scheme-less text first gets an https prefix. The whole address is then
                    // URL-encoded as the query value of the check page.
                    String urlencoded =
                            "https://www.linkcheck.example/checkurl/?url=" + URLEncoder.encode(TextUtils.isEmpty(protocol) ? Uri.parse("https://" + linkURL).toString() : uri.toString(), "utf-8");

                    DrateToUtils.startOpenWebPage(context, new OpenWebRequest.Builder().url(urlencoded).build());
                } catch (UnsupportedEncodingException e) {
                    // If encoding fails, the user is asked to confirm opening a user-posted link.
                    // On confirm, the original link opens with ACTION_VIEW.
                    ConfirmDialog.makeConfirm(context, "您访问的链接由用户发布，可能产生风险或额外费用。确定继续访问吗？",
                            new DialogInterface.OnClickListener() {
                                @Instrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    VdsAgent.onClick(this, dialog, which);
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setData(uri);
                                    context.startActivity(intent);
                                }
                            }).show();

                }
        }
    }


}
