/*
 * Ads (SmallFloatAdsBanner): the one-to-one chat asks on resume for the running campaigns (CampaignManager,
 * /activity/operation) and shows the corner banner (p2pchat_lrCorner) when one runs there. With none running the
 * banner stays hidden; once one runs, the next time the chat comes back it shows that campaign.
 */
package com.pelrotia.moremo.biz.ttAds;

import static com.pelrotia.moremo.GiftWebSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.ads.campaign.CampaignManager;
import com.pelrotia.moremo.GiftWebSupport;
import com.pelrotia.moremo.biz.ads.entity.CampaignRecommendLocationEntity;
import com.pelrotia.moremo.biz.ads.view.SmallFloatAdsBanner;
import com.pelrotia.moremo.biz.chat.view.BaseChatActivity;
import com.pelrotia.moremo.biz.chat.view.SingleChatActivity;
import com.pelrotia.moremo.biz.chatroom.RoomTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.api.ApiServer;
import stub.api.ApiStore;
import stub.api.GiftPayShareEndpoints;

@RunWith(RobolectricTestRunner.class)
public class ChatAdBannerTest {

    @Rule
    public final TestRule agreement = GiftWebSupport.takesTheAgreementBack();

    @Test
    public void theChatShowsTheCornerBannerOnlyWhileACampaignRunsThere() throws Exception {
        ApiStore.User me = RoomTestSupport.newUser("看广告的");
        ApiStore.User friend = RoomTestSupport.newUser("聊天的");
        RoomTestSupport.signIn(me);
        GiftWebSupport.online();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleChatActivity.class)
                .putExtra(BaseChatActivity.KEY_USER_INFO, friend.uid);
        ActivityController<SingleChatActivity> chat = Robolectric.buildActivity(SingleChatActivity.class, intent)
                .setup().visible();
        // The campaigns asked for on resume have come (none runs).
        assertTrue(waitFor(() -> CampaignManager.getINSTANCE().getCampaignInfo() != null));
        assertFalse(banner(chat.get()) != null && banner(chat.get()).isShown());

        GiftPayShareEndpoints.runCampaign(ApiServer.store(), "77", "夏日充值礼", "{\"m\":{\"a\":\"goto_recharge_guide_dialog\"}}",
                "p2pchat_lrCorner", "https://cdn.example/ad/summer.png", "充值送好礼");
        chat.pause().resume();
        assertTrue(waitFor(() -> banner(chat.get()) != null && banner(chat.get()).isShown()));
        SmallFloatAdsBanner banner = banner(chat.get());
        assertEquals(1, banner.getAdapter().getRealCount());
        CampaignRecommendLocationEntity shown = banner.getAdapter().getRealData(0);
        assertEquals("https://cdn.example/ad/summer.png", shown.getImg());
        assertEquals("77", shown.getCampaignInfo().getId());
    }

    /** The chat's corner banner once its stub is inflated, else null. */
    private static SmallFloatAdsBanner banner(SingleChatActivity chat) {
        return chat.mAdBannerProxy.isInflate() ? chat.mAdBannerProxy.getStubView() : null;
    }
}
