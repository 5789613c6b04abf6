/*
 * Job 31, gift effects: a gift sent in a voice room reaches the room as the room event 1012 (ChatRoomImHelper →
 * ChatRoomController → ChatRoomActivity's GiftAnimPlayer), and the receiver's room screen shows the effect view with
 * the gift's name and count. The animation files come from the server; only the view and its data are checked.
 */
package com.pelrotia.moremo.biz.gift;

import static com.pelrotia.moremo.GiftWebSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import android.content.Intent;

import com.pelrotia.moremo.GiftWebSupport;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chatroom.RoomTestSupport;
import com.pelrotia.moremo.biz.chatroom.controller.ChatRoomController;
import com.pelrotia.moremo.biz.chatroom.view.ChatRoomActivity;
import com.pelrotia.moremo.biz.gift.anim.view.GiftPlayWholeView;
import com.pelrotia.moremo.biz.home.main.view.HomeActivity;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.api.ApiServer;
import stub.api.ApiStore;
import stub.api.GiftPayShareEndpoints;

@RunWith(RobolectricTestRunner.class)
public class RoomGiftEffectTest {

    @Rule
    public final TestRule agreement = GiftWebSupport.takesTheAgreementBack();

    @Test
    public void aGiftSentInTheRoomPlaysOnTheReceiversScreen() throws Exception {
        ApiStore.User owner = RoomTestSupport.newUser("收礼的房主");
        ApiStore.User sender = RoomTestSupport.newUser("送礼的");
        RoomTestSupport.signIn(owner);
        GiftWebSupport.online();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra(HomeActivity.KEY_TAB_INDEX, HomeActivity.TAB_CHATROOM)).setup().get();
        ChatRoomController controller = ChatRoomController.Companion.getInstance();
        controller.createChatRoom(home, "收礼物的房间");
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        String roomId = controller.getRoomId();

        // The sender, on a phone of their own, sends a heart to the owner with the room's ext, as the room's gift
        // panel (ChatRoomGiftPanelFragment.getSendGiftExtra) sends it.
        GiftPayShareEndpoints.setBalance(ApiServer.store(), sender.uid, 100);
        assertEquals(0, RoomTestSupport.post(sender, "/v1/vgift/service/sendGift", "gift_id", "1002",
                "remote_id", owner.uid, "num", "1", "ext", "{\"roomId\":\"" + roomId + "\",\"masterId\":\"" + owner.uid + "\"}")
                .get("ec").getAsInt());

        assertTrue(waitFor(() -> shows(effect(room), "爱心")));
        assertTrue(effect(room).isShown());
        assertTrue(shows(effect(room), "x1"));

        controller.leaveChatRoom(1, "client_normal");
        waitFor(() -> controller.getChatRoomCommonEntity() == null);
    }

    private static GiftPlayWholeView effect(ChatRoomActivity room) {
        // The room's gift_effect_view stub, inflated by the first gift.
        View view = room.findViewById(R.id.gift_effect_view);
        return view instanceof GiftPlayWholeView ? (GiftPlayWholeView) view : null;
    }

    /** Whether the effect view shows that text (the gift's name, its count). */
    private static boolean shows(GiftPlayWholeView effect, String text) {
        ArrayList<View> found = new ArrayList<>();
        if (effect != null) {
            effect.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        return found.stream().anyMatch(View::isShown);
    }
}
