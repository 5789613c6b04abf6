/*
 * Jobs 26-28: a one-to-one video call. The app user picks the call type in the panel a profile
 * opens, the call screen rings, the other user (a second phone) agrees, the app user hangs up and
 * the settlement screen shows the call. Called by another user, the app user opens the call from
 * the invite's notice, the call screen rings, and agreeing connects the call. A call that rings for
 * the app user when the home screen opens in the background (/chat/media/restore) opens the ringing
 * call screen and shows the caller in the waiting float, which closes when the app comes to the front.
 * In a call, 举报 lists the app config's report choices and the chosen one reaches the server; the beauty panel
 * names each of its controls.
 */
package com.pelrotia.moremo.biz.media;

import static com.pelrotia.moremo.biz.chatroom.RoomTestSupport.dialogWith;
import static com.pelrotia.moremo.biz.chatroom.RoomTestSupport.newUser;
import static com.pelrotia.moremo.biz.chatroom.RoomTestSupport.post;
import static com.pelrotia.moremo.biz.chatroom.RoomTestSupport.signIn;
import static com.pelrotia.moremo.biz.chatroom.RoomTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.home.main.view.HomeActivity;
import com.pelrotia.moremo.biz.media.view.VideoChatActivity;
import com.pelrotia.moremo.biz.pay.view.CoinRechargeDialog;
import com.pelrotia.moremo.biz.media.view.VideoChatOrderInfoActivity;
import com.pelrotia.moremo.biz.media.widget.MediaWaitingDialogView;
import com.pelrotia.moremo.view.floatnotification.view.FloatNotificationBar;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.api.HttpClientFactory;
import app.chat.invite.MediaChatController;
import app.home.config.HomeConfigManager;
import app.navigation.AppNavigator;
import stub.api.ApiServer;
import stub.api.ApiStore;
import stub.api.GiftPayShareEndpoints;
import stub.api.MediaChatEndpoints;

@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {

    @Test
    public void callIsInvitedAgreedClosedAndSettled() throws Exception {
        ApiStore.User caller = newUser("打电话的");
        ApiStore.User callee = newUser("接电话的");
        // The caller's coins pay a minute of the call (an invite without them is refused).
        GiftPayShareEndpoints.setBalance(ApiServer.store(), caller.uid, 100);
        signIn(caller);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra(HomeActivity.KEY_TAB_INDEX, HomeActivity.TAB_CHATROOM)).setup().get();
        AppNavigator.startVideoChannelChoosePanel(home, callee.uid, "profile");
        waitFor("the prices", () -> home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getView() != null && f.getView().findViewById(R.id.ll_video) != null));
        View panel = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && f.getView().findViewById(R.id.ll_video) != null).findFirst().get().getView();
        panel.findViewById(R.id.ll_video).performClick();

        waitFor("the call screen", () -> startedActivity(VideoChatActivity.class) != null);
        VideoChatActivity call = Robolectric.buildActivity(VideoChatActivity.class, startedActivity(VideoChatActivity.class)).setup().get();
        MediaChatController controller = MediaChatController.Companion.getInstance();
        String roomId = controller.getRoomId();
        assertEquals(callee.uid, controller.getRemoteUid());

        assertEquals(0, post(callee, "/chat/media/agree", "remoteUid", caller.uid, "roomId", roomId).get("ec").getAsInt());
        waitFor("the call to connect", controller::isInChatting);
        // The caller sees its own camera on the call screen.
        waitFor("the own preview", () -> ((ViewGroup) call.findViewById(R.id.my_video_layout)).getChildCount() > 0);
        assertEquals(View.VISIBLE, ((ViewGroup) call.findViewById(R.id.my_video_layout)).getChildAt(0).getVisibility());
        // The call's gift panel holds the catalogue; a gift sent in the call costs its price.
        waitFor("the call's gifts", () -> viewWithText(call, "玫瑰") != null);
        ((View) viewWithText(call, "玫瑰").getParent()).performClick();
        waitFor("the gift to be paid", () -> GiftPayShareEndpoints.balance(ApiServer.store(), caller.uid) == 99);
        // The other side of the call is told of the gift (server message 2008), not a voice room.
        waitFor("the gift at the other side", () -> {
            for (com.google.gson.JsonElement packet : post(callee, "/im/relay/poll", "uid", callee.uid, "imToken",
                    ApiServer.store().imToken(callee), "after", "0").getAsJsonObject("data").getAsJsonArray("packets")) {
                if (new String(java.util.Base64.getDecoder().decode(packet.getAsJsonObject().get("packet").getAsString()),
                        java.nio.charset.StandardCharsets.UTF_8).contains("\"giftText1\":\"玫瑰\"")) {
                    return true;
                }
            }
            return false;
        });

        // The call lasts a second at least (the server bills started minutes of whole seconds).
        long connected = System.currentTimeMillis();
        waitFor("a second of the call", () -> System.currentTimeMillis() - connected >= 1000);
        // Minimised, the call's float shows the own camera too.
        assertEquals(View.VISIBLE, controller.createFloatView().getChildAt(0).getVisibility());
        call.findViewById(R.id.btn_offline).performClick();
        waitFor("the settlement", () -> startedActivity(VideoChatOrderInfoActivity.class) != null);
        VideoChatOrderInfoActivity settled = Robolectric.buildActivity(VideoChatOrderInfoActivity.class,
                startedActivity(VideoChatOrderInfoActivity.class)).setup().get();
        String fee = post(caller, "/chat/media/settleInfo", "roomId", roomId).getAsJsonObject("data").get("roomFee").getAsString();
        assertTrue(shows(settled, "通话花费：" + fee + "金币"));
        assertTrue(controller.noChat());
        // The fee is charged: the caller's coins drop by it.
        assertTrue(Long.parseLong(fee) > 0);
        waitFor("the fee to be charged", () -> GiftPayShareEndpoints.balance(ApiServer.store(), caller.uid) == 99 - Long.parseLong(fee));
    }

    @Test
    public void rejectedCallClosesTheScreenWithoutSettlement() throws Exception {
        ApiStore.User caller = newUser("再打一次");
        ApiStore.User callee = newUser("不想接");
        GiftPayShareEndpoints.setBalance(ApiServer.store(), caller.uid, 100);
        signIn(caller);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra(HomeActivity.KEY_TAB_INDEX, HomeActivity.TAB_CHATROOM)).setup().get();
        MediaChatController controller = MediaChatController.Companion.getInstance();
        controller.startChatEntrance(callee.uid, 1, home, "profile", null, null, null);
        // A first call of a type shows its price once before it rings.
        waitFor("the price notice", () -> dialogWith(R.id.btn_dialog_confirm) != null);
        dialogWith(R.id.btn_dialog_confirm).findViewById(R.id.btn_dialog_confirm).performClick();
        waitFor("the call screen", () -> startedActivity(VideoChatActivity.class) != null);
        VideoChatActivity call = Robolectric.buildActivity(VideoChatActivity.class, startedActivity(VideoChatActivity.class)).setup().get();

        assertEquals(0, post(callee, "/chat/media/reject", "remoteUid", caller.uid, "roomId", controller.getRoomId()).get("ec").getAsInt());
        waitFor("the call screen to close", call::isFinishing);
        assertTrue(controller.noChat());
        assertEquals(null, startedActivity(VideoChatOrderInfoActivity.class));
    }

    @Test
    public void callerWithoutCoinsIsOfferedRecharge() throws Exception {
        ApiStore.User caller = newUser("没金币的");
        ApiStore.User callee = newUser("等电话的");
        signIn(caller);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra(HomeActivity.KEY_TAB_INDEX, HomeActivity.TAB_CHATROOM)).setup().get();
        MediaChatController controller = MediaChatController.Companion.getInstance();
        controller.startChatEntrance(callee.uid, 2, home, "profile", null, null, null);
        waitFor("the price notice", () -> dialogWith(R.id.btn_dialog_confirm) != null);
        dialogWith(R.id.btn_dialog_confirm).findViewById(R.id.btn_dialog_confirm).performClick();

        // The invite is refused (430019): no call rings and the coin recharge dialog opens.
        waitFor("the recharge dialog", () -> home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CoinRechargeDialog));
        assertEquals(null, startedActivity(VideoChatActivity.class));
        assertEquals(0, controller.getChatStatus());
    }

    @Test
    public void callerCancelsWhileItRings() throws Exception {
        ApiStore.User caller = newUser("等不及了");
        ApiStore.User callee = newUser("没听见");
        GiftPayShareEndpoints.setBalance(ApiServer.store(), caller.uid, 100);
        signIn(caller);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra(HomeActivity.KEY_TAB_INDEX, HomeActivity.TAB_CHATROOM)).setup().get();
        MediaChatController controller = MediaChatController.Companion.getInstance();
        controller.startChatEntrance(callee.uid, 2, home, "profile", null, null, null);
        waitFor("the price notice", () -> dialogWith(R.id.btn_dialog_confirm) != null);
        dialogWith(R.id.btn_dialog_confirm).findViewById(R.id.btn_dialog_confirm).performClick();
        waitFor("the call screen", () -> startedActivity(VideoChatActivity.class) != null);
        VideoChatActivity call = Robolectric.buildActivity(VideoChatActivity.class, startedActivity(VideoChatActivity.class)).setup().get();
        String roomId = controller.getRoomId();

        call.findViewById(R.id.btn_decline).performClick();
        waitFor("the call screen to close", call::isFinishing);
        assertTrue(controller.noChat());
        // The call is over on the server: the callee can no longer take it.
        assertTrue(post(callee, "/chat/media/agree", "remoteUid", caller.uid, "roomId", roomId).get("ec").getAsInt() != 0);
    }

    @Test
    public void calleeTakesTheCallFromTheInviteNotice() throws Exception {
        ApiStore.User caller = newUser("来电的");
        ApiStore.User callee = newUser("被叫的");
        GiftPayShareEndpoints.setBalance(ApiServer.store(), caller.uid, 100);
        signIn(callee);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra(HomeActivity.KEY_TAB_INDEX, HomeActivity.TAB_CHATROOM)).setup().get();
        // The other user calls from another phone; the call server tells the app over IM.
        String roomId = post(caller, "/chat/media/invite", "remoteUid", callee.uid, "type", "2")
                .getAsJsonObject("data").getAsJsonObject("roomInfo").get("roomId").getAsString();
        FloatNotificationBar bar = home.findViewById(R.id.fnb_main);
        waitFor("the invite notice", bar::isOpen);
        assertEquals("来电的", ((TextView) home.findViewById(R.id.tv_title)).getText().toString());
        ((View) home.findViewById(R.id.tv_title).getParent()).performClick();

        waitFor("the ringing call screen", () -> startedActivity(VideoChatActivity.class) != null);
        VideoChatActivity call = Robolectric.buildActivity(VideoChatActivity.class, startedActivity(VideoChatActivity.class)).setup().get();
        MediaChatController controller = MediaChatController.Companion.getInstance();
        assertEquals(roomId, controller.getRoomId());
        assertEquals(2, controller.getChatRole());
        assertEquals(View.VISIBLE, call.findViewById(R.id.btn_accept).getVisibility());

        call.findViewById(R.id.btn_accept).performClick();
        waitFor("the call to connect", controller::isInChatting);
        assertEquals(View.VISIBLE, call.findViewById(R.id.box_in_chat).getVisibility());
        // Both sides are in the call on the server: the caller can hang up the answered call.
        assertEquals(0, post(caller, "/chat/media/close", "remoteUid", callee.uid, "roomId", roomId).get("ec").getAsInt());
        waitFor("the call screen to close", call::isFinishing);
    }

    @Test
    public void homeTakesUpTheRingingCallAndShowsTheWaitingFloatInTheBackground() throws Exception {
        ApiStore.User caller = newUser("一直在等");
        ApiStore.User callee = newUser("刚回来的");
        GiftPayShareEndpoints.setBalance(ApiServer.store(), caller.uid, 100);
        signIn(callee);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        String roomId = post(caller, "/chat/media/invite", "remoteUid", callee.uid, "type", "2")
                .getAsJsonObject("data").getAsJsonObject("roomInfo").get("roomId").getAsString();
        // The home screen is created but the app is not in front.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra(HomeActivity.KEY_TAB_INDEX, HomeActivity.TAB_CHATROOM)).create();

        waitFor("the ringing call screen", () -> startedActivity(VideoChatActivity.class) != null);
        MediaChatController controller = MediaChatController.Companion.getInstance();
        assertEquals(roomId, controller.getRoomId());
        assertEquals(2, controller.getChatRole());
        waitFor("the waiting float", () -> waitingView() != null);
        assertEquals("一直在等", waitingView().mBinding.tvNickName.getText().toString());

        home.start();
        assertEquals(null, waitingView());
        // The caller gives up: the call ends on the callee's side too.
        assertEquals(0, post(caller, "/chat/media/cancelInvite", "remoteUid", callee.uid, "roomId", roomId).get("ec").getAsInt());
        waitFor("the call to end", controller::noChat);
    }

    @Test
    public void reportInTheCallReachesTheServerWithTheChosenReason() throws Exception {
        ApiStore.User caller = newUser("要举报的");
        ApiStore.User callee = newUser("被举报的");
        VideoChatActivity call = connectedCall(caller, callee);
        // Home loaded the app config, whose report choices the call's 举报 lists.
        waitFor("the report choices", () -> HomeConfigManager.getInstance().getAppConfig().reportTypes != null);
        call.findViewById(R.id.iv_report).performClick();
        waitFor("the report dialog", () -> dialogWith(R.id.tv_confirm) != null
                && viewWithText(dialogWith(R.id.tv_confirm).getWindow().getDecorView(), "诈骗") != null);
        android.app.Dialog dialog = dialogWith(R.id.tv_confirm);
        assertEquals("举报", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        ((View) viewWithText(dialog.getWindow().getDecorView(), "诈骗").getParent()).performClick();
        // Only the tapped reason shows its mark (the first one was chosen when the sheet opened).
        waitFor("the mark on 诈骗 only", () -> mark(dialog, "诈骗").getDrawable() != null && mark(dialog, "诈骗").isShown()
                && mark(dialog, "诈骗").getWidth() > 0 && !mark(dialog, "色情低俗").isShown());
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitFor("the report at the server", () -> MediaChatEndpoints.reports(ApiServer.store()).stream().anyMatch(r ->
                r[0].equals(caller.uid) && r[1].equals(callee.uid) && r[2].equals("诈骗")));
        hangUp(call);
    }

    @Test
    public void beautyPanelNamesEachControl() throws Exception {
        VideoChatActivity call = connectedCall(newUser("爱美的"), newUser("看着的"));
        call.findViewById(R.id.iv_beauty_panel).performClick();
        waitFor("the beauty panel", () -> dialogWith(R.id.seekBar_smooth) != null);
        View panel = dialogWith(R.id.seekBar_smooth).getWindow().getDecorView();
        waitFor("the panel laid out", () -> panel.findViewById(R.id.beauty_seek_bar).getWidth() > 0);
        for (String word : new String[]{"美颜", "重置", "磨皮", "美白", "瘦脸", "大眼"}) {
            View shown = viewWithText(panel, word);
            assertTrue(word, shown != null && shown.isShown() && shown.getWidth() > 0);
        }
        hangUp(call);
    }

    /** The caller's video call to the callee, from home, which the callee agrees to on their phone. */
    private static VideoChatActivity connectedCall(ApiStore.User caller, ApiStore.User callee) throws Exception {
        GiftPayShareEndpoints.setBalance(ApiServer.store(), caller.uid, 100);
        signIn(caller);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra(HomeActivity.KEY_TAB_INDEX, HomeActivity.TAB_CHATROOM)).setup().get();
        MediaChatController controller = MediaChatController.Companion.getInstance();
        controller.startChatEntrance(callee.uid, 2, home, "profile", null, null, null);
        waitFor("the price notice", () -> dialogWith(R.id.btn_dialog_confirm) != null);
        dialogWith(R.id.btn_dialog_confirm).findViewById(R.id.btn_dialog_confirm).performClick();
        waitFor("the call screen", () -> startedActivity(VideoChatActivity.class) != null);
        VideoChatActivity call = Robolectric.buildActivity(VideoChatActivity.class, startedActivity(VideoChatActivity.class)).setup().get();
        assertEquals(0, post(callee, "/chat/media/agree", "remoteUid", caller.uid, "roomId", controller.getRoomId()).get("ec").getAsInt());
        waitFor("the call to connect", controller::isInChatting);
        return call;
    }

    /** The check mark on the report sheet's row of that reason. */
    private static android.widget.ImageView mark(android.app.Dialog dialog, String reason) {
        return ((View) viewWithText(dialog.getWindow().getDecorView(), reason).getParent()).findViewById(R.id.iv_selected);
    }

    private static void hangUp(VideoChatActivity call) throws Exception {
        call.findViewById(R.id.btn_offline).performClick();
        waitFor("the call to end", MediaChatController.Companion.getInstance()::noChat);
    }

    /**
     * The app's requests of a test end within it (and their answers are handled), so that none
     * is answered in the next test's app, whose Toast shadow is not there yet.
     */
    @org.junit.After
    public void waitForTheAppsRequests() throws Exception {
        if (HttpClientFactory.loggedInClient != null) {
            okhttp3.Dispatcher requests = ((okhttp3.OkHttpClient) HttpClientFactory.loggedInClient.callFactory()).dispatcher();
            for (int i = 0; i < 2; i++) {
                waitFor("the app's requests to end", () -> requests.runningCallsCount() == 0);
            }
        }
    }

    private static MediaWaitingDialogView waitingView() {
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (view instanceof MediaWaitingDialogView) {
                return (MediaWaitingDialogView) view;
            }
        }
        return null;
    }

    private static Intent started;

    @org.junit.Before
    public void forgetStarted() {
        started = null;
    }

    /** The last activity of that class the app started (kept once seen). */
    private static Intent startedActivity(Class<?> activity) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent().getClassName().equals(activity.getName())) {
                started = next;
            }
        }
        return started != null && started.getComponent().getClassName().equals(activity.getName()) ? started : null;
    }

    private static View viewWithText(android.app.Activity activity, String text) {
        return viewWithText(activity.getWindow().getDecorView(), text);
    }

    private static View viewWithText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    private static boolean shows(android.app.Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
