/*
 * One-to-one chat (SingleChatActivity on BaseChatActivity, SingleChatPresenterImpl, IMHelper): A
 * opens a chat with B, types a text and taps send; the message goes out through the IM client.
 * Then B signs in on the phone, B's IM client receives it, and B's chat with A shows it.
 */
package com.pelrotia.moremo.biz.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galravan.photon.im.PhotonIMDatabase;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.view.BaseChatActivity;
import com.pelrotia.moremo.biz.chat.view.SingleChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.api.ApiStore;

@RunWith(RobolectricTestRunner.class)
public class SingleChatTest {

    @Test
    public void textFromAShowsInBsChat() throws Exception {
        ChatTestSupport.startApp();
        ApiStore.User a = ChatTestSupport.newUser("13710000001", "阿青");
        ApiStore.User b = ChatTestSupport.newUser("13710000101", "北北");

        ChatTestSupport.signIn(a);
        ActivityController<SingleChatActivity> chatA = open(b.uid);
        RecyclerView listA = chatA.get().findViewById(R.id.rv_chat);
        ((EditText) chatA.get().findViewById(R.id.et_chat_message)).setText("晚上好，北北");
        chatA.get().findViewById(R.id.btn_chat_send_text).performClick();
        ChatTestSupport.waitFor("A's chat to show the text", () -> ChatTestSupport.shows(listA, "晚上好，北北"));
        ChatTestSupport.waitFor("the send to succeed", () -> PhotonIMDatabase.getInstance().findSession(1, b.uid).lastMsgStatus == 4);
        chatA.pause().stop().destroy();
        ChatTestSupport.signOut();

        ChatTestSupport.signIn(b);
        ChatTestSupport.waitFor("B's IM to get the text", () -> PhotonIMDatabase.getInstance().getSessionUnreadCount(1, a.uid) == 1);
        ActivityController<SingleChatActivity> chatB = open(a.uid);
        RecyclerView listB = chatB.get().findViewById(R.id.rv_chat);
        ChatTestSupport.waitFor("B's chat to show the text", () -> ChatTestSupport.shows(listB, "晚上好，北北"));
        assertEquals(0, PhotonIMDatabase.getInstance().getSessionUnreadCount(1, a.uid));
    }

    /** Opens the chat with the user as AppNavigator.startSingleChatActivity does. */
    static ActivityController<SingleChatActivity> open(String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleChatActivity.class);
        intent.putExtra(BaseChatActivity.KEY_USER_INFO, uid);
        intent.putExtra(BaseChatActivity.KEY_DEFAULT_PANEL_INDEX, -1);
        return Robolectric.buildActivity(SingleChatActivity.class, intent).setup().visible();
    }
}
