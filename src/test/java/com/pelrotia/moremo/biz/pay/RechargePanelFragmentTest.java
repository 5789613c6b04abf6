/*
 * Job 34, the recharge panel (AppNavigator.startRechargePanel): choosing an amount, it selects the first product of
 * /charge/panel whose coins cover what is needed; with a fixed product it shows that one as a cashier. Either way the
 * order made is the product shown, and it stays unpaid (WeChat Pay can't pay here). The countdown panel with no counter
 * stays open.
 */
package com.pelrotia.moremo.biz.pay;

import static com.pelrotia.moremo.GiftWebSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.moremo.GiftWebSupport;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.pay.view.RechargePanelFragment;

import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.navigation.AppNavigator;
import stub.api.ApiServer;
import stub.api.GiftPayShareEndpoints;

@RunWith(RobolectricTestRunner.class)
public class RechargePanelFragmentTest {

    @Rule
    public final TestRule agreement = GiftWebSupport.takesTheAgreementBack();

    @Test
    public void ordersTheProductThatCoversWhatIsNeededOrTheFixedOne() throws Exception {
        GiftWebSupport.signIn("13800001001");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        AppNavigator.startRechargePanel(host, 2, null, 150, "chat", "", "gift");
        RechargePanelFragment choose = panel(host);
        RecyclerView products = choose.getView().findViewById(R.id.rlv_pay_product);
        assertTrue(waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 3));
        assertEquals("coin_300", order(choose).productId);
        choose.finish();
        assertTrue(waitFor(() -> find(host) == null));

        AppNavigator.startRechargePanel(host, 1, "coin_980", 0, "chat", "", "gift");
        RechargePanelFragment fixed = panel(host);
        TextView price = fixed.getView().findViewById(R.id.tv_pay_money);
        assertTrue(waitFor(() -> "98.00".equals(price.getText().toString())));
        assertEquals("收银台", ((TextView) fixed.getView().findViewById(R.id.tv_pay_title)).getText().toString());
        GiftPayShareEndpoints.Order order = order(fixed);
        assertEquals("coin_980", order.productId);
        assertFalse(order.paid);
    }

    @Test
    public void countdownPanelWithNoCounterStaysOpen() throws Exception {
        GiftWebSupport.signIn("13800001001");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // A counter of 0 (a goto without key_counter_down) shows no countdown and does not time out.
        AppNavigator.startCounterDownRechargePanel(host, 2, null, 150, "chat", "", null, 0, "gift");
        panel(host);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotNull(find(host));
    }

    private static RechargePanelFragment panel(FragmentActivity host) throws InterruptedException {
        assertTrue(waitFor(() -> find(host) != null && find(host).getView() != null));
        return find(host);
    }

    private static RechargePanelFragment find(FragmentActivity host) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof RechargePanelFragment) {
                return (RechargePanelFragment) f;
            }
        }
        return null;
    }

    /** Pays with WeChat and returns the order made. */
    private static GiftPayShareEndpoints.Order order(RechargePanelFragment panel) throws InterruptedException {
        int before = GiftPayShareEndpoints.orders(ApiServer.store()).size();
        GiftWebSupport.click(panel.getView().findViewById(R.id.tv_pay_with_wx));
        assertTrue(waitFor(() -> GiftPayShareEndpoints.orders(ApiServer.store()).size() == before + 1));
        List<GiftPayShareEndpoints.Order> orders = GiftPayShareEndpoints.orders(ApiServer.store());
        return orders.get(orders.size() - 1);
    }
}
