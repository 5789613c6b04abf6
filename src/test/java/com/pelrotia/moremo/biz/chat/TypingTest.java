/*
 * Typing status in the one-to-one chat (SingleChatActivity, SingleChatPresenterImpl.sendWritingEvent,
 * IMHelper's custom-message dispatch): A types in the chat with B, which sends B a typing signal
 * (a channel message, arg1 1001) without sending the text; B, whose chat with A is open when B's IM
 * client comes in, sees the typing hint in place of A's name.
 */
package com.pelrotia.moremo.biz.chat;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.galravan.photon.im.PhotonIMDatabase;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.view.SingleChatActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.api.ApiStore;

@RunWith(RobolectricTestRunner.class)
public class TypingTest {

    @Test
    public void typingInTheChatShowsTheHintToThePeer() throws Exception {
        ChatTestSupport.startApp();
        ApiStore.User a = ChatTestSupport.newUser("13770000001", "阿青");
        ApiStore.User b = ChatTestSupport.newUser("13770000101", "北北");
        ChatTestSupport.signIn(a);
        ActivityController<SingleChatActivity> chatA = ChatTestSupport.open(SingleChatActivity.class, b.uid);
        ((EditText) chatA.get().findViewById(R.id.et_chat_message)).setText("我在想");
        shadowOf(Looper.getMainLooper()).idle(); // the screen hands the typing signal to the IM client
        Thread.sleep(1000); // which sends it on its own thread
        chatA.pause().stop().destroy();
        ChatTestSupport.signOut();
        assertFalse(PhotonIMDatabase.getInstance().isSessionExist(1, b.uid));

        BooleanSupplier imIn = ChatTestSupport.beginSignIn(b);
        SingleChatActivity chatB = ChatTestSupport.open(SingleChatActivity.class, a.uid).get();
        ChatTestSupport.waitFor("B's IM login", imIn);
        String typing = chatB.getString(R.string.chat_remote_wirting);
        TextView title = chatB.findViewById(R.id.tv_center_title);
        ChatTestSupport.waitFor("the typing hint", () -> typing.equals(title.getText().toString()));
    }
}
