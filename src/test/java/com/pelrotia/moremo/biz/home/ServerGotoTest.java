/*
 * Job 3's routing: a goto from the server, in its JSON form or the older [title|key|params] form,
 * reaches the action registered for its key, which starts its screen through AppNavigator with
 * the goto's parameters; a key no action has, and any key but goto_app from outside the app, are
 * refused.
 */
package com.pelrotia.moremo.biz.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelrotia.moremo.biz.chat.view.BaseChatActivity;
import com.pelrotia.moremo.biz.chat.view.SingleChatActivity;
import com.pelrotia.moremo.biz.family.checkCreate.FamilyCreateCheckActivity;
import com.pelrotia.moremo.biz.family.info.FamilyInfoActivity;
import com.pelrotia.moremo.biz.friend.view.notice.FriendNoticeActivity;
import com.pelrotia.moremo.biz.home.main.view.HomeActivity;
import com.pelrotia.moremo.biz.mine.giftWall.view.GiftWallActivity;
import com.pelrotia.moremo.biz.share.wxShare.WxShareDialogActivity;
import com.pelrotia.moremo.biz.ttAds.view.RewardVideoActivity;
import com.pelrotia.moremo.biz.user.profile.wechat.EditWechatActivity;
import com.pelrotia.moremo.framework.mk.view.MKTransActivity;
import com.pelrotia.moremo.biz.user.profile.view.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.navigation.action.ActionFactory;

@RunWith(RobolectricTestRunner.class)
public class ServerGotoTest {

    @Test
    public void gotoKeysStartTheirScreens() throws Exception {
        HomeTestSupport.signIn();
        HomeActivity home = HomeTestSupport.openHome(new Intent());
        clearStarted();

        assertTrue(ActionFactory.action("{\"m\":{\"t\":\"资料\",\"a\":\"goto_profile\",\"prm\":\"{\\\"KEY_USER_UID\\\":\\\"100321\\\"}\"}}", home).execute());
        Intent profile = next();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("100321", profile.getStringExtra(ProfileActivity.KEY_USER_UID));

        assertTrue(ActionFactory.action("[聊天|goto_chat|{\"remoteId\":\"100321\",\"source\":\"push\"}]", home).execute());
        Intent chat = next();
        assertEquals(SingleChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("100321", chat.getStringExtra(BaseChatActivity.KEY_USER_INFO));
        assertEquals("push", chat.getStringExtra(BaseChatActivity.KEY_ENTER_SOURCE));
    }

    @Test
    public void restoredGotoKeysStartTheirScreens() throws Exception {
        HomeTestSupport.signIn();
        HomeActivity home = HomeTestSupport.openHome(new Intent());
        clearStarted();

        Intent family = run(home, "goto_family_info", "{\"groupId\":\"g42\"}", FamilyInfoActivity.class);
        assertEquals("g42", family.getStringExtra(FamilyInfoActivity.KEY_FAMILY_ID));
        Intent wall = run(home, "goto_gift_wall", "{\"userId\":\"100321\",\"tabIndex\":1}", GiftWallActivity.class);
        assertEquals("100321", wall.getStringExtra("gift_wall_uid"));
        assertEquals(1, wall.getIntExtra("gift_wall_tabIndex", -1));
        assertEquals(1, run(home, "goto_friend_notice", "{\"index\":1}", FriendNoticeActivity.class).getIntExtra(FriendNoticeActivity.INDEX, -1));
        assertEquals("s7", run(home, "goto_wx_share", "{\"KEY_SHARE_SCENE\":\"s7\"}", WxShareDialogActivity.class).getStringExtra(WxShareDialogActivity.KEY_SHARE_SCENE));
        assertEquals("c9", run(home, "goto_reward_video", "{\"codeId\":\"c9\"}", RewardVideoActivity.class).getStringExtra("codeId"));
        assertEquals("https://h5.example/p", run(home, "goto_web_panel", "{\"weburl\":\"https://h5.example/p\"}", MKTransActivity.class).getStringExtra("bundle_key_4_web_url"));
        run(home, "goto_edit_wechat", "", EditWechatActivity.class);
        run(home, "goto_family_create_check", "", FamilyCreateCheckActivity.class);
    }

    @Test
    public void refusedGotos() throws Exception {
        HomeTestSupport.signIn();
        HomeActivity home = HomeTestSupport.openHome(new Intent());
        clearStarted();

        assertFalse(ActionFactory.action("{\"m\":{\"t\":\"\",\"a\":\"goto_no_such_page\",\"prm\":\"\"}}", home).execute());
        assertEquals("出错啦，去尝试升级客户端后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(ActionFactory.action("[首页|goto_home|{\"index\":2}]", home).outside(true).execute());
        assertFalse(ActionFactory.action("{\"t\":\"no goto inside\"}", home).execute());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Runs the goto through the app's dispatcher and returns the screen it started, which must be the given one. */
    private static Intent run(HomeActivity home, String key, String params, Class<?> screen) {
        assertTrue(key, ActionFactory.action("{\"m\":{\"t\":\"\",\"a\":\"" + key + "\",\"prm\":" + org.json.JSONObject.quote(params) + "}}", home).execute());
        Intent started = next();
        assertEquals(key, screen.getName(), started.getComponent().getClassName());
        return started;
    }

    private static Intent next() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        clearStarted();
        return next;
    }

    private static void clearStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started earlier
        }
    }
}
