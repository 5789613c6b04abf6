/*
 * Job 33, the coin recharge dialog: it lists the products of /charge/panel and orders the chosen one with
 * /v1/vgift/service/doRecharge. WeChat Pay can't pay here (no WeChat installed), so the order stays unpaid; what the
 * dialog does with WeChat's answer (wx_pay_result_status) and /v1/vgift/service/checkRecharge is the second test.
 */
package com.pelrotia.moremo.biz.pay;

import static com.pelrotia.moremo.GiftWebSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;

import com.pelrotia.moremo.GiftWebSupport;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.pay.view.CoinRechargeDialog;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.navigation.AppNavigator;
import app.wallet.WalletManager;
import stub.api.ApiServer;
import stub.api.ApiStore;
import stub.api.GiftPayShareEndpoints;

@RunWith(RobolectricTestRunner.class)
public class CoinRechargeDialogTest {

    @Rule
    public final TestRule agreement = GiftWebSupport.takesTheAgreementBack();

    @Test
    public void ordersTheDefaultProductAndTheOrderStaysUnpaid() throws Exception {
        ApiStore.User me = GiftWebSupport.signIn("13800000101");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CoinRechargeDialog dialog = AppNavigator.startCoinRechargeDialog(host, "chat", "", "gift");
        RecyclerView products = waitForView(dialog);
        assertTrue(waitFor(() -> products.getAdapter().getItemCount() == 3));

        GiftWebSupport.click(dialog.getView().findViewById(R.id.tv_pay_with_wx));
        assertTrue(waitFor(() -> GiftPayShareEndpoints.orders(ApiServer.store()).stream().anyMatch(o -> o.uid.equals(me.uid))));
        List<GiftPayShareEndpoints.Order> orders = GiftPayShareEndpoints.orders(ApiServer.store());
        orders.removeIf(o -> !o.uid.equals(me.uid));
        assertEquals(1, orders.size());
        assertEquals("coin_60", orders.get(0).productId);
        assertTrue(waitFor(() -> ShadowToast.showedToast("未安装微信，不能进行支付!")));
        assertFalse(orders.get(0).paid);
        assertEquals(0, GiftPayShareEndpoints.balance(ApiServer.store(), me.uid));
    }

    /**
     * After WeChat's answer the dialog checks the order up to three times: still unpaid, it says the payment is under
     * way; paid (the test marks it so, as the payment provider would), it says so and the wallet reloads the balance.
     */
    @Test
    public void checksTheOrderAfterWeChatAnswers() throws Exception {
        ApiStore.User me = GiftWebSupport.signIn("13800000102");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CoinRechargeDialog unpaid = order(host);
        LiveEventBus.get("wx_pay_result_status", Integer.class).post(0);
        assertTrue(waitFor(() -> ShadowToast.showedToast("充值正在进行中，请勿中途取消")));
        assertTrue(waitFor(() -> !unpaid.isAdded()));

        CoinRechargeDialog paid = order(host);
        List<GiftPayShareEndpoints.Order> orders = GiftPayShareEndpoints.orders(ApiServer.store());
        GiftPayShareEndpoints.markPaid(ApiServer.store(), orders.get(orders.size() - 1).orderId);
        LiveEventBus.get("wx_pay_result_status", Integer.class).post(0);
        assertTrue(waitFor(() -> ShadowToast.showedToast("充值成功!")));
        assertTrue(waitFor(() -> WalletManager.getInstance().getBalance() == 60));
        assertFalse(paid.isAdded());
    }

    private static CoinRechargeDialog order(FragmentActivity host) throws InterruptedException {
        int before = GiftPayShareEndpoints.orders(ApiServer.store()).size();
        CoinRechargeDialog dialog = AppNavigator.startCoinRechargeDialog(host, "chat", "", "gift");
        RecyclerView products = waitForView(dialog);
        assertTrue(waitFor(() -> products.getAdapter().getItemCount() == 3));
        GiftWebSupport.click(dialog.getView().findViewById(R.id.tv_pay_with_wx));
        assertTrue(waitFor(() -> GiftPayShareEndpoints.orders(ApiServer.store()).size() == before + 1));
        return dialog;
    }

    private static RecyclerView waitForView(CoinRechargeDialog dialog) throws InterruptedException {
        assertTrue(waitFor(() -> dialog.getView() != null));
        return dialog.getView().findViewById(R.id.rlv_pay_product);
    }
}
