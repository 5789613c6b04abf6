/*
 * Job: the gift wall. Another user sends the signed-in user a gift (the gift server's
 * /v1/vgift/service/sendGift); the user's own wall, opened as the profile's gift strip opens it
 * (AppNavigator.startGiftWallActivity), counts that gift lit and the catalogue's others unlit
 * (/user/giftWall, both tabs).
 */
package com.pelrotia.moremo.biz.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.mine.giftWall.view.GiftWallActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.navigation.AppNavigator;
import stub.api.ApiServer;
import stub.api.ApiStore;
import stub.api.GiftPayShareEndpoints;

@RunWith(RobolectricTestRunner.class)
public class GiftWallTest {

    @Test
    public void ownWallCountsGiftsReceived() throws Exception {
        ApiStore.User me = UserTestKit.signedIn();
        ApiStore.User friend = UserTestKit.account("小林", "M");
        GiftPayShareEndpoints.setBalance(ApiServer.store(), friend.uid, 100);
        HttpURLConnection send = (HttpURLConnection) new URL(ApiServer.start() + "/v1/vgift/service/sendGift").openConnection();
        send.setDoOutput(true);
        send.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = send.getOutputStream()) {
            out.write(("token=" + ApiServer.store().newSession(friend) + "&gift_id=1002&num=2&remote_id=" + me.uid)
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, send.getResponseCode());
        assertEquals(80, GiftPayShareEndpoints.balance(ApiServer.store(), friend.uid));

        Application app = RuntimeEnvironment.getApplication();
        AppNavigator.startGiftWallActivity(app, me.uid, 0);
        Intent toWall = shadowOf(app).getNextStartedActivity();
        GiftWallActivity wall = Robolectric.buildActivity(GiftWallActivity.class, toWall).setup().get();
        TextView counts = wall.findViewById(R.id.tv_gift_count);
        UserTestKit.await(() -> "已点亮 / 未点亮     1 / 4".contentEquals(counts.getText()));
    }
}
