/*
 * Handles the "goto_alert" key by building a two-button confirm dialog from JSON goto params and
 * then showing it. Each button's listener turns that button's action string into a GotoParam and
 * runs it through GotoExecutor. The original action's callback is carried along. The dialog is
 * stored in the public confirmDialog field, which show() reads.
 */
package app.lannoria;

import android.content.Context;
import android.content.DialogInterface;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvetra.mmutil.log.Log4Android;

import java.util.List;

import org.json.JSONObject;

import app.framework.common.navigation.core.IGoto;
import app.framework.common.navigation.core.GotoInterceptor;
import app.framework.common.navigation.param.GotoExecutor;
import app.framework.common.navigation.param.GotoParam;
import app.navigation.action.GotoAction;
import app.util3.StringUtils;
import toast.ToastUtils;
import common.widget.dialog.ConfirmDialog;

/**
 * Description: 弹窗跳转
 */
public class AlertGotoAction extends IGoto {

    /**
     * Set by executeGoto and read by show(). It stays null until a dialog is built, and it keeps
     * the previous dialog if a later parse throws before reassignment.
     */
    public ConfirmDialog confirmDialog;

    @Override
    public String getGotoKey() {
        return "goto_alert";
    }

    @Override
    public boolean executeGoto(GotoAction gotoAction) {
        final Context context = gotoAction.getContext();
        String gotoParams = gotoAction.getGotoActionParamProvider().getGotoParams();
        try {
            JSONObject jsonObject = new JSONObject(gotoParams);
            String title = jsonObject.optString("title");
            // getString throws when "content" is missing, which jumps to the catch. The title uses
            // optString, so a missing title becomes an empty string.
            String content = jsonObject.getString("content");
            //按钮
            JSONObject buttonArray = jsonObject.optJSONObject("button");
            //取消
            JSONObject cancel = buttonArray.optJSONObject("cancel");
            String cancelText = cancel.getString("text");
            // optString yields "" when no action is given, and the click handler still builds a
            // GotoParam from it.
            final String cancelAction = cancel.optString("action");
            //确定
            JSONObject confirm = buttonArray.optJSONObject("confirm");
            String confirmText = confirm.getString("text");
            final String confirmAction = confirm.optString("action");

            confirmDialog = ConfirmDialog.makeConfirm(context,
                    content,
                    cancelText,
                    confirmText,
                    new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            // Passes the click to VdsAgent before the navigation runs.
                            VdsAgent.onClick(this, dialog, which);
                            //跳转
                            try {
                                // Chains the button's action into a new goto, passing the original
                                // callback and null source fields. Any exception from building or
                                // executing is swallowed, so a bad action does nothing visible.
                                GotoParam build = new GotoParam.ActionBuilder(cancelAction, context)
                                        .callback(gotoAction.getCallback())
                                        .from(null)
                                        .oldFrom(null)
                                        .source(null)
                                        .toastType(0)
                                        .otherParams(null)
                                        .build();
                                GotoExecutor.executeAction(build);
                            } catch (Exception e) {
                            }
                        }

                    }, new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            //跳转
                            try {
                                // Same as the cancel path, but using the confirm button's action.
                                GotoParam build = new GotoParam.ActionBuilder(confirmAction, context)
                                        .callback(gotoAction.getCallback())
                                        .from(null)
                                        .oldFrom(null)
                                        .source(null)
                                        .toastType(0)
                                        .otherParams(null)
                                        .build();
                                GotoExecutor.executeAction(build);
                            } catch (Exception e) {

                            }
                        }

                    }
            );
            if (StringUtils.notEmpty(title)) {
                confirmDialog.setTitle(title);
            }
            // A parse failure throws before this point, so show() runs only after the dialog was
            // assigned above.
            show();
        } catch (Exception e) {
            Log4Android.getInstance().e(e);
        }
        // Returns true even when parsing failed and no dialog appeared.
        return true;
    }

    public void show() {
        // Guards calls made before any dialog has been built; a toast replaces the dialog.
        if (confirmDialog == null) {
            ToastUtils.show("数据错误(51021)");
            return;
        }
        confirmDialog.show();
    }


    @Override
    public List<GotoInterceptor> getGotoInterceptor() {
        return null;
    }


}
