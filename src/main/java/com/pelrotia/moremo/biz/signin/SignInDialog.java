/*
 * Shows a full-screen daily sign-in dialog that only appears once its presenter reports there is
 * something to sign in for. The constructor binds views, creates a SignInPresenter and starts the
 * load, and the presenter calls back through the SignInContract$View methods. updateView either
 * shows the dialog or dismisses it and notifies the DontShowListener, and signInSuccess switches
 * the same layout into a result state. currentStatus decides what the main button does, and a
 * single lazily built LoadingDialog is shared by the progress callbacks.
 */
package com.pelrotia.moremo.biz.signin;

import com.pelrotia.moremo.biz.signin.contract.SignInContract$View;
import com.pelrotia.moremo.biz.signin.contract.SignInContract$Presenter;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.signin.bean.SignInData;
import com.pelrotia.moremo.biz.signin.bean.SignInResult;
import com.pelrotia.moremo.biz.signin.presenter.SignInPresenter;
import com.pelrotia.moremo.utils.ImageLoaderHelper;

import app.session.AppSession;
import app.session.util.ScreenUtils;
import app.util3.StringUtils;
import app.ui.dialog.LoadingDialog;
import app.client.main.biz.signin.SignInAdapter;
import app.grid.GridSpacingDecoration;
import app.main.core.common.click.ClickUtils;
import app.navigation.AppNavigator;
import app.util3.FontUtils;
import app.util3.ResourceUtils;

import java.util.Locale;

/**
 * 签到Dialog
 */
public class SignInDialog extends Dialog implements View.OnClickListener, SignInContract$View {

    //签到
    public static final int SIGN_IN = 0;

    //已经签到完成
    public static final int SIGN_IN_SUCCESS = 1;

    @BindView(R.id.tv_sign_day)
    public TextView tvSignDay;

    @BindView(R.id.tv_sign_title)
    public TextView tvSignTitle;

    @BindView(R.id.rl_recycler)
    public RecyclerView rlRecycler;

    @BindView(R.id.tv_sign_in)
    public TextView tvSignIn;

    @BindView(R.id.tv_sign_close)
    public TextView tvSignClose;

    @BindView(R.id.fl_sign_header)
    public FrameLayout flSignHeader;

    @BindView(R.id.ll_sign_bg)
    public LinearLayout llSignBg;

    @BindView(R.id.iv_sign_in_success_image)
    public ImageView ivSignInSuccessImage;

    @BindView(R.id.tv_sign_in_success_money)
    public TextView tvSignInSuccessMoney;

    @BindView(R.id.tv_sign_in_success_title)
    public TextView tvSignInSuccessTitle;

    @BindView(R.id.tv_sign_in_success_desc)
    public TextView tvSignInSuccessDesc;

    /**
     * Created on first showProgress and reused after that, so hideProgress must tolerate it still
     * being null.
     */
    public LoadingDialog mProcessDialog;

    /**
     * 列表适配器
     */
    private SignInAdapter adapter;

    /**
     * 当前状态
     */
    public int currentStatus = SIGN_IN;

    private Activity mActivity;
    /**
     * Called only from updateView when the dialog decides not to appear. Loading starts in the
     * constructor, so a listener set afterwards only sees that callback if updateView runs after
     * it is set.
     */
    private DontShowListener statusListener;

    /**
     * 签到页面
     */
    private SignInContract$Presenter mPresenter;

    /**
     * Passed unchanged to loadSignInData. It is null when the one-argument constructor is used.
     */
    private String source;


    public SignInDialog(@NonNull Activity context) {
        this(context, null);
    }

    public SignInDialog(@NonNull Activity context, String source) {
        super(context, R.style.AppTheme_Light_FullScreenDialogAct);
        mActivity = context;
        this.source = source;
        // Android requires window features to be requested before content is set, so this must
        // stay above setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sign_in);
        // The order matters: views must be bound before initData, because the load can reach
        // updateView, which writes to them. Constructing the dialog does not show it; show is only
        // called from updateView.
        initViews();

        initData();

        initEvent();

    }

    private void initData() {
        currentStatus = SIGN_IN;
        mPresenter = new SignInPresenter(this);
        // Only this load is started here; the sign-in call itself waits for a tap on tvSignIn.
        mPresenter.loadSignInData(source);
    }

    private void initEvent() {
        tvSignIn.setOnClickListener(this);
        tvSignClose.setOnClickListener(this);
    }

    private void initViews() {
        ButterKnife.bind(this);
        // A three-column grid that never scrolls vertically, so every day cell has to fit in the
        // dialog's layout.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rlRecycler.addItemDecoration(new GridSpacingDecoration());
        rlRecycler.setLayoutManager(layoutManager);
        setCancelable(true);
    }

    /**
     * ActivityValid
     */
    private boolean isActivityActive() {
        // False when there is no activity or it is finishing or destroyed. updateView checks this
        // through isValid before it calls show.
        return !(mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed());
    }


    /**
     * 显示进度
     */
    private void showProgress() {
        showProgress("处理中...");
    }

    /**
     * 显示进度
     */
    public void showProgress(String text) {
        if (mProcessDialog == null) {
            // The text given to the constructor is always replaced by setText below, so the
            // argument passed in is what appears.
            mProcessDialog = new LoadingDialog(mActivity, "正在处理");
            // Sets the loading window to 190 by 50, converted through ScreenUtils.getPixels.
            mProcessDialog.getWindow().setLayout(ScreenUtils.getPixels(190f), ScreenUtils.getPixels(50f));
            //不可用返回取消
            mProcessDialog.setCancelable(false);
            //不可用点外面取消
            mProcessDialog.setCanceledOnTouchOutside(false);
        } else if (mProcessDialog.isShowing()) {
            // If the dialog is already visible, it is dismissed and then shown again, so a second
            // showProgress call only swaps the text.
            mProcessDialog.dismiss();
        }
        mProcessDialog.setText(text);
        mProcessDialog.show();
    }

    /**
     * 隐藏进度
     */
    public void hideProgress() {
        // Checks for null and visibility, so it can run before any showProgress call or run twice.
        if (mProcessDialog != null && mProcessDialog.isShowing()) {
            mProcessDialog.dismiss();
        }
    }

    @Override
    public boolean isValid() {
        return isActivityActive();
    }

    @Override
    public void showToast(CharSequence tips) {

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Taps that ClickUtils counts as too fast are dropped after VdsAgent has been told of
        // them, so a quick double tap cannot sign in twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (v == tvSignIn) {
            // The same button has two roles. Before success it asks the presenter to sign in;
            // after signInSuccess sets SIGN_IN_SUCCESS, it opens the mission list and closes the
            // dialog.
            if (currentStatus == SIGN_IN_SUCCESS) {
                //去完成任务
                AppNavigator.startMissionListActivity(getContext());
                dismiss();
            } else {
                //签到
                mPresenter.signIn();
            }
        } else if (v == tvSignClose) {
            dismiss();
        }
    }

    @Override
    public void onComplete() {
        // Both finishing and failing end in hideProgress, so the loading dialog started by
        // showLoading is closed either way.
        hideProgress();
    }

    public interface DontShowListener {

        /**
         * dont show dialog
         */
        void dontShow();
    }

    public void setStatusListener(DontShowListener statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public void showError() {
        hideProgress();
    }

    @Override
    public void showLoading() {
        showProgress();

    }

    /**
     * 签到成功
     */
    @Override
    public void signInSuccess(SignInResult result) {
        // Reuses the one layout for the result: the day header and grid are hidden and the success
        // image, money, title and description are shown.
        tvSignDay.setText(FontUtils.setFont("HYQiHei.ttf", "签到成功"));
        tvSignTitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvSignTitle, View.GONE);
        rlRecycler.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(rlRecycler, View.GONE);

        // 显示签到动效
        ImageLoaderHelper.loadImage(result.photo, ivSignInSuccessImage);
        ivSignInSuccessImage.setVisibility(View.VISIBLE);

        //用户是否拥有金币弹窗
        String award;
        // Picks how the award is styled. With goldStatus, the formatted string gets the font from
        // index 2 to its end. Otherwise, if the award contains the marker word, the font starts
        // where that word begins: for an eight-character award with the word at index 3, it covers
        // indices 3 to 8. Any other award, including null, is set as plain text.
        if (result.goldStatus) {
            award = ResourceUtils.getString(R.string.sign_in_money, result.award);
            tvSignInSuccessMoney.setText(FontUtils.setFont("Gilroy-Bold.ttf", award, 2, award.length()));
        } else if (StringUtils.isNotEmpty(result.award) && result.award.contains("收益")) {
            tvSignInSuccessMoney.setText(FontUtils.setFont("Gilroy-Bold.ttf", result.award, result.award.indexOf("收益"), result.award.length()));
        } else {
            tvSignInSuccessMoney.setText(result.award);
        }

        tvSignInSuccessMoney.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tvSignInSuccessMoney, View.VISIBLE);
        tvSignInSuccessTitle.setText(result.title);
        tvSignInSuccessDesc.setText(result.desc);

        tvSignInSuccessTitle.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tvSignInSuccessTitle, View.VISIBLE);
        tvSignInSuccessDesc.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tvSignInSuccessDesc, View.VISIBLE);
        llSignBg.setBackgroundResource(R.mipmap.bg_sign_success_dialog);

        // The default word stays unless isAPILogin is true, in which case the user's isMale flag
        // picks one of two words for the button label.
        String rewardSubName = "奖励";
        if (AppSession.getAccountManager().isAPILogin()) {
            rewardSubName = AppSession.getAccountManager().getCurrentUser().isMale() ? "金币" : "钻石";
        }
        tvSignIn.setText(String.format(Locale.CHINESE, ResourceUtils.getString(R.string.sign_done_to_task), rewardSubName));
        tvSignClose.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tvSignClose, View.VISIBLE);
        // Set last, so onClick switches the button to navigation only after the success layout is
        // fully in place.
        currentStatus = SIGN_IN_SUCCESS;
    }

    /**
     * 更新页面
     */
    @Override
    public void updateView(SignInData data) {
        // Three cases stop the dialog from appearing: no data, already signed in today, or a dead
        // activity. In each one, any visible dialog is dismissed and the listener is told.
        if (data == null || data.currentDaySignIn || !isValid()) {
            if (isShowing()) {
                dismiss();
            }
            if (statusListener != null) {
                statusListener.dontShow();
            }
            return;
        }

        String title = ResourceUtils.getString(R.string.sign_in_day_title, data.currentDay);
        tvSignDay.setText(FontUtils.setFont("HYQiHei.ttf", title));

        // Without a current user, the subtitle keeps whatever text the layout gave it.
        if (AppSession.getAccountManager().getCurrentUser() != null) {
            String userTitle = AppSession.getAccountManager().getCurrentUser().isMale() ? "签到领金币" : "签到领翻倍卡";

            tvSignTitle.setText(userTitle);
        }

        // An adapter is set only for a non-empty list, so an empty or null signInInfo leaves the
        // grid without one.
        if (data.signInInfo != null && data.signInInfo.size() > 0) {
            adapter = new SignInAdapter(mActivity, data.signInInfo);
            rlRecycler.setAdapter(adapter);
        }
        // This is the only place the dialog is shown, and only after the checks above pass.
        show();
        VdsAgent.showDialog(this);
    }

}
