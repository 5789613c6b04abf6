/*
 * Ads (SmallFloatAdsBanner): the one-to-one chat asks on resume for the running campaigns (CampaignManager,
 * /activity/operation) and shows the corner banner (p2pchat_lrCorner) when one runs there. With none running the
 * banner stays hidden; once one runs, the next time the chat comes back it shows that campaign, and a tap on it opens
 * the campaign's goto. A voice room entered afterwards shows its own corner banner (chatroom_lrCorner) from the
 * campaigns the app has, and a tap there opens its goto too.
 */
package com.pelrotia.moremo.biz.ttAds;

import static com.pelrotia.moremo.GiftWebSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.ads.campaign.CampaignManager;
import com.pelrotia.moremo.GiftWebSupport;
import com.pelrotia.moremo.biz.ads.entity.CampaignRecommendLocationEntity;
import com.pelrotia.moremo.biz.ads.view.SmallFloatAdsBanner;
import com.pelrotia.moremo.biz.chat.view.BaseChatActivity;
import com.pelrotia.moremo.biz.chat.view.SingleChatActivity;
import com.pelrotia.moremo.biz.chatroom.RoomTestSupport;
import com.pelrotia.moremo.biz.chatroom.controller.ChatRoomController;
import com.pelrotia.moremo.biz.chatroom.view.ChatRoomActivity;
import com.pelrotia.moremo.biz.pay.widget.RechargeGuideDialog;
import com.talvetra.moremo.view.SimplePageIndicator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.api.ApiServer;
import stub.api.ApiStore;
import stub.api.GiftPayShareEndpoints;

@RunWith(RobolectricTestRunner.class)
public class ChatAdBannerTest {

    /** A campaign's goto: the recharge guide dialog. */
    private static final String GUIDE = "{\"m\":{\"a\":\"goto_recharge_guide_dialog\",\"prm\":\"{\\\"source\\\":\\\"campaign\\\"}\"}}";

    @Rule
    public final TestRule agreement = GiftWebSupport.takesTheAgreementBack();

    @Test
    public void theChatAndTheRoomShowTheCornerBannerWhileACampaignRunsAndATapOpensIt() throws Exception {
        ApiStore.User me = RoomTestSupport.newUser("看广告的");
        ApiStore.User friend = RoomTestSupport.newUser("聊天的");
        RoomTestSupport.signIn(me);
        GiftWebSupport.online();

        ActivityController<SingleChatActivity> chat = openChatWith(friend);
        // The campaigns asked for on resume have come (none runs).
        assertTrue(waitFor(() -> CampaignManager.getINSTANCE().getCampaignInfo() != null));
        assertFalse(banner(chat.get()) != null && banner(chat.get()).isShown());

        GiftPayShareEndpoints.runCampaign(ApiServer.store(), "77", "夏日充值礼", GUIDE,
                "p2pchat_lrCorner", "https://cdn.example/ad/summer.png", "充值送好礼");
        GiftPayShareEndpoints.runCampaign(ApiServer.store(), "78", "房间充值礼", GUIDE,
                "chatroom_lrCorner", "https://cdn.example/ad/room.png", "充值送好礼");
        chat.pause().resume();
        assertTrue(waitFor(() -> banner(chat.get()) != null && banner(chat.get()).isShown()));
        SmallFloatAdsBanner banner = banner(chat.get());
        assertEquals(1, banner.getAdapter().getRealCount());
        CampaignRecommendLocationEntity shown = banner.getAdapter().getRealData(0);
        assertEquals("https://cdn.example/ad/summer.png", shown.getImg());
        assertEquals("77", shown.getCampaignInfo().getId());
        GiftWebSupport.tap(banner);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof RechargeGuideDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        Dialog chatGuide = ShadowDialog.getLatestDialog();
        chatGuide.dismiss();

        String roomId = RoomTestSupport.post(friend, "/voiceRoom/createRoom", "roomTitle", "周末派对")
                .getAsJsonObject("data").get("roomId").getAsString();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatRoomController.Companion.getInstance().joinChatRoom(chat.get(), roomId, "chat_room_square");
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible().get();
        assertTrue(waitFor(() -> find(room.getWindow().getDecorView()) != null && find(room.getWindow().getDecorView()).isShown()));
        SmallFloatAdsBanner roomBanner = find(room.getWindow().getDecorView());
        assertEquals("78", roomBanner.getAdapter().getRealData(0).getCampaignInfo().getId());
        GiftWebSupport.tap(roomBanner);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof RechargeGuideDialog
                && ShadowDialog.getLatestDialog() != chatGuide && ShadowDialog.getLatestDialog().isShowing()));
    }

    @Test
    public void theChatsCornerBannerRedrawsItsIndicatorWhenItTurnsToTheNextCampaign() throws Exception {
        ApiStore.User me = RoomTestSupport.newUser("看广告的");
        ApiStore.User friend = RoomTestSupport.newUser("聊天的");
        RoomTestSupport.signIn(me);
        GiftWebSupport.online();
        CampaignManager.getINSTANCE().clear(); // the campaigns the app kept from an earlier test
        GiftPayShareEndpoints.runCampaign(ApiServer.store(), "77", "夏日充值礼", GUIDE,
                "p2pchat_lrCorner", "https://cdn.example/ad/summer.png", "充值送好礼");
        GiftPayShareEndpoints.runCampaign(ApiServer.store(), "79", "秋日充值礼", GUIDE,
                "p2pchat_lrCorner", "https://cdn.example/ad/autumn.png", "充值送好礼");

        ActivityController<SingleChatActivity> chat = openChatWith(friend);
        assertTrue(waitFor(() -> banner(chat.get()) != null && banner(chat.get()).isShown()));
        SimplePageIndicator indicator = banner(chat.get()).getBinding().indicator;
        assertTrue(indicator.isShown());
        assertEquals(2, indicator.pageCount);
        shadowOf(indicator).clearWasInvalidated();
        assertTrue(waitFor(() -> indicator.currentPage == 1)); // the banner's own turn
        assertTrue(shadowOf(indicator).wasInvalidated());
    }

    private static ActivityController<SingleChatActivity> openChatWith(ApiStore.User friend) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleChatActivity.class)
                .putExtra(BaseChatActivity.KEY_USER_INFO, friend.uid);
        return Robolectric.buildActivity(SingleChatActivity.class, intent).setup().visible();
    }

    /** The room's corner banner (its stub names no id), once inflated. */
    private static SmallFloatAdsBanner find(View view) {
        if (view instanceof SmallFloatAdsBanner) {
            return (SmallFloatAdsBanner) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SmallFloatAdsBanner found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The chat's corner banner once its stub is inflated, else null. */
    private static SmallFloatAdsBanner banner(SingleChatActivity chat) {
        return chat.mAdBannerProxy.isInflate() ? chat.mAdBannerProxy.getStubView() : null;
    }
}
