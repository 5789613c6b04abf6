/*
 * Base for the app's message dialogs. The constructor builds the view at once: the layout comes
 * from the subclass, then view binding, then click wiring. A later setDialogParam call stores a
 * CommonDialogParam and pushes it into the views through fillData. Subclasses add buttons by
 * overriding getLayoutId, bindClickListeners, the button style setters and fillData. Clicks on the
 * close icon and both buttons all reach onClick, which dismisses first and then runs the matching
 * callback. show makes the window as wide as the screen minus a side margin.
 */
package com.pelrotia.moremo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.utils.ImageLoaderHelper;

import app.util3.StringUtils;
import app.session.util.ScreenUtils;
import image.glide.ImageLoader2;

public abstract class IBaseDialog extends Dialog implements View.OnClickListener {

    /**
     * These four fields are set by IBaseDialog_ViewBinding, so every layout from getLayoutId must
     * contain these ids plus both button ids.
     */
    @BindView(R.id.iv_close)
    public ImageView closeIv;
    @BindView(R.id.iv_dialog_top)
    public ImageView ivTopBg;
    @BindView(R.id.tv_dialog_content)
    public TextView content;
    @BindView(R.id.tv_dialog_title)
    public TextView tvTitle;

    /**
     * Stays null until setDialogParam; fillData reads it with no null check, while onClick checks
     * it.
     */
    public CommonDialogParam dialogParam;

    public IBaseDialog(@NonNull Context context) {
        this(context, R.style.MDD_CustomDialog);
    }

    public IBaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public abstract int getLayoutId();

    public void bindViews() {
        // ButterKnife picks the binding class of the runtime type, for example
        // CommonDialog_ViewBinding, and that class runs the base binding first.
        ButterKnife.bind(this);
    }


    public void bindClickListeners() {

    }

    public void setBtnCancelTextColor(int color) {
        //NO-OP
    }

    public void setBtnCancelBg(int res) {
        //NO-OP
    }

    public void setBtnConfirmTextColor(int color) {
        //NO-OP
    }

    public void setBtnConfirmBg(int res) {
        //NO-OP
    }

    /**
     * Final and called from the constructor, so getLayoutId and bindClickListeners run before
     * subclass field initializers. The dialog starts non-cancelable, and fillData may relax that
     * later. bindViews must follow setContentView, and bindClickListeners must follow bindViews so
     * that subclass listeners replace the ones bound here.
     */
    public final void init() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(getLayoutId());
        bindViews();
        bindClickListeners();
    }

    public void fillData() {
        // A URL wins over imageResId; a resource id above 0 is used only when the URL is empty,
        // and with neither the image is hidden.
        if (!StringUtils.isEmpty(dialogParam.imageUrl)) {
            // roundImage only changes how a URL image is loaded; a resource image is set as is.
            if (dialogParam.roundImage) {
                ImageLoader2.loadCircle(ivTopBg, dialogParam.imageUrl);
            } else {
                ImageLoaderHelper.loadImage(dialogParam.imageUrl, ivTopBg);
            }
            ivTopBg.setVisibility(View.VISIBLE);
        } else {
            if (dialogParam.imageResId > 0) {
                ivTopBg.setImageResource(dialogParam.imageResId);
                ivTopBg.setVisibility(View.VISIBLE);
            } else {
                ivTopBg.setVisibility(View.GONE);
            }
        }

        if (!StringUtils.isEmpty(dialogParam.title)) {
            tvTitle.setText(dialogParam.title);
            tvTitle.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvTitle, View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvTitle, View.GONE);
        }
        
        if(!StringUtils.isEmpty(dialogParam.subTitle)) {
            content.setText(dialogParam.subTitle);
            content.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(content, View.VISIBLE);
        } else {
            content.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(content, View.GONE);
        }
        if (dialogParam.showClose) {
            closeIv.setVisibility(View.VISIBLE);
        } else {
            closeIv.setVisibility(View.GONE);
        }
        // Back-key cancel is allowed only when a cancel listener exists; touching outside stays
        // disabled since init.
        setCancelable(dialogParam.cancelListener != null);
        setOnCancelListener(dialogParam.cancelListener);
    }

    @Override
    @OnClick
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.iv_close) {
            // The close icon only dismisses, and no callback runs.
            dismiss();
        } else if (v.getId() == R.id.btn_dialog_confirm) {
            // The dialog dismisses before the callback, so it is already going away when the
            // listener runs.
            dismiss();
            if (dialogParam != null && dialogParam.onClickListener != null) {
                dialogParam.onClickListener.onClick(v);
            }
        } else if (v.getId() == R.id.btn_dialog_cancel) {
            dismiss();
            if (dialogParam != null && dialogParam.onCancelListener != null) {
                dialogParam.onCancelListener.onClick(v);
            }
        }
    }

    public void setTitleText(String title) {
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvTitle, View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvTitle, View.GONE);
        }
    }

    /**
     * Unlike setTitleText, an empty message leaves the current text and visibility unchanged.
     */
    public void setDescText(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            content.setText(msg);
        }
    }


    public void setDialogParam(CommonDialogParam dialogParam) {
        this.dialogParam = dialogParam;
        fillData();
    }

    @Override
    public void show() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Starts from the window's current attributes so only the width differs.
        layoutParams.copyFrom(getWindow().getAttributes());
        // screen width minus a 30 margin on each side
        layoutParams.width = getContext().getResources().getDisplayMetrics().widthPixels
                - 2 * ScreenUtils.getPixels(30.0F);
        // Width example: on a 1080-pixel-wide screen, if getPixels(30) returns 90, the result is
        // 1080 - 180 = 900.
        super.show();
        VdsAgent.showDialog(this);
        // The size captured before super.show is applied to the window only once it is showing.
        getWindow().setAttributes(layoutParams);
    }


}
