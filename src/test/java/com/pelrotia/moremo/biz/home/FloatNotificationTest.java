/*
 * Job 62, the float notification: a server message of type 17 reaching the home screen in front
 * shows its bar with the message's title and text; tapping it runs the message's goto; it closes
 * itself after its time, and a message that came meanwhile shows next.
 */
package com.pelrotia.moremo.biz.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.entity.event.CustomMsgEvent;
import com.pelrotia.moremo.biz.home.main.view.HomeActivity;
import com.pelrotia.moremo.view.floatnotification.view.FloatNotificationBar;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FloatNotificationTest {

    @Test
    public void serverMessageShowsTheBar() throws Exception {
        HomeTestSupport.signIn();
        HomeActivity home = HomeTestSupport.openHome(new Intent());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the home screen started on its way up
        }
        FloatNotificationBar bar = home.findViewById(R.id.fnb_main);

        String gotoChat = "{\"m\":{\"t\":\"\",\"a\":\"goto_home\",\"prm\":\"{\\\"index\\\":2}\"}}";
        post(new JSONObject().put("title", "小美").put("content", "给你发来一条消息").put("btnText", "去看看")
                .put("action", gotoChat).put("duration", 2000));
        post(new JSONObject().put("title", "小雨").put("content", "关注了你").put("duration", 2000));
        HomeTestSupport.idle(300);
        assertTrue(bar.isOpen());
        assertEquals("小美", text(home, R.id.tv_title));
        assertEquals("给你发来一条消息", text(home, R.id.tv_content));

        ((View) home.findViewById(R.id.tv_title).getParent()).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(HomeActivity.TAB_CHAT, next.getIntExtra(HomeActivity.KEY_TAB_INDEX, -1));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(bar.isOpen());
        assertEquals("小雨", text(home, R.id.tv_title));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(bar.isOpen());
    }

    @Test
    public void aNoticeClosedEarlyDoesNotCloseTheNextOne() throws Exception {
        HomeTestSupport.signIn();
        HomeActivity home = HomeTestSupport.openHome(new Intent());
        FloatNotificationBar bar = home.findViewById(R.id.fnb_main);

        post(new JSONObject().put("title", "小美").put("content", "关注了你").put("duration", 5000));
        HomeTestSupport.idle(300);
        home.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(bar.isOpen());
        post(new JSONObject().put("title", "小雨").put("content", "给你发来一条消息").put("autoClose", false));
        HomeTestSupport.idle(300);
        assertEquals("小雨", text(home, R.id.tv_title));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(bar.isOpen());
    }

    private static void post(JSONObject data) {
        CustomMsgEvent event = new CustomMsgEvent();
        event.setArg1(17);
        event.setData(data.toString());
        LiveEventBus.get("RECEIVE_CUSTOMER_MSG", CustomMsgEvent.class).post(event);
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }
}
