/*
 * Job 59, the red packet: the home screen shows a new user (home config newUser) the new-user
 * red packet closed; opening it draws the award from the server (credited, shown with its unit),
 * a second draw of it (from a second home screen) is refused and closes it, and once drawn it is
 * not offered again; a packet that carries a goto runs it instead.
 */
package com.pelrotia.moremo.biz.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.pelrotia.moremo.biz.home.main.view.HomeActivity;
import com.pelrotia.moremo.biz.home.redpacket.bean.RedPacketParam;
import com.pelrotia.moremo.biz.home.redpacket.view.RedPacketDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.api.ApiServer;
import stub.api.ApiStore;
import stub.api.GiftPayShareEndpoints;

@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    @Test
    public void newUserRedPacket() throws Exception {
        ApiStore.User user = HomeTestSupport.signIn();
        HomeTestSupport.openHome(new Intent());
        HomeTestSupport.waitFor("the new-user packet", () -> packets().size() == 1);
        RedPacketDialog packet = packets().get(0);
        HomeActivity home = HomeTestSupport.openHome(new Intent());
        HomeTestSupport.waitFor("the packet on a second home screen", () -> packets().size() == 2);
        RedPacketDialog again = packets().get(1);

        assertTrue(packet.isShowing());
        assertEquals(View.GONE, packet.llRedPacketOpenMoney.getVisibility());
        packet.rlRedpacketRoot.performClick();
        HomeTestSupport.waitFor("the award", () -> packet.llRedPacketOpenMoney.getVisibility() == View.VISIBLE);
        assertEquals("100", packet.tvRedPacketOpenMoney.getText().toString());
        assertEquals("金币", packet.tvRedPacketOpenMoneyDesc.getText().toString());
        assertEquals(100, GiftPayShareEndpoints.balance(ApiServer.store(), user.uid));
        packet.rlRedpacketRoot.performClick();
        assertFalse(packet.isShowing());

        assertTrue(again.isShowing());
        again.rlRedpacketRoot.performClick();
        HomeTestSupport.waitFor("the refusal", () -> !again.isShowing());
        assertEquals(100, GiftPayShareEndpoints.balance(ApiServer.store(), user.uid));

        HomeTestSupport.openHome(new Intent());
        HomeTestSupport.idle(1000);
        assertEquals(2, packets().size());

        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started so far
        }
        String gotoChat = "{\"m\":{\"t\":\"\",\"a\":\"goto_home\",\"prm\":\"{\\\"index\\\":2}\"}}";
        RedPacketDialog campaign = show(home, new RedPacketParam().setType(RedPacketDialog.RedPacketType.GOTO)
                .setTitle("活动红包").setGotoUrl(gotoChat));
        campaign.rlRedpacketRoot.performClick();
        assertFalse(campaign.isShowing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.TAB_CHAT, next.getIntExtra(HomeActivity.KEY_TAB_INDEX, -1));
    }

    private static List<RedPacketDialog> packets() {
        List<RedPacketDialog> packets = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof RedPacketDialog) {
                packets.add((RedPacketDialog) dialog);
            }
        }
        return packets;
    }

    private static RedPacketDialog show(HomeActivity home, RedPacketParam param) {
        assertTrue(home.showRedPacketDialog(param));
        RedPacketDialog dialog = (RedPacketDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
