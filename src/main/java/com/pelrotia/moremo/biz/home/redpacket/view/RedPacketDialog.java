/*
 * Full-screen, cancelable dialog that shows a red packet in two states. setData stores the
 * RedPacketParam, shares it with the presenter, resets to DEFAULT and redraws. In DEFAULT a tap on
 * the root asks the presenter to open; getRedPacketSuccess then fills the award views, switches to
 * OPEN and redraws. In OPEN a tap on the root or on the close icon dismisses. The RequestHost
 * callbacks map loading, completion and errors onto a LoadingDialog that is created on first use.
 */
package com.pelrotia.moremo.biz.home.redpacket.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.home.redpacket.bean.RedPacketParam;
import com.pelrotia.moremo.biz.home.redpacket.bean.RedPacketResult;
import com.pelrotia.moremo.biz.home.redpacket.constract.RedPacketContract$View;
import com.pelrotia.moremo.biz.home.redpacket.presenter.RedPacketPresenterImpl;

import app.util3.StringUtils;
import app.ui.dialog.LoadingDialog;
import app.session.AppSession;
import app.session.util.ScreenUtils;
import app.util3.ResourceUtils;

public class RedPacketDialog extends Dialog implements View.OnClickListener, RedPacketContract$View {

    @BindView(R.id.iv_red_packet_close)
    public ImageView ivRedPacketClose;

    @BindView(R.id.ll_red_packet_open_money)
    public LinearLayout llRedPacketOpenMoney;

    @BindView(R.id.rl_redpacket_root)
    public RelativeLayout rlRedpacketRoot;

    @BindView(R.id.tv_red_packet_title)
    public TextView tvRedPacketTitle;

    @BindView(R.id.tv_red_packet_open_money)
    public TextView tvRedPacketOpenMoney;

    @BindView(R.id.tv_red_packet_open_title)
    public TextView tvRedPacketOpenTitle;

    @BindView(R.id.tv_red_packet_open_money_desc)
    public TextView tvRedPacketOpenMoneyDesc;

    @BindView(R.id.tv_red_packet_open_desc)
    public TextView tvRedPacketOpenDesc;

    @BindView(R.id.tv_red_packet_open_text_desc)
    public TextView tvRedPacketOpenTextDesc;

    /**
     * Created on the first showProgress call and reused after that.
     */
    private LoadingDialog mProcessDialog;

    private RedPacketParam param;

    private RedPacketType type;

    private Activity mContext;

    private RedPacketPresenterImpl mPresenter;
    /**
     * freshView reads this to pick the background, text colour and which views are visible.
     */
    private RedPacketStatus status = RedPacketStatus.DEFAULT;

    public enum RedPacketStatus {
        DEFAULT,
        OPEN
    }

    public enum RedPacketType {
        GOTO,
        TASK
    }

    public RedPacketDialog(@NonNull Activity activity) {
        super(activity, R.style.AppTheme_Light_FullScreenDialogAct);
        this.mContext = activity;
        // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.dialog_red_packet);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // The presenter is created after the content view is set; its constructor reads this
        // dialog's context to find a lifecycle.
        this.mPresenter = new RedPacketPresenterImpl(this);
        // Binding has to come before initEvent, because initEvent sets listeners on the bound
        // views.
        initViews();
        initEvent();
    }

    private void freshView() {
        // Without a param nothing is redrawn, including the switch to OPEN after an award arrives.
        if (this.param == null) {
            return;
        }
        // DEFAULT shows only the title and content and hides the award views and the close icon,
        // so a root tap, cancel or an outside touch are the only ways to act.
        if (this.status == RedPacketStatus.DEFAULT) {
            this.rlRedpacketRoot.setBackgroundResource(R.mipmap.bg_red_packet);
            this.tvRedPacketOpenTitle.setTextColor(ResourceUtils.getColor(R.color.red_packet_yellow_light));
            this.tvRedPacketTitle.setVisibility(View.VISIBLE);
            this.llRedPacketOpenMoney.setVisibility(View.GONE);
            this.tvRedPacketOpenDesc.setVisibility(View.GONE);
            this.tvRedPacketOpenTextDesc.setVisibility(View.GONE);
            this.ivRedPacketClose.setVisibility(View.GONE);
            this.tvRedPacketTitle.setText(ResourceUtils.checkValue(this.param.getTitle()));
        } else {
            this.rlRedpacketRoot.setBackgroundResource(R.mipmap.bg_red_packet_open);
            this.tvRedPacketOpenTitle.setTextColor(ResourceUtils.getColor(R.color.red_packet_yellow_dark));
            this.tvRedPacketTitle.setVisibility(View.GONE);
            this.llRedPacketOpenMoney.setVisibility(View.VISIBLE);
            this.tvRedPacketOpenDesc.setVisibility(View.VISIBLE);
            this.tvRedPacketOpenTextDesc.setVisibility(View.VISIBLE);
            this.ivRedPacketClose.setVisibility(View.VISIBLE);
        }
        // The content text is set in both states.
        this.tvRedPacketOpenTitle.setText(ResourceUtils.checkValue(this.param.getContent()));
    }

    private void initEvent() {
        this.rlRedpacketRoot.setOnClickListener(this);
        this.ivRedPacketClose.setOnClickListener(this);
    }

    private void initViews() {
        ButterKnife.bind(this);
    }

    private void showProgress() {
        // This text replaces the one given when the loading dialog was created.
        showProgress("处理中...");
    }

    public Activity getPageContext() {
        return this.mContext;
    }

    @Override
    public void getRedPacketSuccess(RedPacketResult redPacketResult) {
        String unit;
        // A null result just dismisses, without switching to OPEN.
        if (redPacketResult == null) {
            dismiss();
            return;
        }
        this.status = RedPacketStatus.OPEN;
        // A non-empty awardDesc is shown in large text with the unit hidden. Otherwise goldNumber
        // is shown larger with a unit label: for example goldNumber 50 with no unit shows "50"
        // plus a label chosen by account.
        if (!StringUtils.isEmpty(redPacketResult.awardDesc)) {
            this.tvRedPacketOpenMoney.setText(redPacketResult.awardDesc);
            this.tvRedPacketOpenMoney.setTextSize(40.0f);
            this.tvRedPacketOpenMoneyDesc.setVisibility(View.GONE);
        } else {
            this.tvRedPacketOpenMoney.setText(String.valueOf(redPacketResult.goldNumber));
            this.tvRedPacketOpenMoney.setTextSize(60.0f);
            if (!StringUtils.isEmpty(redPacketResult.unit)) {
                unit = redPacketResult.unit;
            } else if (AppSession.getAccountManager().isAPILogin() && AppSession.getAccountManager().getCurrentUser().isMale()) {
                unit = "金币";
            } else {
                unit = "钻石";
            }
            this.tvRedPacketOpenMoneyDesc.setText(unit);
            this.tvRedPacketOpenMoneyDesc.setVisibility(View.VISIBLE);
        }
        // An empty awardCompleteText leaves whatever text the view already had.
        if (!StringUtils.isEmpty(redPacketResult.awardCompleteText)) {
            this.tvRedPacketOpenDesc.setText(redPacketResult.awardCompleteText);
        }
        // Skipped when there is no current user, which leaves the view's previous text in place.
        if (AppSession.getAccountManager().getCurrentUser() != null) {
            this.tvRedPacketOpenTextDesc.setText(AppSession.getAccountManager().getCurrentUser().isMale() ? "快去搭讪小姐姐吧" : "快去搭讪小哥哥吧");
        }
        // Redraws with status now OPEN so the award views and close icon appear.
        freshView();
    }

    public void hideProgress() {
        LoadingDialog loadingDialog = this.mProcessDialog;
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            return;
        }
        this.mProcessDialog.dismiss();
    }

    @Override
    public boolean isValid() {
        // The view counts as valid only while the dialog is showing.
        return isShowing();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The close icon always dismisses. A root tap opens in DEFAULT and dismisses in OPEN.
        // Clicks from any other id are ignored.
        if (id != R.id.iv_red_packet_close) {
            if (id == R.id.rl_redpacket_root) {
                if (this.status == RedPacketStatus.DEFAULT) {
                    this.mPresenter.open();
                    return;
                } else {
                    dismiss();
                    return;
                }
            }
            return;
        }
        dismiss();
    }

    @Override
    public void onComplete() {
        hideProgress();
    }

    /**
     * Resets to DEFAULT, so a reused dialog shows the unopened packet again. Returns this so the
     * call can be chained.
     */
    public RedPacketDialog setData(RedPacketParam redPacketParam) {
        this.param = redPacketParam;
        this.mPresenter.setData(redPacketParam);
        this.status = RedPacketStatus.DEFAULT;
        freshView();
        return this;
    }

    @Override
    public void showError() {
        hideProgress();
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    public void showProgress(String text) {
        // Created once with a fixed size from ScreenUtils.getPixels(190) by getPixels(50), and
        // cancelable. An instance that is already showing is dismissed before being shown again
        // with the new text.
        if (this.mProcessDialog == null) {
            this.mProcessDialog = new LoadingDialog(this.mContext, "正在处理");
            this.mProcessDialog.getWindow().setLayout(ScreenUtils.getPixels(190.0f), ScreenUtils.getPixels(50.0f));
            this.mProcessDialog.setCancelable(true);
            this.mProcessDialog.setCanceledOnTouchOutside(true);
        } else if (this.mProcessDialog.isShowing()) {
            this.mProcessDialog.dismiss();
        }
        this.mProcessDialog.setText(text);
        this.mProcessDialog.show();
    }

    @Override
    public void showToast(CharSequence charSequence) {
    }
}
