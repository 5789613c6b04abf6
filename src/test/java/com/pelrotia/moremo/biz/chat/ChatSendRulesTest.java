/*
 * The send rules of the chat screen and IMHelper: input of blanks only is cleared and not sent, a
 * text goes out trimmed; a message the IM server refuses (to a user it does not know) is marked
 * failed, in the chat's row and in the IM database.
 */
package com.pelrotia.moremo.biz.chat;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.galravan.photon.im.PhotonIMDatabase;
import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.PhotonIMSession;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.view.SingleChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chat.message.BaseMessageItem;
import app.recycler.adapter.ItemAdapter;
import stub.api.ApiStore;

@RunWith(RobolectricTestRunner.class)
public class ChatSendRulesTest {

    @Test
    public void blanksAreNotSentAndTextGoesOutTrimmed() throws Exception {
        ChatTestSupport.startApp();
        ApiStore.User a = ChatTestSupport.newUser("13750000001", "阿青");
        ApiStore.User b = ChatTestSupport.newUser("13750000101", "北北");
        ChatTestSupport.signIn(a);
        SingleChatActivity chat = ChatTestSupport.open(SingleChatActivity.class, b.uid).get();
        EditText input = chat.findViewById(R.id.et_chat_message);
        input.setText("   ");
        chat.findViewById(R.id.btn_chat_send_text).performClick();
        assertEquals("", input.getText().toString());
        assertEquals(0, chat.mPresenter.getMessageCount());
        input.setText("  你好  ");
        chat.findViewById(R.id.btn_chat_send_text).performClick();
        ChatTestSupport.waitFor("the text to go out", () -> {
            PhotonIMSession session = PhotonIMDatabase.getInstance().findSession(1, b.uid);
            return session != null && session.lastMsgStatus == 4;
        });
        assertEquals("你好", PhotonIMDatabase.getInstance().findSession(1, b.uid).lastMsgContent);
        assertEquals(1, chat.mPresenter.getMessageCount());
    }

    @Test
    public void aMessageTheServerRefusesIsMarkedFailed() throws Exception {
        ChatTestSupport.startApp();
        ApiStore.User a = ChatTestSupport.newUser("13750000201", "阿青");
        ChatTestSupport.signIn(a);
        String nobody = "999999";
        SingleChatActivity chat = ChatTestSupport.open(SingleChatActivity.class, nobody).get();
        ((EditText) chat.findViewById(R.id.et_chat_message)).setText("有人吗");
        chat.findViewById(R.id.btn_chat_send_text).performClick();
        ChatTestSupport.waitFor("the send to fail", () -> {
            PhotonIMSession session = PhotonIMDatabase.getInstance().findSession(1, nobody);
            return session != null && session.lastMsgStatus == 3;
        });
        PhotonIMMessage row = ((BaseMessageItem<?, ?>) ((ItemAdapter) chat.mPresenter.getAdapter()).getDataList().get(0)).getMessage();
        assertEquals("有人吗", PhotonIMDatabase.getInstance().findSession(1, nobody).lastMsgContent);
        ChatTestSupport.waitFor("the row to show the failure", () -> row.status == 3);
    }
}
