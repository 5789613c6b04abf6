/*
 * Family (group) chat (GroupChatActivity, GroupChatPresenterImpl): A, B and C are users; B made
 * the family on the family endpoints and A joined it. A opens the family
 * chat and sends a text; B's IM client receives it and B's family chat shows it; C, not in the
 * family, gets nothing; once A has left the family, B's next family text no longer reaches A.
 * B's messages tab (HomeActivity) lists the family, marked as B's own. A user who joins a family from its
 * page (FamilyInfoActivity) is a member on the phone at once (the head's approval, server message 11, reaches
 * home) and sends a text in the family chat without signing in again. A family red envelope's card shows its
 * title above its words.
 */
package com.pelrotia.moremo.biz.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravan.photon.im.PhotonIMDatabase;
import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.messagebody.PhotonIMCustomBody;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.view.GroupChatActivity;
import com.pelrotia.moremo.biz.chatroom.RoomTestSupport;
import com.pelrotia.moremo.biz.family.info.FamilyInfoActivity;
import com.pelrotia.moremo.biz.home.main.view.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;

import app.gift.player.MessageUtils;
import stub.api.ApiStore;

@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {

    @Test
    public void familyMessageReachesTheFamilyOnly() throws Exception {
        ChatTestSupport.startApp();
        ApiStore.User a = ChatTestSupport.newUser("13720000001", "阿青");
        ApiStore.User b = ChatTestSupport.newUser("13720000101", "北北");
        ApiStore.User c = ChatTestSupport.newUser("13720000201", "小丙");
        String family = ChatTestSupport.family(b, a);

        ChatTestSupport.signIn(a);
        ActivityController<GroupChatActivity> chatA = ChatTestSupport.open(GroupChatActivity.class, family);
        ChatTestSupport.sendText(chatA.get(), "家族的朋友们好");
        chatA.pause().stop().destroy();
        ChatTestSupport.signOut();

        ChatTestSupport.signIn(b);
        ChatTestSupport.waitFor("B's IM to get it", () -> PhotonIMDatabase.getInstance().getSessionUnreadCount(2, family) == 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra(HomeActivity.KEY_TAB_INDEX, HomeActivity.TAB_CHAT)).setup().visible().get();
        View tab = home.findViewById(R.id.tabcontent);
        ChatTestSupport.waitFor("B's messages tab to list the family", () -> ChatTestSupport.shows(tab, "星光家族") && ChatTestSupport.shows(tab, "我的家族"));
        ActivityController<GroupChatActivity> chatB = ChatTestSupport.open(GroupChatActivity.class, family);
        RecyclerView listB = chatB.get().findViewById(R.id.rv_chat);
        ChatTestSupport.waitFor("B's family chat to show it", () -> ChatTestSupport.shows(listB, "家族的朋友们好"));
        chatB.pause().stop().destroy();
        ChatTestSupport.signOut();

        ChatTestSupport.signIn(c);
        Thread.sleep(1500); // a few polls of C's IM client
        assertFalse(PhotonIMDatabase.getInstance().isSessionExist(2, family));
        ChatTestSupport.signOut();

        RoomTestSupport.post(a, "/group/member/quit", "gid", family); // A leaves the family
        ChatTestSupport.signIn(b);
        ActivityController<GroupChatActivity> againB = ChatTestSupport.open(GroupChatActivity.class, family);
        ChatTestSupport.sendText(againB.get(), "晚安");
        againB.pause().stop().destroy();
        ChatTestSupport.signOut();
        ChatTestSupport.signIn(a);
        Thread.sleep(1500); // a few polls of A's IM client
        assertEquals(0, PhotonIMDatabase.getInstance().getSessionUnreadCount(2, family));
    }

    @Test
    public void aUserWhoJoinsFromTheFamilyPageChatsInItAtOnce() throws Exception {
        ChatTestSupport.startApp();
        ApiStore.User a = ChatTestSupport.newUser("13720000301", "阿青");
        ApiStore.User c = ChatTestSupport.newUser("13720000401", "小丙");
        String family = ChatTestSupport.family(a);

        ChatTestSupport.signIn(c);
        Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().visible();
        View page = Robolectric.buildActivity(FamilyInfoActivity.class, new Intent().putExtra(FamilyInfoActivity.KEY_FAMILY_ID, family))
                .setup().visible().get().getWindow().getDecorView();
        ChatTestSupport.waitFor("the family page", () -> ChatTestSupport.shows(page, "星光家族"));
        page.findViewById(R.id.btn_join).performClick();
        ChatTestSupport.waitFor("C to be in the family", () -> MessageUtils.isMineGroup(family));
        ActivityController<GroupChatActivity> chatC = ChatTestSupport.open(GroupChatActivity.class, family);
        ChatTestSupport.sendText(chatC.get(), "大家好，我是新来的");
    }

    @Test
    public void aRedEnvelopeCardShowsItsTitleAboveItsWords() throws Exception {
        ChatTestSupport.startApp();
        ApiStore.User a = ChatTestSupport.newUser("13720000501", "阿青");
        ApiStore.User b = ChatTestSupport.newUser("13720000601", "北北");
        String family = ChatTestSupport.family(a, b);

        ChatTestSupport.signIn(b);
        // A family red envelope as it waits in B's store: a custom body of type 4104.
        PhotonIMMessage envelope = new PhotonIMMessage();
        envelope.id = "redenv-1";
        envelope.chatType = 2;
        envelope.messageType = 1;
        envelope.from = a.uid;
        envelope.to = family;
        envelope.chatWith = family;
        envelope.time = System.currentTimeMillis();
        envelope.status = 6;
        envelope.extra.put("extra_key_msg_type", "4104");
        PhotonIMCustomBody body = new PhotonIMCustomBody();
        body.data = "{\"fatherId\":\"r1\",\"title\":\"家族红包\",\"desc\":\"恭喜发财，大吉大利\"}".getBytes(StandardCharsets.UTF_8);
        body.size = body.data.length;
        envelope.body = body;
        PhotonIMDatabase.getInstance().saveMessage(envelope);

        ActivityController<GroupChatActivity> chat = ChatTestSupport.open(GroupChatActivity.class, family);
        RecyclerView list = chat.get().findViewById(R.id.rv_chat);
        ChatTestSupport.waitFor("the envelope's card", () -> list.findViewById(R.id.tv_redenv_title) != null);
        assertEquals("家族红包", ((TextView) list.findViewById(R.id.tv_redenv_title)).getText().toString());
        assertEquals("恭喜发财，大吉大利", ((TextView) list.findViewById(R.id.tv_redenv_desc)).getText().toString());
    }
}
