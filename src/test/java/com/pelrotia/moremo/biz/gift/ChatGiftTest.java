/*
 * Job 30 in the one-to-one chat (SingleChatActivity's gift button → GiftPanelItem → ChatPageV3GiftManager →
 * V3GiftPanel → GiftSender) and job 31 there: a user with coins taps a gift in the chat's panel, it goes to the user
 * the chat is with and the balance drops on the server and in the wallet. The server tells the receiver of a gift in
 * the chat by the IM system message 27 (SingleChatPresenterImpl.parseGiftInfo), and the receiver's open chat with the
 * sender plays the effect (GiftAnimPlayer on the chat's GiftPlayWholeView) with the gift's name and count.
 * With the home config's panelCoinShow on, the chat's and a room's panel show the balance and 充值, which opens the
 * coin recharge dialog.
 */
package com.pelrotia.moremo.biz.gift;

import static com.pelrotia.moremo.GiftWebSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galravan.photon.im.PhotonIMClient;
import com.pelrotia.moremo.GiftWebSupport;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.view.BaseChatActivity;
import com.pelrotia.moremo.biz.chat.view.SingleChatActivity;
import com.pelrotia.moremo.biz.chatroom.RoomTestSupport;
import com.pelrotia.moremo.biz.chatroom.view.ChatRoomGiftPanelFragment;
import com.pelrotia.moremo.biz.home.main.view.HomeActivity;
import com.pelrotia.moremo.biz.pay.view.CoinRechargeDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.home.config.HomeConfigManager;
import app.session.AppSession;
import gift.model.GiftInfo;
import stub.api.ApiServer;
import stub.api.ApiStore;
import stub.api.GiftPayShareEndpoints;

@RunWith(RobolectricTestRunner.class)
public class ChatGiftTest {

    @Rule
    public final TestRule agreement = GiftWebSupport.takesTheAgreementBack();

    @Test
    public void aGiftInTheChatLowersTheBalanceAndPlaysOnTheReceiversChat() throws Exception {
        ApiStore.User sender = RoomTestSupport.newUser("送礼的");
        ApiStore.User receiver = RoomTestSupport.newUser("收礼的");
        GiftPayShareEndpoints.setBalance(ApiServer.store(), sender.uid, 100);
        RoomTestSupport.signIn(sender);
        GiftWebSupport.online();

        ActivityController<SingleChatActivity> chat = open(receiver);
        // The wallet isn't loaded yet: its unknown balance (-1) isn't shown.
        assertEquals("", ((TextView) chat.get().findViewById(R.id.tv_balance)).getText().toString());
        GiftWebSupport.click(chat.get().findViewById(R.id.iv_chat_gift));
        View panel = chat.get().findViewById(R.id.panel_gift);
        assertTrue(waitFor(() -> gift(panel, "爱心") != null));
        GiftInfo shown = chat.get().giftPanelItem.giftManager.giftData;
        assertEquals(100, shown.getBalance(), 0);
        GiftWebSupport.click(gift(panel, "爱心"));
        assertTrue(waitFor(() -> GiftPayShareEndpoints.balance(ApiServer.store(), sender.uid) == 90));
        assertTrue(waitFor(() -> shown.getBalance() == 90));
        List<GiftPayShareEndpoints.SentGift> sent = GiftPayShareEndpoints.giftsSent(ApiServer.store());
        assertEquals(receiver.uid, sent.get(sent.size() - 1).remoteId);
        assertEquals("1002", sent.get(sent.size() - 1).giftId);
        chat.pause().stop().destroy();
        AppSession.getAccountManager().logout(sender.uid);
        RoomTestSupport.waitFor("IM logout", () -> !PhotonIMClient.getInstance().currentIMLoginStatus());

        // The receiver, on the phone now, has the chat with the sender open; the sender sends another from their own.
        RoomTestSupport.signIn(receiver);
        SingleChatActivity receivers = open(sender).get();
        assertEquals(0, RoomTestSupport.post(sender, "/v1/vgift/service/sendGift", "gift_id", "1002",
                "remote_id", receiver.uid, "num", "1").get("ec").getAsInt());
        View effect = receivers.findViewById(R.id.gift_effect_view);
        assertTrue(waitFor(() -> shows(effect, "爱心")));
        assertTrue(shows(effect, "x1"));
        // The chats' requests (the voice reward's progress among them) were answered: no network-error toast.
        assertFalse(org.robolectric.shadows.ShadowToast.showedToast("当前网络不佳，请更换网络"));
    }

    @Test
    public void theChatsAndARoomsPanelShowTheBalanceAndRechargeOpensRecharge() throws Exception {
        ApiStore.User me = RoomTestSupport.newUser("要充值的");
        ApiStore.User friend = RoomTestSupport.newUser("朋友");
        GiftPayShareEndpoints.setBalance(ApiServer.store(), me.uid, 100);
        RoomTestSupport.signIn(me);
        GiftWebSupport.online();
        // Home loads the app config, whose switch shows the panels' balance and 充值.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(waitFor(() -> HomeConfigManager.getInstance().getAppConfig().systemSwitchMap != null));

        SingleChatActivity chat = open(friend).get();
        GiftWebSupport.click(chat.findViewById(R.id.iv_chat_gift));
        assertTrue(waitFor(() -> "100".equals(((TextView) chat.findViewById(R.id.tv_balance)).getText().toString())));
        GiftWebSupport.tap(chat.findViewById(R.id.tv_recharge));
        assertTrue(waitFor(() -> rechargeOpen(chat)));

        ChatRoomGiftPanelFragment room = new ChatRoomGiftPanelFragment("room1");
        room.setReceiver(friend.uid);
        room.show(home.getSupportFragmentManager(), null);
        assertTrue(waitFor(() -> room.getDialog() != null && "100".equals(((TextView) room.getDialog().findViewById(R.id.tv_balance)).getText().toString())));
        // The balance, in the coin entry, opens recharge too.
        GiftWebSupport.tap(room.getDialog().findViewById(R.id.tv_balance));
        assertTrue(waitFor(() -> rechargeOpen(home)));
    }

    private static boolean rechargeOpen(FragmentActivity activity) {
        return activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CoinRechargeDialog);
    }

    @org.junit.After
    public void waitForTheAppsRequests() throws Exception {
        if (app.api.HttpClientFactory.loggedInClient != null) {
            okhttp3.Dispatcher requests = ((okhttp3.OkHttpClient) app.api.HttpClientFactory.loggedInClient.callFactory()).dispatcher();
            for (int i = 0; i < 2; i++) {
                RoomTestSupport.waitFor("the app's requests to end", () -> requests.runningCallsCount() == 0);
            }
        }
    }

    /** The chat with that user, as AppNavigator.startChatActivity opens it. */
    private static ActivityController<SingleChatActivity> open(ApiStore.User with) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleChatActivity.class)
                .putExtra(BaseChatActivity.KEY_USER_INFO, with.uid);
        return Robolectric.buildActivity(SingleChatActivity.class, intent).setup().visible();
    }

    /** The panel's cell of the gift of that name. */
    private static View gift(View panel, String name) {
        ArrayList<View> found = new ArrayList<>();
        panel.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) {
            return null;
        }
        View cell = found.get(0);
        while (!(cell.getParent() instanceof RecyclerView)) {
            cell = (View) cell.getParent();
        }
        return cell;
    }

    private static boolean shows(View effect, String text) {
        ArrayList<View> found = new ArrayList<>();
        effect.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().anyMatch(View::isShown);
    }
}
