/*
 * Shows a modal progress dialog with a text label and a spinning indicator, and can cancel an
 * attached TaskManager.Task when the user cancels the dialog. The single-argument constructor
 * inflates the layout, sets the default label and installs the cancel hook. The other constructors
 * chain into it and then adjust the label or attach a task. show() starts an endless rotation
 * after the window appears, and dismiss() stops it. Both catch every exception, so a failure to
 * show or dismiss is logged or printed instead of thrown.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.mmutil.log.Log4Android;

import app.util3.StringUtils;
import app.device.task.TaskManager;
import app.res.ids.ResId;
import app.res.ids.ResIdPair;
import app.res.ids.ResIdQuad;

public class LoadingDialog extends Dialog {
    public View loadingView = null;
    public TaskManager.Task syncTask = null;

    public LoadingDialog(Context context) {
        super(context, ResIdPair.idSecond);
        // Cancelable, so the back key or an outside touch can cancel the dialog and reach the
        // cancel hook below.
        setCancelable(true);
        setContentView(ResIdQuad.idSecond);
        ((TextView) findViewById(ResId.text)).setText("请稍候，正在提交...");
        this.loadingView = findViewById(ResId.indicator);
        // syncTask is read when the cancel happens, not when the dialog is built, so a task
        // attached later through setSyncTask is still cancelled.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface paramDialogInterface) {
                if (syncTask != null) {
                    syncTask.cancel(true);
                }
            }
        });
    }

    public LoadingDialog(Context context, int resId) {
        this(context);
        ((TextView) findViewById(ResId.text)).setText(resId);
    }

    public LoadingDialog(Context context, CharSequence text) {
        this(context);
        TextView textView = (TextView) findViewById(ResId.text);
        // An empty label hides the TextView altogether instead of leaving a blank line under the
        // spinner.
        if (StringUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(textView, View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(textView, View.VISIBLE);
        textView.setText(text);
    }

    public LoadingDialog(Context activity, CharSequence text, TaskManager.Task task) {
        // Goes through the text constructor so the empty-label rule applies, then attaches the
        // task to be cancelled.
        this(activity, text);
        setSyncTask(task);
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
            // The animation is cleared only after super.dismiss() returns; if that throws, the
            // catch skips this line.
            this.loadingView.clearAnimation();
        } catch (Exception e) {
            Log4Android.getInstance().e(e);
        }
    }

    public void setSyncTask(TaskManager.Task task) {
        this.syncTask = task;
    }

    public void setText(int text) {
        ((TextView) findViewById(ResId.text)).setText(text);
    }

    public void setText(CharSequence text) {
        ((TextView) findViewById(ResId.text)).setText(text);
    }

    public void setTextVisibility(boolean visible) {
        View findViewById = findViewById(ResId.text);
        // 0 and 8 are the values of View.VISIBLE and View.GONE, so a hidden label takes no space.
        int i = visible ? 0 : 8;
        findViewById.setVisibility(i);
        VdsAgent.onSetViewVisibility(findViewById, i);
    }

    @Override
    public void show() {
        try {
            super.show();
            // The analytics hook is reported only after super.show() succeeds.
            VdsAgent.showDialog(this);
            // Rotates from 0 to 359 degrees about the view's centre: pivot type 1 is relative to
            // the view itself, and 0.5f on both axes is its midpoint.
            RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 359.0f, 1, 0.5f, 1, 0.5f);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            // Each turn takes 600 ms, and a repeat count of -1 repeats without end. The linear
            // interpolator keeps the speed constant, so turns join without easing.
            rotateAnimation.setDuration(600);
            rotateAnimation.setRepeatCount(-1);
            this.loadingView.startAnimation(rotateAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
