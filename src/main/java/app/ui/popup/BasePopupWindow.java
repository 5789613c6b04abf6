/*
 * Base class for popups that fill their parent. The layout constructors inflate a view, wrap it in
 * a full-size PopupWindow and, when touchable, send the content view's touch and key events back
 * to this object. Releasing the back key dismisses the popup unless a subclass overrides
 * shouldInterceptBack, and any touch release on the content view also dismisses it. However the
 * window closes, the close goes through onDismiss to the optional OnPopupDismissListener. The
 * context-only constructor leaves contentView and popupWindow null, so setContentView must run
 * before show, setSize or any other window method.
 */
package app.ui.popup;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.moremo.R;

/**
 * 描述：PopupWindow基类. <br/>
 */
public abstract class BasePopupWindow implements
        View.OnKeyListener,
        View.OnTouchListener,
        PopupWindow.OnDismissListener {
    public Context context = null;
    public PopupWindow popupWindow = null;
    public View contentView = null;
    public OnPopupDismissListener dismissListener = null;//取消监听
    /**
     * Only stored here; no method in this class calls it.
     */
    public OnCheckedChangeListener listener;

    //设置onCheckedChange监听
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChange(int checkedId);
    }

    public BasePopupWindow(Context context) {
        this.context = context;
    }

    public BasePopupWindow(Context context, int layoutResource) {
        this(context, layoutResource, true);
    }

    public BasePopupWindow(Context context, int layoutResource, boolean touchable) {
        super();
        // Inflated with no parent, so the root's own layout params are dropped and the window's
        // MATCH_PARENT size applies.
        contentView = LayoutInflater.from(context).inflate(layoutResource, null);
        this.context = context;
        initPopupWindow(touchable);
    }


    /**
     * Each call builds a new PopupWindow and replaces the one held in the field.
     */
    public final void initPopupWindow(boolean touchable) {
        popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, touchable);
        // INPUT_METHOD_NEEDED lets the soft keyboard appear together with the popup.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Registering this object means onDismiss runs however the window closes, whether by
        // dismiss, back key or touch.
        popupWindow.setOnDismissListener(this);
        popupWindow.setAnimationStyle(R.style.Popup_Animation_DownUp);
        if (touchable) {//设置不可获得焦点时就不用设置监听
            // The content view must be focusable to receive key events, so these steps are what
            // let onKey see the back key.
            contentView.setOnTouchListener(this);
            contentView.setFocusableInTouchMode(true);
            contentView.setOnKeyListener(this);
            contentView.setFocusable(true);
            contentView.setClickable(true);
        }
    }

    public void setSize(int width, int height) {
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
    }

    public void setContentView(View contentView, boolean touchable) {
        this.contentView = contentView;
        initPopupWindow(touchable);
    }

    public void show(View view) {
        PopupWindow popupWindow = this.popupWindow;
        popupWindow.showAsDropDown(view, 0, 0);
        // Reports the same show call to VdsAgent with the same arguments. The other show methods
        // do the same.
        VdsAgent.showAsDropDown(popupWindow, view, 0, 0);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        PopupWindow popupWindow = this.popupWindow;
        popupWindow.showAtLocation(parent, gravity, x, y);
        VdsAgent.showAtLocation(popupWindow, parent, gravity, x, y);
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        PopupWindow popupWindow = this.popupWindow;
        popupWindow.showAsDropDown(anchor, xoff, yoff);
        VdsAgent.showAsDropDown(popupWindow, anchor, xoff, yoff);
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    /**
     *  用于设置在弹出PopupWindow的时候,点击BackPress按钮时是否退出PopupWindow
     *
     *  默认 不Intercept
     */
    public boolean shouldInterceptBack() {
        return false;
    }

    /**
     * 返回事件点处理.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Reacting only to ACTION_UP means one back press dismisses once and not on both down and
        // up. Returning false when intercepted lets the event pass on.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (!shouldInterceptBack()) {
                dismiss();
                return true;
            }
        }
        return false;
    }

    /**
     * 触摸事件处理.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A release anywhere on the full-size content view dismisses the popup. Returning true
        // marks that event as consumed.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
            return true;
        }
        return false;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void onDismiss() {
        // The listener is optional, and a null listener is skipped.
        if (null != dismissListener) {
            dismissListener.onDismiss();
        }
    }

    /**
     * 设置取消监听.
     */
    public void setOnDismissListener(OnPopupDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * PopupWindow取消监听接口.
     */
    public interface OnPopupDismissListener {
        public void onDismiss();
    }

    /**
     * 设置动画样式
     */
    public void setAnimationStyle(int animStyle) {
        popupWindow.setAnimationStyle(animStyle);
    }

    public boolean isShown() {
        return popupWindow.isShowing();
    }
}
