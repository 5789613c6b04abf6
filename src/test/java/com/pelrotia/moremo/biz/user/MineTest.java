/*
 * Job: the Mine tab. It shows the signed-in user; its entries open Settings and, for a developer
 * account (the home config's developer flag, which home loads from /home/config), the debug page, which opens and marks the phone as a
 * Bugly development device. 邀请好友 opens the friend invite with its posters.
 */
package com.pelrotia.moremo.biz.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.home.main.view.HomeActivity;
import com.pelrotia.moremo.biz.mine.me.view.DebugTestActivity;
import com.pelrotia.moremo.biz.mine.me.view.MineFragment;
import com.pelrotia.moremo.biz.mine.setting.view.SettingActivity;
import com.pelrotia.moremo.biz.share.view.InviteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.home.config.HomeConfigManager;
import app.session.AppKit;
import stub.api.ApiServer;
import stub.api.HomeEndpoints;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Test
    public void showsMeAndOpensSettingsAndDebug() throws Exception {
        String me = UserTestKit.signedIn().uid;
        HomeEndpoints.makeDeveloper(ApiServer.store(), me);
        Robolectric.buildActivity(HomeActivity.class).setup();
        UserTestKit.await(() -> HomeConfigManager.getInstance().getAppConfig().isDeveloper);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        TextView nickname = host.findViewById(R.id.tv_nick_name);
        UserTestKit.await(() -> "阿青".contentEquals(nickname.getText()));

        host.findViewById(R.id.item_setting).performClick();
        assertEquals(SettingActivity.class.getName(), UserTestKit.awaitStarted(host).getComponent().getClassName());
        host.findViewById(R.id.item_debug).performClick();
        Intent toDebug = UserTestKit.awaitStarted(host);
        assertEquals(DebugTestActivity.class.getName(), toDebug.getComponent().getClassName());
        DebugTestActivity debug = Robolectric.buildActivity(DebugTestActivity.class, toDebug).setup().get();
        debug.findViewById(R.id.item_bugly_debug).performClick();
        assertTrue(AppKit.getAppKVStore().getBoolean(DebugTestActivity.KEY_IS_BUGLY_DEBUG_DEVICE, false));
    }

    @Test
    public void inviteFriendsOpensTheFriendInvite() throws Exception {
        UserTestKit.signedIn();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        host.findViewById(R.id.item_invite).performClick();
        Intent toInvite = UserTestKit.awaitStarted(host);
        assertEquals(InviteActivity.class.getName(), toInvite.getComponent().getClassName());
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, toInvite).setup().get();
        ViewPager posters = invite.findViewById(R.id.vp_invite);
        UserTestKit.await(() -> posters.getAdapter() != null && posters.getAdapter().getCount() == 3);
    }
}
