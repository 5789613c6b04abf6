/*
 * Job 36, the cashier: PayFragment (AppNavigator.startPayFragment) shows another business's order from /cashier/panel
 * and signs a WeChat trade for it (/cashier/sign). After WeChat's answer it checks the trade (/cashier/check) up to
 * three times: still being paid, it says so and closes; paid (the test marks it so, as the provider would), it says so.
 */
package com.pelrotia.moremo.biz.pay;

import static com.pelrotia.moremo.GiftWebSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrotia.moremo.GiftWebSupport;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.pay.view.PayFragment;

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
public class PayFragmentTest {

    @Rule
    public final TestRule agreement = GiftWebSupport.takesTheAgreementBack();

    @Test
    public void paysAnOrderAndChecksItThreeTimes() throws Exception {
        ApiStore.User me = GiftWebSupport.signIn("13800001201");
        GiftPayShareEndpoints.BusinessOrder order =
                GiftPayShareEndpoints.newBusinessOrder(ApiServer.store(), me.uid, "vip", "月度会员", 30);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        PayFragment paying = open(host, order);
        assertEquals("月度会员", ((TextView) paying.getView().findViewById(R.id.tv_gold_desc)).getText().toString());
        GiftWebSupport.click(paying.getView().findViewById(R.id.tv_pay_with_wx));
        assertTrue(waitFor(() -> signs(order) == 1));
        LiveEventBus.get("wx_pay_result_status", Integer.class).post(0);
        assertTrue(waitFor(() -> ShadowToast.showedToast("支付正在进行中，请勿中途取消")));
        assertTrue(waitFor(() -> find(host) == null));

        PayFragment paid = open(host, order);
        int toasts = ShadowToast.shownToastCount();
        GiftWebSupport.click(paid.getView().findViewById(R.id.tv_pay_with_wx));
        // Signed, and the answer handed to WeChat (which isn't installed).
        assertTrue(waitFor(() -> signs(order) == 2 && ShadowToast.shownToastCount() > toasts
                && "未安装微信，不能进行支付!".equals(ShadowToast.getTextOfLatestToast())));
        GiftPayShareEndpoints.markBusinessOrderPaid(ApiServer.store(), order.tradeNo);
        LiveEventBus.get("wx_pay_result_status", Integer.class).post(0);
        assertTrue(waitFor(() -> ShadowToast.showedToast("支付成功!")));
    }

    private static PayFragment open(FragmentActivity host, GiftPayShareEndpoints.BusinessOrder order)
            throws InterruptedException {
        AppNavigator.startPayFragment(host, order.business, order.tradeNo, "", "mine");
        assertTrue(waitFor(() -> find(host) != null && find(host).getView() != null && "30.00".equals(
                ((TextView) find(host).getView().findViewById(R.id.tv_pay_money)).getText().toString())));
        return find(host);
    }

    private static int signs(GiftPayShareEndpoints.BusinessOrder order) {
        synchronized (ApiServer.store()) {
            return order.signs;
        }
    }

    private static PayFragment find(FragmentActivity host) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof PayFragment) {
                return (PayFragment) f;
            }
        }
        return null;
    }
}
