/*
 * Binds the gift panel's balance text, recharge button, coin area and page indicator from an
 * inflated view, and sends taps on the coin area or recharge text to a RechargeListener. The
 * constructor must run initView before bindClicks, because the click wiring uses the views it
 * looks up. The coin area is shown only in debug builds or when the app config's panelCoinShow
 * switch is positive. setCurrentPage hides the indicator for one page or fewer, and upDateBalance
 * writes the formatted coin count.
 */
package app.gift.host;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvetra.moremo.view.SimplePageIndicator;
import com.pelrotia.moremo.R;

import app.home.config.HomeConfigManager;
import app.session.AppSession;
import app.session.util.CollectionUtils;
import app.session.util.NumberUtils;
import app.ui.resource.DensityUtils;

/**
 * 礼物面板 余额和分页 布局
 *
 */
public class GiftBalancePanel implements View.OnClickListener {


    public TextView balanceText;//文字r

    public LinearLayout coinLayout;//金币图标布局
    public TextView rechargeText;//充值

    public SimplePageIndicator pageIndicator;
    public View divider;
    /**
     * Receives every recharge tap, so it must not be null or onClick throws.
     */
    public final RechargeListener listener;

    public GiftBalancePanel(RechargeListener listener, View view) {
        this.listener = listener;
        initView(view);
        bindClicks();
    }

    /**
     * The int argument is not read; this simply delegates to the two-argument constructor.
     */
    public GiftBalancePanel(RechargeListener listener, View view, int ignored) {
        this(listener, view);
    }

    /**
     * Relies on initView having assigned rechargeText and coinLayout; calling it before that would
     * throw a NullPointerException.
     */
    public final void bindClicks() {
        rechargeText.setOnClickListener(this);
        coinLayout.setOnClickListener(this);
    }

    public void initView(View view) {
        balanceText = view.findViewById(R.id.tv_balance);
        rechargeText = view.findViewById(R.id.tv_recharge);

        coinLayout = view.findViewById(R.id.ll_coin);

        pageIndicator = view.findViewById(R.id.gift_bottom_indicator);
        divider = view.findViewById(R.id.divider_bottom);
        // Every visibility change in this class is followed by a matching VdsAgent call so the
        // analytics SDK sees it.
        divider.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(divider, View.GONE);
        balanceText.setTextColor(DensityUtils.getColor(R.color.color_aaaaaa));

        rechargeText.setBackgroundResource(R.drawable.md_button_message_blue_oval);
        rechargeText.setTextColor(DensityUtils.getColor(R.color.white));
        HomeConfigManager.getInstance().getAppConfig();

        // An empty switch map hides the coin area, even in debug builds, because the debug check
        // is only reached in the else branch.
        if (CollectionUtils.isEmpty(HomeConfigManager.getInstance().getAppConfig().systemSwitchMap)) {
            coinLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(coinLayout, View.GONE);
        } else {
            Integer switchShow = HomeConfigManager.getInstance().getAppConfig().systemSwitchMap.get("panelCoinShow");
            // A missing or non-positive panelCoinShow hides the area; a value of 1 or debug mode
            // shows it.
            if (AppSession.isDebug() || (switchShow != null && switchShow > 0)) {//开关是开着
                coinLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(coinLayout, View.VISIBLE);

            } else {
                coinLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(coinLayout, View.GONE);
            }
        }


    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The coin layout and the recharge text in it open recharge.
        if (v.getId() == R.id.ll_coin || v.getId() == R.id.tv_recharge) {
            // Both ids lead to the same call, and the value passed is always 0.
            listener.toRecharge(0);
        }

    }

    public void setCurrentPage(int currentPage, int count) {
        // One page or none hides the indicator, but it is still given the page and count below.
        if (count <= 1) {
            pageIndicator.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(pageIndicator, View.GONE);
        } else {
            pageIndicator.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(pageIndicator, View.VISIBLE);
        }
        pageIndicator.setCurrentPage(currentPage, count);
    }


    public void upDateBalance(long balance) {
        balanceText.setText(NumberUtils.getFormatCoinNum(balance));
    }


    /**
     * Callback implemented by the panel's owner to start a recharge.
     */
    public interface RechargeListener {

        void toRecharge(long value);
    }
}
