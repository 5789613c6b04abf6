/*
 * Job 29, the recommended video-call popup of the home screen (VideoRecommendDialog): nothing in the
 * tree hands the home screen its data, so the test hands it as the server's would be. A
 * recommendation with no picture or video shows nothing; one with media shows the user, and the
 * server's message 21 closes it only when it names that user. Its close and "not today" buttons tell
 * the server (/chat/media/dialog/close) and the popup goes; "not today" says so once.
 */
package com.pelrotia.moremo.biz.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.entity.event.CustomMsgEvent;
import com.pelrotia.moremo.biz.home.main.view.HomeActivity;
import com.pelrotia.moremo.biz.media.dialog.VideoRecommendDialog;
import com.pelrotia.moremo.biz.media.enitity.RecommendDialogEntity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.HttpClientFactory;

import app.session.util.JsonUtils;

@RunWith(RobolectricTestRunner.class)
public class VideoRecommendDialogTest {

    @Test
    public void recommendationShowsWithMediaAndClosesOnItsUsersMessage() throws Exception {
        HomeTestSupport.signIn();
        HomeActivity home = HomeTestSupport.openHome(new Intent());
        ShadowChoreographer.setPaused(true);
        JSONObject fromServer = new JSONObject().put("content", "想和你视频聊天").put("btnText", "接听")
                .put("userInfo", new JSONObject().put("uid", "100888").put("nickname", "小美").put("age", 22));

        home.showRecommendVideoChatDialog(JsonUtils.fromJson(fromServer.toString(), RecommendDialogEntity.class));
        HomeTestSupport.idle(300);
        assertNull(shown(home));

        fromServer.put("videoImageList", new JSONArray().put(new JSONObject().put("viewType", 0)));
        home.showRecommendVideoChatDialog(JsonUtils.fromJson(fromServer.toString(), RecommendDialogEntity.class));
        HomeTestSupport.idle(300);
        VideoRecommendDialog dialog = shown(home);
        assertNotNull(dialog);
        assertEquals("小美", ((TextView) dialog.requireView().findViewById(R.id.tv_nick_name)).getText().toString());
        Vibrator vibrator = (Vibrator) home.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());

        closeMessage("100999");
        assertNotNull(shown(home));
        closeMessage("100888");
        assertNull(shown(home));
        assertTrue(shadowOf(vibrator).isCancelled());
    }

    @Test
    public void closeAndNotTodayGoThroughTheServer() throws Exception {
        HomeTestSupport.signIn();
        HomeActivity home = HomeTestSupport.openHome(new Intent());
        ShadowChoreographer.setPaused(true);
        JSONObject fromServer = new JSONObject().put("content", "想和你视频聊天").put("btnText", "接听")
                .put("userInfo", new JSONObject().put("uid", "100888").put("nickname", "小美").put("age", 22))
                .put("videoImageList", new JSONArray().put(new JSONObject().put("viewType", 0)));

        home.showRecommendVideoChatDialog(JsonUtils.fromJson(fromServer.toString(), RecommendDialogEntity.class));
        HomeTestSupport.idle(300);
        shown(home).requireView().findViewById(R.id.iv_close).performClick();
        HomeTestSupport.waitFor("the popup to close", () -> shown(home) == null);

        home.showRecommendVideoChatDialog(JsonUtils.fromJson(fromServer.toString(), RecommendDialogEntity.class));
        HomeTestSupport.idle(300);
        shown(home).requireView().findViewById(R.id.tv_no_notice).performClick();
        HomeTestSupport.idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_cancel).performClick();
        HomeTestSupport.waitFor("the popup to close for today", () -> shown(home) == null);
        assertTrue(ShadowToast.showedToast("今日不会再向你发送邀请了，永久关闭请前往设置页"));
        assertFalse(ShadowToast.showedToast("当前网络不佳，请更换网络"));
    }

    @org.junit.After
    public void waitForTheAppsRequests() throws Exception {
        if (HttpClientFactory.loggedInClient != null) {
            okhttp3.Dispatcher requests = ((okhttp3.OkHttpClient) HttpClientFactory.loggedInClient.callFactory()).dispatcher();
            for (int i = 0; i < 2; i++) {
                HomeTestSupport.waitFor("the app's requests to end", () -> requests.runningCallsCount() == 0);
            }
        }
    }

    private static void closeMessage(String uid) throws Exception {
        CustomMsgEvent event = new CustomMsgEvent();
        event.setArg1(21);
        event.setData(new JSONObject().put("uid", uid).toString());
        LiveEventBus.get("RECEIVE_CUSTOMER_MSG", CustomMsgEvent.class).post(event);
        HomeTestSupport.idle(300);
    }

    private static VideoRecommendDialog shown(HomeActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VideoRecommendDialog && fragment.isAdded()) {
                return (VideoRecommendDialog) fragment;
            }
        }
        return null;
    }
}
