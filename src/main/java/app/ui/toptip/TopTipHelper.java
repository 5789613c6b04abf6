/*
 * Shows a top-of-screen tip banner, inflated lazily from a ViewStub and styled from an
 * MDDTipParam. The constructor wraps the stub in a LazyViewStub and registers bindViews to run on
 * inflation. bindViews looks up the child views and applies the current param through freshUI.
 * freshUI does nothing until those views are bound. setParam only stores the param, so callers
 * apply it with show or freshUI. The static factories build preset params for a network error and
 * a notifications-off warning.
 */
package app.ui.toptip;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.tip.MDDTipParam;

import app.util3.StringUtils;
import app.util3.ResourceUtils;
import app.ui.popup.LazyViewStub;

public class TopTipHelper {

    /**
     * 根布局
     */
    public LinearLayout rootLayout;
    /**
     * 左侧icon
     */
    public ImageView leftIcon;
    /**
     * 文字
     */
    public TextView contentText;

    /**
     * 右侧icon
     */
    public ImageView rightIcon;

    /**
     * 右侧按钮
     */
    public TextView rightButton;

    public LazyViewStub<FrameLayout> viewHolder;

    public MDDTipParam param;

    /**
     * With a null stub, viewHolder stays null, so show and hidden return at once and freshUI never
     * gets past its guard.
     */
    public TopTipHelper(ViewStub viewStub) {
        if (viewStub == null) {
            return;
        }
        viewHolder = new LazyViewStub<>(viewStub);
        // Child views are looked up only when the stub inflates, and the view fields stay null
        // until then.
        viewHolder.addInflateListener(this::bindViews);
    }

    private void bindViews(FrameLayout rootView) {
        // Lookups go through viewHolder by id rather than through the rootView argument.
        rootLayout = viewHolder.getView(R.id.toptip_root);
        leftIcon = viewHolder.getView(R.id.toptip_icon_left);
        contentText = viewHolder.getView(R.id.toptip_text);
        rightIcon = viewHolder.getView(R.id.toptip_icon_right);
        rightButton = viewHolder.getView(R.id.toptip_btn_right);

        // Applies a param that was set before inflation happened.
        freshUI();
    }

    /**
     * 预制网络错误通知
     *
     * @return MDDTipParam
     */
    public static MDDTipParam getNetErrorParam() {
        MDDTipParam param = new MDDTipParam();
        param.setBgColor(ResourceUtils.getColor(R.color.toptip_red));
        param.setContent(ResourceUtils.getString(R.string.tip_net_error));
        param.setLeftIcon(R.mipmap.icon_warning_white);
        return param;
    }

    /**
     * 预制通知被关闭提示
     *
     * @return MDDTipParam
     */
    public static MDDTipParam getNotificationParam() {
        MDDTipParam param = new MDDTipParam();
        param.setBgColor(ResourceUtils.getColor(R.color.white));
        param.setContent(ResourceUtils.getString(R.string.tip_notification_warn));
        param.setTextColor(ResourceUtils.getColor(R.color.common_text));
        param.setLeftIcon(R.mipmap.icon_notification_black);
        param.setBtnText(ResourceUtils.getString(R.string.tip_notification_btn));
        return param;
    }


    /**
     * 刷新UI
     */
    public void freshUI() {
        // Guards against calls made before inflation, when the view fields are still null.
        if (rootLayout == null) {
            return;
        }

        if (param != null) {

            rootLayout.setBackgroundColor(param.getBgColor());
            rootLayout.setOnClickListener(param.getClickListener());

            contentText.setText(ResourceUtils.checkValue(param.getContent()));

            // A text color of 0 counts as unset and keeps whatever color the layout already has.
            if (param.getTextColor() != 0) {
                contentText.setTextColor(param.getTextColor());
            }

            // A resource id of 0 or less counts as no icon, and the view is hidden with GONE.
            if (param.getLeftIcon() > 0) {
                leftIcon.setImageResource(param.getLeftIcon());
                leftIcon.setVisibility(View.VISIBLE);
            } else {
                leftIcon.setVisibility(View.GONE);
            }

            // The right icon takes priority over the button. When an icon id is set, rightButton's
            // visibility is left as it was, so a button shown earlier stays visible.
            if (param.getRightIcon() > 0) {
                rightIcon.setImageResource(param.getRightIcon());
                rightIcon.setVisibility(View.VISIBLE);
            } else {
                rightIcon.setVisibility(View.GONE);

                if (StringUtils.isEmpty(param.getBtnText())) {
                    rightButton.setVisibility(View.GONE);
                    // The analytics agent is told about each visibility change made to the button.
                    VdsAgent.onSetViewVisibility(rightButton, View.GONE);
                } else {
                    rightButton.setText(param.getBtnText());
                    rightButton.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rightButton, View.VISIBLE);
                }
            }

        }
    }

    /**
     * 隐藏
     */
    public void hidden() {
        if (viewHolder == null) {
            return;
        }
        viewHolder.setVisibility(View.GONE);
    }

    /**
     * 展示
     */
    public void show() {
        if (viewHolder == null) {
            return;
        }

        // Refreshes before revealing the banner so that a param changed since the last show is
        // applied.
        freshUI();

        viewHolder.setVisibility(View.VISIBLE);
    }

    /**
     * Has no effect while param is null.
     */
    public void setBgColor(int color) {
        if (param != null) {
            param.setBgColor(color);
            freshUI();
        }
    }

    public void setParam(MDDTipParam param) {
        // Does not refresh the views, so show or freshUI must follow for the change to appear.
        this.param = param;
    }
}
