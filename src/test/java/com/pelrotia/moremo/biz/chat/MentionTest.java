/*
 * @-mentions in the family chat (GroupChatActivity, GroupChatPresenterImpl.preSendMessage) and the
 * mention history (AtListActivity, AtListViewModel, /group/remindMeList): B says hello in the
 * family; A long-presses B's avatar in the family chat, which puts @B in the input, adds a text and
 * sends. B receives it, marked @-me; B's family chat shows the @-me entry, which opens B's mention
 * history (AtListActivity), and the history lists it; C, a member not mentioned,
 * gets it without the mark.
 */
package com.pelrotia.moremo.biz.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravan.photon.im.PhotonIMDatabase;
import com.galravan.photon.im.PhotonIMSession;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.view.AtListActivity;
import com.pelrotia.moremo.biz.chat.view.GroupChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.chat.message.BaseMessageItem;
import stub.api.ApiStore;

@RunWith(RobolectricTestRunner.class)
public class MentionTest {

    @Test
    public void mentionedMemberFindsItInTheMentionHistory() throws Exception {
        ChatTestSupport.startApp();
        ApiStore.User a = ChatTestSupport.newUser("13760000001", "阿青");
        ApiStore.User b = ChatTestSupport.newUser("13760000101", "北北");
        ApiStore.User c = ChatTestSupport.newUser("13760000201", "小丙");
        String family = ChatTestSupport.family(a, b, c);
        ChatTestSupport.signIn(b);
        ActivityController<GroupChatActivity> chatB = ChatTestSupport.open(GroupChatActivity.class, family);
        ChatTestSupport.sendText(chatB.get(), "大家好");
        chatB.pause().stop().destroy();
        ChatTestSupport.signOut();

        ChatTestSupport.signIn(a);
        ChatTestSupport.waitFor("B's hello", () -> PhotonIMDatabase.getInstance().getSessionUnreadCount(2, family) == 1);
        ActivityController<GroupChatActivity> chatA = ChatTestSupport.open(GroupChatActivity.class, family);
        RecyclerView list = chatA.get().findViewById(R.id.rv_chat);
        ChatTestSupport.waitFor("B's row", () -> list.findViewHolderForAdapterPosition(0) != null);
        ((BaseMessageItem.BaseMessageViewHolder) list.findViewHolderForAdapterPosition(0)).avatar.performLongClick();
        EditText input = chatA.get().findViewById(R.id.et_chat_message);
        input.append("欢迎你");
        chatA.get().findViewById(R.id.btn_chat_send_text).performClick();
        ChatTestSupport.waitFor("the mention to go out", () -> {
            PhotonIMSession session = PhotonIMDatabase.getInstance().findSession(2, family);
            return session.lastMsgStatus == 4 && session.lastMsgContent.endsWith("欢迎你");
        });
        chatA.pause().stop().destroy();
        ChatTestSupport.signOut();

        ChatTestSupport.signIn(b);
        ChatTestSupport.waitFor("the mention to reach B", () -> PhotonIMDatabase.getInstance().getSessionUnreadCount(2, family) == 1);
        assertEquals(1, PhotonIMDatabase.getInstance().findSession(2, family).atType); // the messages tab's @-me mark
        GroupChatActivity familyChat = ChatTestSupport.open(GroupChatActivity.class, family).get();
        View[] entry = {null};
        ChatTestSupport.waitFor("the @-me entry", () -> (entry[0] = atEntry(familyChat.getWindow().getDecorView())) != null);
        entry[0].performClick();
        Intent history = shadowOf(familyChat).getNextStartedActivity();
        assertEquals(AtListActivity.class.getName(), history.getComponent().getClassName());
        AtListActivity screen = Robolectric.buildActivity(AtListActivity.class, history).setup().visible().get();
        RecyclerView mentions = screen.findViewById(R.id.rv_list);
        ChatTestSupport.waitFor("the mention in B's history", () -> ChatTestSupport.shows(mentions, "欢迎你"));
        ChatTestSupport.signOut();

        ChatTestSupport.signIn(c); // C, not mentioned, gets both texts and no @-me mark
        ChatTestSupport.waitFor("both texts to reach C", () -> PhotonIMDatabase.getInstance().getSessionUnreadCount(2, family) == 2);
        assertEquals(0, PhotonIMDatabase.getInstance().findSession(2, family).atType);
    }

    /** The family chat's @-me entry (the "@" its layout shows), or null while it is not shown. */
    private static View atEntry(View root) {
        if (root instanceof TextView && root.isShown() && "@".contentEquals(((TextView) root).getText())) {
            return (View) root.getParent();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = atEntry(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
