/*
 * Concrete dialog with a three-column grid and a greet button. On a press, it checks that at least
 * one user is selected. It then compares the wallet balance with the price of gift 11302 times the
 * number of selected users. If the balance covers that cost, or if no gift data is cached, it asks
 * the presenter to greet the selected users; otherwise it guides the user to recharge and closes.
 * Each show also reports a page-enter event.
 */
package com.pelrotia.moremo.biz.home.fate.view;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.talvetra.mmstatistics.event.PVEvent;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.gift.bean.SimpleGift;
import com.pelrotia.moremo.view.ShadowCornerButton;

import app.client.core.feature.gift.LocalCache;
import app.wallet.WalletManager;
import app.navigation.AppNavigator;
import app.main.core.common.click.ClickUtils;
import app.statistics.constants.PageNodes;
import stats.event.BaseEvent.PageNode;
import toast.ToastUtils;

import java.util.Map;

public class FateRecommendDialog extends FateRecommendBaseDialog implements View.OnClickListener,
        PVEvent.PageHelper {
    @BindView(R.id.sbtn_fate_recommend) public ShadowCornerButton llFateRecommend;

    public FateRecommendDialog(@NonNull Activity context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fate_recommend;
    }

    @Override
    public int getSpanCount() {
        return 3;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Set after super.initViews, because the subtitle view is bound there.
        tvFateSubTitle.setText("附近的她们在等你聊天");
    }

    @Override
    public void initListener() {
        super.initListener();
        llFateRecommend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils reports as too fast are dropped.
        if (ClickUtils.isFastClick()) return;
        if (v == llFateRecommend) {
            SimpleGift dstFlowerGift = LocalCache.getInstance().getGift(
                    String.valueOf(11302));
            if (selectedlist.size() <= 0) {
                ToastUtils.show("请选择至少一位女生");
            } else if (dstFlowerGift == null || dstFlowerGift.get() == null || WalletManager.getInstance().getBalance() >= (dstFlowerGift.get().getPrice()) * selectedlist.size()) {
                mPresenter.sayhi(selectedlist);
            } else {
                guideRecharge();
                // The dialog closes right after the recharge screen is started.
                dismiss();

            }
        } else if (v == ivclose) {
            dismiss();
        }
    }

    /**
     * Opens the coin recharge dialog when the activity is a FragmentActivity, and the coin home
     * screen otherwise. With no activity, it only shows a toast and closes.
     */
    private void guideRecharge() {
        if (getActivity() != null) {
            if (getActivity() instanceof FragmentActivity) {
                AppNavigator.startCoinRechargeDialog((FragmentActivity) getActivity(), "accost", "",
                        "accost_one_key");
            } else {
                AppNavigator.startCoinHomeActivity(getActivity(), "accost_one_key");
            }
        } else {
            ToastUtils.show("余额不足");
            dismiss();
        }
    }

    @Override
    public void onSayhiDone() {
        ToastUtils.show("已向选中的女生发送了搭讪");
        dismiss();
    }

    @Override
    public PageNode getPVPage() {
        return PageNodes.FATE_RECOMMEND_DIALOG;
    }

    @Override
    public Map<String, String> getPVExtra() {
        return null;
    }

    @Override
    public boolean isCustomLifecycle() {
        return true;
    }

    @Override
    public boolean isContainer() {
        return false;
    }

    @Override
    public void show() {
        super.show();
        // The page-enter event is reported here, after the dialog is actually shown.
        PVEvent.onPageEnter(this);
    }
}
