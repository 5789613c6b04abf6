/*
 * Family (group) chat (GroupChatActivity, GroupChatPresenterImpl): A, B and C are users; A and B
 * are in the family (their profiles name it, as the family endpoints keep it). A opens the family
 * chat and sends a text; B's IM client receives it and B's family chat shows it; C, not in the
 * family, gets nothing; once A has left the family, B's next family text no longer reaches A.
 */
package com.pelrotia.moremo.biz.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;

import com.galravan.photon.im.PhotonIMDatabase;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.view.GroupChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.api.ApiServer;
import stub.api.ApiStore;

@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {

    private static final String FAMILY = "30077";

    @Test
    public void familyMessageReachesTheFamilyOnly() throws Exception {
        ChatTestSupport.startApp();
        ApiStore.User a = ChatTestSupport.inFamily(ChatTestSupport.newUser("13720000001", "阿青"), FAMILY);
        ApiStore.User b = ChatTestSupport.inFamily(ChatTestSupport.newUser("13720000101", "北北"), FAMILY);
        ApiStore.User c = ChatTestSupport.newUser("13720000201", "小丙");

        ChatTestSupport.signIn(a);
        ActivityController<GroupChatActivity> chatA = ChatTestSupport.open(GroupChatActivity.class, FAMILY);
        ChatTestSupport.sendText(chatA.get(), "家族的朋友们好");
        chatA.pause().stop().destroy();
        ChatTestSupport.signOut();

        ChatTestSupport.signIn(b);
        ChatTestSupport.waitFor("B's IM to get it", () -> PhotonIMDatabase.getInstance().getSessionUnreadCount(2, FAMILY) == 1);
        ActivityController<GroupChatActivity> chatB = ChatTestSupport.open(GroupChatActivity.class, FAMILY);
        RecyclerView listB = chatB.get().findViewById(R.id.rv_chat);
        ChatTestSupport.waitFor("B's family chat to show it", () -> ChatTestSupport.shows(listB, "家族的朋友们好"));
        chatB.pause().stop().destroy();
        ChatTestSupport.signOut();

        ChatTestSupport.signIn(c);
        Thread.sleep(1500); // a few polls of C's IM client
        assertFalse(PhotonIMDatabase.getInstance().isSessionExist(2, FAMILY));
        ChatTestSupport.signOut();

        synchronized (ApiServer.store()) { // A leaves the family, as /group/member/quit leaves the profile
            a.profile.remove("groupInfo");
        }
        ChatTestSupport.signIn(b);
        ActivityController<GroupChatActivity> againB = ChatTestSupport.open(GroupChatActivity.class, FAMILY);
        ChatTestSupport.sendText(againB.get(), "晚安");
        againB.pause().stop().destroy();
        ChatTestSupport.signOut();
        ChatTestSupport.signIn(a);
        Thread.sleep(1500); // a few polls of A's IM client
        assertEquals(0, PhotonIMDatabase.getInstance().getSessionUnreadCount(2, FAMILY));
    }
}
