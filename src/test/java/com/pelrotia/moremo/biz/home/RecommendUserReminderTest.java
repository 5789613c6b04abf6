/*
 * Job 61, the recommended-user reminder: the home screen shows the server's recommendation with
 * the user and its text; the button runs the recommendation's goto; one without a button text
 * says hello by default and leaves by itself when its countdown ends.
 */
package com.pelrotia.moremo.biz.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.home.main.view.HomeActivity;
import com.pelrotia.moremo.biz.home.unreadreminder.entity.RecommendUserReminderEntity;
import com.pelrotia.moremo.biz.home.unreadreminder.view.RecommendUserReminderDialog;
import com.pelrotia.moremo.view.ShadowCornerButton;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.session.util.JsonUtils;

@RunWith(RobolectricTestRunner.class)
public class RecommendUserReminderTest {

    @Test
    public void recommendationShowsAndRunsItsGoto() throws Exception {
        HomeTestSupport.signIn();
        HomeActivity home = HomeTestSupport.openHome(new Intent());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the home screen started on its way up
        }
        String gotoChat = "{\"m\":{\"t\":\"\",\"a\":\"goto_home\",\"prm\":\"{\\\"index\\\":2}\"}}";
        JSONObject user = new JSONObject().put("userId", "100777").put("nickname", "小美").put("isOnline", 1)
                .put("distance", "1.2km");
        RecommendUserReminderDialog dialog = show(home, new JSONObject().put("title", "小美").put("content", "她刚刚看过你")
                .put("btnText", "去聊天").put("btnGoto", gotoChat).put("showOnline", 1).put("showUserInfo", 1)
                .put("userInfo", user));
        assertEquals("小美", text(dialog, R.id.iv_nickname));
        assertEquals("她刚刚看过你", text(dialog, R.id.desc_tv));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_online).getVisibility());
        assertEquals(" · 1.2km", text(dialog, R.id.tv_userInfo));
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.TAB_CHAT, next.getIntExtra(HomeActivity.KEY_TAB_INDEX, -1));

        RecommendUserReminderDialog timed = show(home, new JSONObject().put("title", "小雨").put("content", "在附近")
                .put("countDown", 2000));
        assertEquals("打个招呼", ((ShadowCornerButton) timed.findViewById(R.id.tv_confirm)).textView.getText().toString());
        assertEquals(View.GONE, timed.findViewById(R.id.ll_userinfo).getVisibility());
        assertEquals("2秒后离开", text(timed, R.id.cancel_tv));
        HomeTestSupport.waitFor("the countdown to end", () -> !timed.isShowing());
    }

    private static RecommendUserReminderDialog show(HomeActivity home, JSONObject fromServer) {
        home.showRecommendUserDialog(JsonUtils.fromJson(fromServer.toString(), RecommendUserReminderEntity.class));
        RecommendUserReminderDialog dialog = (RecommendUserReminderDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String text(RecommendUserReminderDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
