/*
 * Job 35, credit recharge and exchange: the dialog opens on its exchange side with the rate, limit and coin balance of
 * /charge/panel/point, and exchanges coins for credits through /point/exchange; an exchange the coins don't cover is
 * refused and leaves the dialog open. Its purchase side orders the chosen credit product (/v1/vgift/service/doRecharge);
 * once paid (the test marks it so, as the payment provider would) the order adds credits, not coins.
 */
package com.pelrotia.moremo.biz.pay;

import static com.pelrotia.moremo.GiftWebSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;

import com.pelrotia.moremo.GiftWebSupport;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.pay.view.CreditRechargeDialog;
import com.pelrotia.moremo.view.ShadowCornerButton;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.navigation.AppNavigator;
import stub.api.ApiServer;
import stub.api.ApiStore;
import stub.api.GiftPayShareEndpoints;

@RunWith(RobolectricTestRunner.class)
public class CreditRechargeDialogTest {

    @Rule
    public final TestRule agreement = GiftWebSupport.takesTheAgreementBack();

    @Test
    public void exchangesCoinsForCredits() throws Exception {
        ApiStore.User me = GiftWebSupport.signIn("13800000201");
        GiftPayShareEndpoints.setBalance(ApiServer.store(), me.uid, 5);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        CreditRechargeDialog dialog = AppNavigator.startCreditRechargeDialog(host, "chat", "", "gift", true, false);
        assertTrue(waitFor(() -> dialog.getView() != null
                && "你的金币余额：5".equals(text(dialog, R.id.tv_credit_balance))));
        assertEquals("1金币=10积分，每天可以兑换3次\n请酌情兑换", text(dialog, R.id.tv_charge_tips));
        ((EditText) dialog.getView().findViewById(R.id.et_exchange_amount)).setText("100");
        GiftWebSupport.click(dialog.getView().findViewById(R.id.tv_exchange));
        assertTrue(waitFor(() -> ShadowToast.showedToast("余额不足")));
        assertTrue(dialog.isAdded());
        assertEquals(0, GiftPayShareEndpoints.credit(ApiServer.store(), me.uid));

        ((EditText) dialog.getView().findViewById(R.id.et_exchange_amount)).setText("30");
        GiftWebSupport.click(dialog.getView().findViewById(R.id.tv_exchange));
        assertTrue(waitFor(() -> ShadowToast.showedToast("兑换成功")));
        assertTrue(waitFor(() -> !dialog.isAdded()));
        assertEquals(2, GiftPayShareEndpoints.balance(ApiServer.store(), me.uid));
        assertEquals(30, GiftPayShareEndpoints.credit(ApiServer.store(), me.uid));
    }

    @Test
    public void buysCreditsWithAPaidOrder() throws Exception {
        ApiStore.User me = GiftWebSupport.signIn("13800000202");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CreditRechargeDialog dialog = AppNavigator.startCreditRechargeDialog(host, "chat", "", "gift", false, false);
        assertTrue(waitFor(() -> dialog.getView() != null
                && ((RecyclerView) dialog.getView().findViewById(R.id.rlv_pay_product)).getAdapter().getItemCount() == 2));

        GiftWebSupport.click(dialog.getView().findViewById(R.id.tv_pay_with_wx));
        assertTrue(waitFor(() -> GiftPayShareEndpoints.orders(ApiServer.store()).stream().anyMatch(o -> o.uid.equals(me.uid))));
        List<GiftPayShareEndpoints.Order> orders = GiftPayShareEndpoints.orders(ApiServer.store());
        assertEquals("point_100", orders.get(orders.size() - 1).productId);
        GiftPayShareEndpoints.markPaid(ApiServer.store(), orders.get(orders.size() - 1).orderId);
        LiveEventBus.get("wx_pay_result_status", Integer.class).post(0);
        assertTrue(waitFor(() -> ShadowToast.showedToast("购买成功!")));
        assertEquals(100, GiftPayShareEndpoints.credit(ApiServer.store(), me.uid));
        assertEquals(0, GiftPayShareEndpoints.balance(ApiServer.store(), me.uid));
    }

    @Test
    public void flipShowsOneSideAtATime() throws Exception {
        GiftWebSupport.signIn("13800000203");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CreditRechargeDialog dialog = AppNavigator.startCreditRechargeDialog(host, "chat", "", "gift", false, false);
        assertTrue(waitFor(() -> dialog.getView() != null
                && ((RecyclerView) dialog.getView().findViewById(R.id.rlv_pay_product)).getAdapter().getItemCount() == 2));
        View card = dialog.getView();
        assertTrue(card.findViewById(R.id.tv_pay_with_wx).isShown());
        assertFalse(card.findViewById(R.id.tv_exchange).isShown());

        GiftWebSupport.click(card.findViewById(R.id.tv_charge_hint));
        assertTrue(waitFor(() -> "直接购买".equals(text(dialog, R.id.tv_charge_hint)) && card.findViewById(R.id.tv_charge_hint).isClickable()));
        assertFalse(card.findViewById(R.id.rlv_pay_product).isShown());
        assertFalse(card.findViewById(R.id.tv_pay_with_wx).isShown());
        assertEquals("兑换", ((ShadowCornerButton) card.findViewById(R.id.tv_exchange)).getText());
        assertTrue(card.findViewById(R.id.tv_exchange).isShown());
        assertEquals("兑换积分数", ((EditText) card.findViewById(R.id.et_exchange_amount)).getHint().toString());
        assertTrue(card.findViewById(R.id.tv_charge_hint).getBottom() <= card.findViewById(R.id.tv_charge_tips).getTop());
    }

    private static String text(CreditRechargeDialog dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }
}
