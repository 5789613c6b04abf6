/*
 * Job 30, the gift panel and sending, in the voice room's gift panel (ChatRoomGiftPanelFragment, as the room shows it):
 * the categories and gifts of /v1/vgift/service/getGiftTabList; a tap sends the gift to the chosen receiver and the
 * balance drops. Without the coins, the server's 508 leads to the coin recharge dialog, whose order stays unpaid.
 * An open panel comes back, with its room, when the screen is rebuilt.
 */
package com.pelrotia.moremo.biz.gift;

import static com.pelrotia.moremo.GiftWebSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.moremo.GiftWebSupport;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chatroom.view.ChatRoomGiftPanelFragment;
import com.pelrotia.moremo.biz.pay.view.CoinRechargeDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.api.ApiServer;
import stub.api.ApiStore;
import stub.api.GiftPayShareEndpoints;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomGiftTest {

    @Rule
    public final TestRule agreement = GiftWebSupport.takesTheAgreementBack();

    @Test
    public void sendsAGiftAndTheBalanceDrops() throws Exception {
        ApiStore.User me = GiftWebSupport.signIn("13800000801");
        ApiStore.User friend = GiftWebSupport.account("13800000802");
        GiftPayShareEndpoints.setBalance(ApiServer.store(), me.uid, 100);
        AppCompatActivity room = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ChatRoomGiftPanelFragment panel = openPanel(room, friend);
        assertTrue(waitFor(() -> gift(panel, "爱心") != null));
        assertEquals("100", balance(panel));

        GiftWebSupport.click(gift(panel, "爱心"));
        assertTrue(waitFor(() -> "90".equals(balance(panel))));
        assertEquals(90, GiftPayShareEndpoints.balance(ApiServer.store(), me.uid));
        List<GiftPayShareEndpoints.SentGift> sent = GiftPayShareEndpoints.giftsSent(ApiServer.store());
        assertEquals(friend.uid, sent.get(sent.size() - 1).remoteId);
        assertEquals("1002", sent.get(sent.size() - 1).giftId);
    }

    @Test
    public void withoutCoinsLeadsToRechargeAndTheOrderStaysUnpaid() throws Exception {
        ApiStore.User me = GiftWebSupport.signIn("13800000803");
        ApiStore.User friend = GiftWebSupport.account("13800000804");
        AppCompatActivity room = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ChatRoomGiftPanelFragment panel = openPanel(room, friend);
        assertTrue(waitFor(() -> gift(panel, "玫瑰") != null));

        GiftWebSupport.click(gift(panel, "玫瑰"));
        assertTrue(waitFor(() -> recharge(room) != null && recharge(room).getView() != null));
        CoinRechargeDialog recharge = recharge(room);
        RecyclerView products = recharge.getView().findViewById(R.id.rlv_pay_product);
        assertTrue(waitFor(() -> products.getAdapter().getItemCount() == 3));
        GiftWebSupport.click(recharge.getView().findViewById(R.id.tv_pay_with_wx));
        assertTrue(waitFor(() -> GiftPayShareEndpoints.orders(ApiServer.store()).stream().anyMatch(o -> o.uid.equals(me.uid))));
        assertFalse(GiftPayShareEndpoints.orders(ApiServer.store()).stream().anyMatch(o -> o.uid.equals(me.uid) && o.paid));
        assertEquals(0, GiftPayShareEndpoints.balance(ApiServer.store(), me.uid));
        assertTrue(GiftPayShareEndpoints.giftsSent(ApiServer.store()).stream().noneMatch(s -> s.uid.equals(me.uid)));
    }

    @Test
    public void theOpenPanelKeepsItsRoomThroughARotation() throws Exception {
        GiftWebSupport.signIn("13800000805");
        ActivityController<AppCompatActivity> room = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new ChatRoomGiftPanelFragment("room1").show(room.get().getSupportFragmentManager(), null);
        assertTrue(waitFor(() -> panel(room.get()) != null && panel(room.get()).getDialog() != null));

        room.recreate();
        assertTrue(waitFor(() -> panel(room.get()) != null && panel(room.get()).getDialog() != null));
        assertEquals("room1", panel(room.get()).getGiftChatWith());
    }

    private static ChatRoomGiftPanelFragment panel(FragmentActivity room) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatRoomGiftPanelFragment) {
                return (ChatRoomGiftPanelFragment) f;
            }
        }
        return null;
    }

    private static ChatRoomGiftPanelFragment openPanel(FragmentActivity room, ApiStore.User receiver) {
        ChatRoomGiftPanelFragment panel = new ChatRoomGiftPanelFragment("room1");
        panel.setReceiver(receiver.uid);
        panel.show(room.getSupportFragmentManager(), null);
        return panel;
    }

    private static CoinRechargeDialog recharge(FragmentActivity room) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof CoinRechargeDialog) {
                return (CoinRechargeDialog) f;
            }
        }
        return null;
    }

    private static String balance(ChatRoomGiftPanelFragment panel) {
        return ((TextView) panel.getDialog().findViewById(R.id.tv_balance)).getText().toString();
    }

    /** The panel's cell of the gift of that name. */
    private static View gift(ChatRoomGiftPanelFragment panel, String name) {
        if (panel.getDialog() == null) {
            return null;
        }
        ArrayList<View> found = new ArrayList<>();
        panel.getDialog().getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) {
            return null;
        }
        View cell = found.get(0);
        while (!(cell.getParent() instanceof RecyclerView)) {
            cell = (View) cell.getParent();
        }
        return cell;
    }
}
