/*
 * Jobs 13, 23 and 24: the room list tab of the home screen, the voice room and its mic management.
 * The app is one user; the other user of each room is a second phone sending its own requests.
 */
package com.pelrotia.moremo.biz.chatroom;

import static com.pelrotia.moremo.biz.chatroom.RoomTestSupport.dialogWith;
import static com.pelrotia.moremo.biz.chatroom.RoomTestSupport.newUser;
import static com.pelrotia.moremo.biz.chatroom.RoomTestSupport.post;
import static com.pelrotia.moremo.biz.chatroom.RoomTestSupport.signIn;
import static com.pelrotia.moremo.biz.chatroom.RoomTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chatroom.controller.ChatRoomController;
import com.pelrotia.moremo.biz.chatroom.view.ChatRoomActivity;
import com.pelrotia.moremo.biz.chatroom.view.ChatRoomBGSelectorPanelFragment;
import com.pelrotia.moremo.biz.chatroom.view.ChatRoomMembersPanelFragment;
import com.pelrotia.moremo.biz.chatroom.view.ChatRoomTricksPanelFragment;
import com.pelrotia.moremo.biz.chatroom.service.ChatRoomHeartBeatService;
import com.pelrotia.moremo.biz.chatroom.widget.ChatRoomFloatView;
import com.pelrotia.moremo.biz.home.main.view.HomeActivity;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import stub.api.ApiServer;
import stub.api.ApiStore;
import stub.api.VoiceRoomEndpoints;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomTest {

    @Test
    public void ownerCreatesRoomFromTabAndSeatsAnApplicant() throws Exception {
        ApiStore.User owner = newUser("房主");
        ApiStore.User guest = newUser("听众");
        signIn(owner);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra(HomeActivity.KEY_TAB_INDEX, HomeActivity.TAB_CHATROOM)).setup().get();
        ViewGroup tools = home.findViewById(R.id.ll_tool_container);
        waitFor("the create button", () -> tools.getChildCount() > 0);
        tools.getChildAt(tools.getChildCount() - 1).performClick();
        android.app.Dialog dialog = dialogWith(R.id.et_title);
        // The dialog says what it is for and what to type: the room's title, at least 5 characters.
        assertEquals("创建聊天室", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals("请输入房间标题，至少5个字符", String.valueOf(((EditText) dialog.findViewById(R.id.et_title)).getHint()));
        ((EditText) dialog.findViewById(R.id.et_title)).setText("周末一起唱歌吧");
        dialog.findViewById(R.id.btn_dialog_confirm).performClick();
        waitFor("the room screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), started.getComponent().getClassName());
        ChatRoomController controller = ChatRoomController.Companion.getInstance();
        String roomId = controller.getRoomId();
        assertEquals("周末一起唱歌吧", controller.getChatRoomCommonEntity().getRoomTitle());

        assertEquals(0, post(guest, "/voiceRoom/joinRoom", "roomId", roomId, "source", "chat_room_square").get("ec").getAsInt());
        assertEquals(0, post(guest, "/voiceRoom/applyOnMicro", "roomId", roomId, "micSeatNum", "3").get("ec").getAsInt());
        // The owner is told of the application (2012): the members button gets its red mark.
        waitFor("the new application mark", () -> Boolean.TRUE.equals(controller.getHasNewManageMsg().getValue()));

        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, started).setup().get();
        assertEquals(View.VISIBLE, room.findViewById(R.id.label_new_manage_msg).getVisibility());
        room.findViewById(R.id.iv_member_manage).performClick();
        waitFor("the members panel", () -> pager(room) != null);
        pager(room).setCurrentItem(1);
        waitFor("the application", () -> applyList(room) != null && applyList(room).findViewById(R.id.tv_approve) != null);
        applyList(room).findViewById(R.id.tv_approve).performClick();
        waitFor("the seat", () -> seatOf(owner, roomId, guest.uid) >= 0);
        assertEquals(1, seatOf(owner, roomId, owner.uid));
        assertEquals(3, seatOf(owner, roomId, guest.uid));
        // The room's event reaches the owner's screen: its seat list holds both.
        waitFor("the owner's seat list", () -> controller.getMicroOnMemberList().size() == 2);
        assertEquals(guest.uid, controller.getMicroMap().get(3).getUserInfo().getUserId());
        assertEquals(owner.uid, controller.getMicroMap().get(1).getUserInfo().getUserId());
        // The seats are numbered 1 to 8 as the seat views are: the owner shows in the first, the guest in the third.
        assertEquals("房主", ((TextView) room.findViewById(R.id.micro_num1).findViewById(R.id.tv_micro_desc)).getText().toString());
        assertEquals("听众", ((TextView) room.findViewById(R.id.micro_num3).findViewById(R.id.tv_micro_desc)).getText().toString());
        waitFor("the application to go", () -> applyList(room).findViewById(R.id.tv_approve) == null);
        // The owner blocks a free seat from its menu (actionType 10): the room, the owner too, is told.
        room.findViewById(R.id.micro_num2).performClick();
        windowViewWithText("封麦").performClick();
        waitFor("the blocked seat", () -> controller.getMicroMap().get(2).isBlock());
        assertTrue(post(guest, "/voiceRoom/microOnList", "roomId", roomId).getAsJsonObject("data").getAsJsonArray("list")
                .get(1).getAsJsonObject().get("beMutedMicro").getAsBoolean());

        room.findViewById(R.id.ic_close_room).performClick();
        dialogWith(R.id.btn_dialog_cancel).findViewById(R.id.btn_dialog_cancel).performClick();
        waitFor("the room to close", () -> !post(guest, "/voiceRoom/getVoiceRoomListInSquare")
                .getAsJsonObject("data").getAsJsonArray("list").toString().contains("\"" + roomId + "\""));
        waitFor("the room state to go", () -> controller.getChatRoomCommonEntity() == null);
        // The app's data points reach the server (/dot/make): coming online is one, and no request failed.
        assertTrue(VoiceRoomEndpoints.trackData().stream().anyMatch(point -> point.has("uid") && owner.uid.equals(point.get("uid").getAsString())
                && "app_online_status_change".equals(point.get("type").getAsString()) && "online".equals(point.get("state").getAsString())));
        assertFalse(org.robolectric.shadows.ShadowToast.showedToast("当前网络不佳，请更换网络"));
    }

    @Test
    public void guestJoinsFromListAppliesTalksMinimisesAndLeaves() throws Exception {
        ApiStore.User owner = newUser("主持人");
        ApiStore.User guest = newUser("新来的");
        String roomId = post(owner, "/voiceRoom/createRoom", "roomTitle", "深夜电台聊聊天")
                .getAsJsonObject("data").get("roomId").getAsString();
        signIn(guest);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra(HomeActivity.KEY_TAB_INDEX, HomeActivity.TAB_CHATROOM)).setup().get();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        waitFor("the room in the list", () -> itemTitled(list, "深夜电台聊聊天") != null);
        itemTitled(list, "深夜电台聊聊天").performClick();
        waitFor("the room screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ActivityController<ChatRoomActivity> screen = Robolectric.buildActivity(ChatRoomActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        ChatRoomActivity room = screen.get();
        assertEquals(roomId, ChatRoomController.Companion.getInstance().getRoomId());
        waitFor("the heartbeat", () -> {
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            return service != null && ChatRoomHeartBeatService.class.getName().equals(service.getComponent().getClassName());
        });
        String imToken = ApiServer.store().imToken(owner);
        post(owner, "/im/relay/group/join", "uid", owner.uid, "imToken", imToken, "group", roomId);

        room.findViewById(R.id.iv_micro_status).performClick();
        waitFor("the application", () -> post(owner, "/voiceRoom/getApplyList", "roomId", roomId)
                .getAsJsonObject("data").getAsJsonArray("list").size() == 1);
        // The owner agrees (event 1003): the guest's own screen shows it on the first free seat.
        assertEquals(0, post(owner, "/voiceRoom/agreeApplyOnMicro", "roomId", roomId, "remoteUid", guest.uid).get("ec").getAsInt());
        waitFor("the guest on its seat", () -> "新来的".equals(
                ((TextView) room.findViewById(R.id.micro_num2).findViewById(R.id.tv_micro_desc)).getText().toString()));
        assertTrue(ChatRoomController.Companion.getInstance().amIOnMicro());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // taps closer together count as one
        room.findViewById(R.id.tv_send_message).performClick();
        android.app.Dialog input = dialogWith(R.id.et_chat_message);
        // The panel lays out (the input row, the emoji area under it) and its emoji button opens the emoji area.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        input.findViewById(R.id.iv_emotion).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(input.findViewById(R.id.emote_panel).getHeight() > 0);
        ((EditText) input.findViewById(R.id.et_chat_message)).setText("大家晚上好");
        input.findViewById(R.id.btn_chat_send).performClick();
        RecyclerView messages = room.findViewById(R.id.ry_message);
        waitFor("the message", () -> messages.getAdapter().getItemCount() >= 2);
        // Its row shows the sender, as the room's profile of the user (/voiceRoom/userProfile/withTag) names it.
        waitFor("the sender's name", () -> {
            ArrayList<View> found = new ArrayList<>();
            laidOut(messages).findViewsWithText(found, "新来的", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        waitFor("the message on the owner's phone", () -> {
            for (JsonElement packet : post(owner, "/im/relay/poll", "uid", owner.uid, "imToken", imToken, "after", "0")
                    .getAsJsonObject("data").getAsJsonArray("packets")) {
                if (new String(Base64.getDecoder().decode(packet.getAsJsonObject().get("packet").getAsString()),
                        StandardCharsets.UTF_8).contains("大家晚上好")) {
                    return true;
                }
            }
            return false;
        });

        // Minimised, the room goes on in the float view; its close button leaves the room.
        ShadowSettings.setCanDrawOverlays(true);
        room.findViewById(R.id.ic_mini_room).performClick();
        assertTrue(room.isFinishing());
        screen.pause().stop().destroy();
        assertEquals(ChatRoomController.ChatRoomStatus.WINDOW, ChatRoomController.Companion.getInstance().getCurChatRoomStatus());
        View floatView = null;
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            floatView = view instanceof ChatRoomFloatView ? view : floatView;
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        floatView.findViewById(R.id.iv_close).performClick();
        waitFor("leaving", () -> ChatRoomController.Companion.getInstance().getChatRoomCommonEntity() == null);
        assertEquals(1, post(owner, "/voiceRoom/getAllMemberList", "roomId", roomId)
                .getAsJsonObject("data").getAsJsonArray("list").size());
    }

    @Test
    public void ownerWritesTheBulletinOfAtLeastTenCharacters() throws Exception {
        ApiStore.User owner = newUser("公告房主");
        ApiStore.User guest = newUser("看公告的");
        signIn(owner);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra(HomeActivity.KEY_TAB_INDEX, HomeActivity.TAB_CHATROOM)).setup().get();
        ChatRoomController controller = ChatRoomController.Companion.getInstance();
        controller.createChatRoom(home, "只放老歌的房间");
        waitFor("the room screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        String roomId = controller.getRoomId();

        room.findViewById(R.id.tv_room_bulletin).performClick();
        android.app.Dialog bulletin = dialogWith(R.id.et_title);
        ((EditText) bulletin.findViewById(R.id.et_title)).setText("只放老歌");
        bulletin.findViewById(R.id.btn_dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(bulletin.isShowing());
        assertEquals("", post(guest, "/voiceRoom/getPlayMethod", "roomId", roomId).get("data").getAsString());

        ((EditText) bulletin.findViewById(R.id.et_title)).setText("只放老歌，点歌请先上麦排队");
        bulletin.findViewById(R.id.btn_dialog_confirm).performClick();
        waitFor("the bulletin", () -> !bulletin.isShowing());
        assertEquals("只放老歌，点歌请先上麦排队", post(guest, "/voiceRoom/getPlayMethod", "roomId", roomId).get("data").getAsString());

        controller.leaveChatRoom(1, "client_normal");
        waitFor("the room to close", () -> controller.getChatRoomCommonEntity() == null);
    }

    @Test
    public void ownerPicksTheBackgroundAndTurnsTheSeatHeatOn() throws Exception {
        ApiStore.User owner = newUser("换背景的");
        ApiStore.User guest = newUser("看背景的");
        signIn(owner);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra(HomeActivity.KEY_TAB_INDEX, HomeActivity.TAB_CHATROOM)).setup().get();
        ChatRoomController controller = ChatRoomController.Companion.getInstance();
        controller.createChatRoom(home, "换个背景再聊天");
        waitFor("the room screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        String roomId = controller.getRoomId();
        assertEquals(0, post(guest, "/voiceRoom/joinRoom", "roomId", roomId, "source", "chat_room_square").get("ec").getAsInt());
        // The room hears of the guest joining (event 1001): the owner's screen lists the guest in the audience.
        waitFor("the guest in the audience", () -> inAudience(controller, guest));

        room.findViewById(R.id.iv_play_setting).performClick();
        waitFor("the settings panel", () -> panelView(room, ChatRoomTricksPanelFragment.class) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        panelView(room, ChatRoomTricksPanelFragment.class).findViewById(R.id.iv_bg).performClick();
        waitFor("the backgrounds", () -> panelView(room, ChatRoomBGSelectorPanelFragment.class) != null
                && laidOut(panelView(room, ChatRoomBGSelectorPanelFragment.class).findViewById(R.id.recycler_view)).getChildCount() > 1);
        laidOut(panelView(room, ChatRoomBGSelectorPanelFragment.class).findViewById(R.id.recycler_view)).getChildAt(1).performClick();
        // The room is told: the owner's own screen and the guest's room info carry the new background.
        waitFor("the new background", () -> controller.getChatRoomCommonEntity().getCurBg() != null
                && !controller.getChatRoomCommonEntity().getCurBg().isEmpty());
        String bg = controller.getChatRoomCommonEntity().getCurBg();
        assertEquals(bg, post(guest, "/voiceRoom/getCommonVoiceRoomInfo").getAsJsonObject("data").get("curBg").getAsString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        room.findViewById(R.id.iv_play_setting).performClick();
        waitFor("the settings panel", () -> panelView(room, ChatRoomTricksPanelFragment.class) != null);
        panelView(room, ChatRoomTricksPanelFragment.class).findViewById(R.id.iv_fire_switch).performClick();
        dialogWith(R.id.btn_dialog_confirm).findViewById(R.id.btn_dialog_confirm).performClick();
        waitFor("the seat heat", () -> Boolean.TRUE.equals(controller.getChatRoomCommonEntity().getShowOnMicroFireNum()));
        assertTrue(post(guest, "/voiceRoom/getCommonVoiceRoomInfo").getAsJsonObject("data").get("showOnMicroFireNum").getAsBoolean());
        // The owner mutes its mic from the mic button (event 1005): its room state and its seat follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        room.findViewById(R.id.iv_micro_status).performClick();
        waitFor("the mic muted", () -> Boolean.TRUE.equals(controller.getChatRoomCommonEntity().getSelfUserInfo().isAudioMuted()));
        assertTrue(controller.getMicroMap().get(1).getUserInfo().isAudioMuted());
        // The guest leaves (event 1008): the owner's audience lets the guest go.
        assertEquals(0, post(guest, "/voiceRoom/leaveRoom", "roomId", roomId, "leaveReason", "client_normal").get("ec").getAsInt());
        waitFor("the guest to leave the audience", () -> !inAudience(controller, guest));

        controller.leaveChatRoom(1, "client_normal");
        waitFor("the room to close", () -> controller.getChatRoomCommonEntity() == null);
    }

    @Test
    public void invitedGuestTakesTheSeatAndLeavesWhenRemoved() throws Exception {
        ApiStore.User owner = newUser("请人上麦");
        ApiStore.User guest = newUser("被邀请的");
        String roomId = post(owner, "/voiceRoom/createRoom", "roomTitle", "一起来唱歌吧朋友们")
                .getAsJsonObject("data").get("roomId").getAsString();
        signIn(guest);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra(HomeActivity.KEY_TAB_INDEX, HomeActivity.TAB_CHATROOM)).setup().get();
        ChatRoomController controller = ChatRoomController.Companion.getInstance();
        controller.joinChatRoom(home, roomId, "chat_room_square");
        waitFor("the room screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertTrue(!controller.amIOnMicro());

        assertEquals(0, post(owner, "/voiceRoom/inviteOnMicro", "roomId", roomId, "remoteUid", guest.uid, "micSeatNum", "2")
                .get("ec").getAsInt());
        waitFor("the invitation", () -> dialogWith(R.id.btn_dialog_confirm) != null);
        dialogWith(R.id.btn_dialog_confirm).findViewById(R.id.btn_dialog_confirm).performClick();
        // A refresh of the room (the IM reconnecting) may mark the guest on the mic before the seat list reloads.
        waitFor("the seat", () -> controller.amIOnMicro() && controller.getSelfMicroNum() != null);
        assertEquals(Integer.valueOf(2), controller.getSelfMicroNum());
        assertEquals(2, seatOf(owner, roomId, guest.uid));
        // Muted by the owner (actionType 10), the guest is told and can't open the text input.
        assertEquals(0, post(owner, "/voiceRoom/muteOrDelMuteText", "roomId", roomId, "remoteUid", guest.uid,
                "actionType", "10").get("ec").getAsInt());
        waitFor("the text mute", () -> Boolean.TRUE.equals(controller.getChatRoomCommonEntity().getSelfUserInfo().isTextMuted()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        room.findViewById(R.id.tv_send_message).performClick();
        assertEquals(null, dialogWith(R.id.et_chat_message));

        // Removed by the owner, the guest's app leaves the room.
        assertEquals(0, post(owner, "/voiceRoom/eliminateUserFromRoom", "roomId", roomId, "remoteUid", guest.uid)
                .get("ec").getAsInt());
        waitFor("leaving", () -> controller.getChatRoomCommonEntity() == null);
        assertTrue(room.isFinishing());
    }

    @Test
    public void ownerSeesTheGuestItInvitedOnTheSeat() throws Exception {
        ApiStore.User owner = newUser("抱人的房主");
        ApiStore.User guest = newUser("被抱上麦的");
        signIn(owner);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra(HomeActivity.KEY_TAB_INDEX, HomeActivity.TAB_CHATROOM)).setup().get();
        ChatRoomController controller = ChatRoomController.Companion.getInstance();
        controller.createChatRoom(home, "抱个朋友上来聊聊");
        waitFor("the room screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        String roomId = controller.getRoomId();
        assertEquals(0, post(guest, "/voiceRoom/joinRoom", "roomId", roomId, "source", "chat_room_square").get("ec").getAsInt());
        waitFor("the guest in the audience", () -> inAudience(controller, guest));
        // Tapped in the audience strip, the guest's card shows its name (/voiceRoom/userProfile/withTag).
        ViewGroup audience = room.findViewById(R.id.ll_front_audience);
        waitFor("the guest's avatar", () -> audience.getChildCount() == 1);
        audience.getChildAt(0).performClick();
        waitFor("the user card", () -> dialogWith(R.id.box_strike_and_sendgift) != null && "被抱上麦的".equals(((TextView)
                dialogWith(R.id.box_strike_and_sendgift).findViewById(R.id.tv_nick_name)).getText().toString()));
        dialogWith(R.id.box_strike_and_sendgift).findViewById(R.id.iv_close).performClick();

        // The owner invites the guest to the fourth seat from its menu (抱人); the guest agrees (event 1003).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // taps closer together count as one
        room.findViewById(R.id.micro_num4).performClick();
        windowViewWithText("抱人").performClick();
        waitFor("the guest in the members panel", () -> memberButton(room, R.id.tv_invite) != null);
        memberButton(room, R.id.tv_invite).performClick();
        waitFor("the invitation", () -> post(guest, "/voiceRoom/agreeInviteOnMicro", "roomId", roomId).get("ec").getAsInt() == 0);
        // After a refresh the seat list is loaded before the seat views are drawn from it.
        waitFor("the guest on the seat", () -> controller.getMicroMap().get(4).getUserInfo() != null
                && "被抱上麦的".equals(((TextView) room.findViewById(R.id.micro_num4).findViewById(R.id.tv_micro_desc)).getText().toString()));
        assertEquals(guest.uid, controller.getMicroMap().get(4).getUserInfo().getUserId());
        assertEquals("被抱上麦的", ((TextView) room.findViewById(R.id.micro_num4).findViewById(R.id.tv_micro_desc)).getText().toString());
        // The owner asks the guest out of the room from the members panel (请出房间, event 1008): the seat is free on its screen.
        memberButton(room, R.id.iv_more).performClick();
        windowViewWithText("请出房间").performClick();
        waitFor("the seat to be free", () -> controller.getMicroMap().get(4).getUserInfo() == null
                && !"被抱上麦的".equals(((TextView) room.findViewById(R.id.micro_num4).findViewById(R.id.tv_micro_desc)).getText().toString()));

        controller.leaveChatRoom(1, "client_normal");
        waitFor("the room to close", () -> controller.getChatRoomCommonEntity() == null);
    }

    @Test
    public void blockedSeatRefusesTheApplication() throws Exception {
        ApiStore.User owner = newUser("封麦的房主");
        ApiStore.User guest = newUser("想上麦的");
        String roomId = post(owner, "/voiceRoom/createRoom", "roomTitle", "这个麦位马上就封了")
                .getAsJsonObject("data").get("roomId").getAsString();
        signIn(guest);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra(HomeActivity.KEY_TAB_INDEX, HomeActivity.TAB_CHATROOM)).setup().get();
        ChatRoomController controller = ChatRoomController.Companion.getInstance();
        controller.joinChatRoom(home, roomId, "chat_room_square");
        waitFor("the room screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();

        // The guest's seat menu is open when the owner blocks the seat: the application is refused and the app says why.
        room.findViewById(R.id.micro_num3).performClick();
        View apply = windowViewWithText("上麦");
        assertEquals(0, post(owner, "/voiceRoom/muteOrDelMuteMicro", "roomId", roomId, "micSeatNum", "3", "actionType", "10")
                .get("ec").getAsInt());
        apply.performClick();
        waitFor("the refusal", () -> org.robolectric.shadows.ShadowToast.showedToast("该麦位已被房主封禁"));
        assertEquals(0, post(owner, "/voiceRoom/getApplyList", "roomId", roomId).getAsJsonObject("data").getAsJsonArray("list").size());

        controller.leaveChatRoom(1, "client_normal");
        waitFor("leaving", () -> controller.getChatRoomCommonEntity() == null);
    }

    @Test
    public void guestLeavesWhenTheOwnerClosesTheRoom() throws Exception {
        ApiStore.User owner = newUser("散场的房主");
        ApiStore.User guest = newUser("还没走的");
        String roomId = post(owner, "/voiceRoom/createRoom", "roomTitle", "今晚就聊到这里吧各位")
                .getAsJsonObject("data").get("roomId").getAsString();
        signIn(guest);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra(HomeActivity.KEY_TAB_INDEX, HomeActivity.TAB_CHATROOM)).setup().get();
        ChatRoomController controller = ChatRoomController.Companion.getInstance();
        controller.joinChatRoom(home, roomId, "chat_room_square");
        waitFor("the room screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitFor("the heartbeat", () -> {
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            return service != null && ChatRoomHeartBeatService.class.getName().equals(service.getComponent().getClassName());
        });

        // The owner closes the room (event 1009): the guest's app leaves it and says so.
        assertEquals(0, post(owner, "/voiceRoom/dismissRoom", "roomId", roomId, "leaveReason", "client_normal").get("ec").getAsInt());
        waitFor("leaving", () -> controller.getChatRoomCommonEntity() == null);
        assertTrue(room.isFinishing());
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("房间已解散"));
    }

    /** The view showing the text in the newest window that shows it (a popup menu), or null. */
    private static View windowViewWithText(String text) {
        View view = null;
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            ArrayList<View> found = new ArrayList<>();
            window.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            view = found.isEmpty() ? view : found.get(0);
        }
        return view;
    }

    private static boolean inAudience(ChatRoomController controller, ApiStore.User user) {
        return controller.getFrontAudienceList().stream().anyMatch(u -> user.uid.equals(u.getUserId()));
    }

    /** The view of the room's panel of that class, once shown. */
    private static View panelView(ChatRoomActivity room, Class<? extends Fragment> panel) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (panel.isInstance(f) && f.getView() != null && !f.isRemoving()) {
                return f.getView();
            }
        }
        return null;
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The list item that shows the title. */
    private static View itemTitled(RecyclerView list, String title) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The apply tab's list of the members panel, once shown. */
    private static RecyclerView applyList(ChatRoomActivity room) {
        ViewPager pager = pager(room);
        View page = pager.getChildCount() > 1 ? pager.getChildAt(1) : null;
        return page == null ? null : page.findViewById(R.id.recycler_view);
    }

    @org.junit.After
    public void waitForTheAppsRequests() throws Exception {
        if (app.api.HttpClientFactory.loggedInClient != null) {
            okhttp3.Dispatcher requests = ((okhttp3.OkHttpClient) app.api.HttpClientFactory.loggedInClient.callFactory()).dispatcher();
            for (int i = 0; i < 2; i++) {
                waitFor("the app's requests to end", () -> requests.runningCallsCount() == 0);
            }
        }
    }

    /** The members panel's shown button of that id in a member's row (invite for one off the mic, more), or null. */
    private static View memberButton(ChatRoomActivity room, int id) {
        ViewPager pager = pager(room);
        RecyclerView list = pager == null || pager.getChildCount() == 0 ? null : pager.getChildAt(0).findViewById(R.id.recycler_view);
        for (int i = 0; list != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            View row = laidOut(list).getLayoutManager().findViewByPosition(i);
            View button = row == null ? null : row.findViewById(id);
            if (button != null && button.getVisibility() == View.VISIBLE) {
                return button;
            }
        }
        return null;
    }

    private static ViewPager pager(ChatRoomActivity room) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatRoomMembersPanelFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.pagertabcontent);
            }
        }
        return null;
    }

    /** The seat the user holds in the room's seat list, or -1. */
    private static int seatOf(ApiStore.User asker, String roomId, String uid) {
        for (JsonElement seat : post(asker, "/voiceRoom/microOnList", "roomId", roomId)
                .getAsJsonObject("data").getAsJsonArray("list")) {
            JsonObject user = seat.getAsJsonObject().getAsJsonObject("microOnUserInfo");
            if (user != null && uid.equals(user.get("uid").getAsString())) {
                return seat.getAsJsonObject().get("microNum").getAsInt();
            }
        }
        return -1;
    }
}
