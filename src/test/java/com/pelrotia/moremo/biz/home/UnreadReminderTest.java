/*
 * Job 61, the unread-message reminder: the home config's messageRemindConfig (from the API
 * stand-in) starts the reminder on the home screen; a user's text that then arrives and waits
 * unread shows the messages tab's unread bubble and is reminded, with the sender and the config's
 * text; the button opens the chat with the sender.
 */
package com.pelrotia.moremo.biz.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galravan.photon.im.PhotonIMClient;
import com.galravan.photon.im.PhotonIMDatabase;
import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.messagebody.PhotonIMTextBody;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.helper.IMHelper;
import com.pelrotia.moremo.biz.chat.view.BaseChatActivity;
import com.pelrotia.moremo.biz.chat.view.SingleChatActivity;
import com.pelrotia.moremo.biz.home.unreadreminder.view.RecommendUserReminderDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import stub.api.ApiServer;
import stub.api.ApiStore;
import stub.api.HomeEndpoints;

@RunWith(RobolectricTestRunner.class)
public class UnreadReminderTest {

    @Test
    public void unreadTextIsRemindedOnTheHomeScreen() throws Exception {
        HomeTestSupport.asMainProcessOnline();
        ApiStore.User sender = HomeTestSupport.signIn("M");
        ApiStore.User receiver = HomeTestSupport.account("F");
        IMHelper.of().loginIM(); // as LoginManager does once the account is in
        HomeTestSupport.waitFor("the sender's IM login", () -> PhotonIMClient.getInstance().currentIMLoginStatus());
        PhotonIMMessage message = new PhotonIMMessage();
        message.from = sender.uid;
        message.to = receiver.uid;
        message.chatWith = receiver.uid;
        message.chatType = 1;
        message.messageType = 2;
        PhotonIMTextBody text = new PhotonIMTextBody();
        text.content = "在吗";
        message.body = text;
        int[] sent = {Integer.MIN_VALUE};
        IMHelper.of().sendMessage(message, null, state -> sent[0] = state);
        HomeTestSupport.waitFor("the text to go out", () -> sent[0] == 0);
        HomeTestSupport.signOut();

        HomeTestSupport.signIn(receiver);
        JsonObject config = new JsonObject();
        config.addProperty("duration", 600);
        config.addProperty("interval", 60);
        config.addProperty("limit", 1);
        JsonArray texts = new JsonArray();
        texts.add("有人给你发了消息，快去看看");
        config.add("contentList", texts);
        HomeEndpoints.setMessageRemindConfig(ApiServer.store(), config);

        View bubble = HomeTestSupport.openHome(new Intent()).findViewById(R.id.fl_unread);
        HomeTestSupport.waitFor("no unread bubble", () -> bubble.getVisibility() == View.GONE);
        // The reminder's endless avatar animations would run frames for ever while the looper idles.
        ShadowChoreographer.setPaused(true);
        // The receiver's IM comes online with the home screen up: the text arrives and waits unread.
        IMHelper.of().loginIM();
        HomeTestSupport.waitFor("the text to wait unread",
                () -> PhotonIMDatabase.getInstance().getSessionUnreadCount(1, sender.uid) == 1);
        HomeTestSupport.waitFor("the messages tab's unread bubble", () -> bubble.getVisibility() == View.VISIBLE);
        RecommendUserReminderDialog[] reminder = {null};
        HomeTestSupport.waitFor("the reminder", () -> (reminder[0] = shown()) != null);
        assertEquals(sender.profile.get("nickname").getAsString(), text(reminder[0], R.id.iv_nickname));
        assertEquals("有人给你发了消息，快去看看", text(reminder[0], R.id.desc_tv));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the home screen started on its way up
        }
        reminder[0].findViewById(R.id.tv_confirm).performClick();
        assertFalse(reminder[0].isShowing());
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SingleChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(sender.uid, chat.getStringExtra(BaseChatActivity.KEY_USER_INFO));
    }

    private static RecommendUserReminderDialog shown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof RecommendUserReminderDialog && dialog.isShowing()) {
                return (RecommendUserReminderDialog) dialog;
            }
        }
        return null;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
