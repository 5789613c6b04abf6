/*
 * Toast wrapper that centres messages and lengthens short toasts that carry long text.
 */
package ui.toast;

import android.os.Build;
import android.view.Gravity;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class CenterToast extends BaseToast {

    /**
     * Centre gravity is applied first and then replaced by the given one, though showMsg may
     * centre it again.
     */
    public static CenterToast getInstance(int gravity, int xOffset, int yOffset) {
        CenterToast toast = getInstance();
        toast.setGravity(gravity, xOffset, yOffset);
        return toast;
    }

    public static CenterToast getInstance() {
        CenterToast toast = new CenterToast();
        toast.applyCenterGravity();
        return toast;
    }

    @Override
    public void applyCenterGravity() {
        super.applyCenterGravity();
        this.toast.setGravity(Gravity.CENTER, -1, 0);
    }

    @Override
    public void showMsg(CharSequence msg, boolean isCenter, int duration) {
        // On API 28 and above every message is re-centred, overriding any gravity set through
        // getInstance(gravity, x, y).
        if (isCenter || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            applyCenterGravity();
        }
        this.toast.setText(msg);
        // 文字较长且为短时长时，改为长时长显示
        if (msg != null && msg.length() > 9 && duration == Toast.LENGTH_SHORT) {
            // Text over nine characters, for example ten, sent with LENGTH_SHORT is shown with
            // LENGTH_LONG; a null message keeps the given duration.
            this.toast.setDuration(Toast.LENGTH_LONG);
        } else {
            this.toast.setDuration(duration);
        }
        Toast toast = this.toast;
        toast.show();
        VdsAgent.showToast(toast);
    }

}
