/*
 * One-to-one chat (SingleChatActivity on BaseChatActivity, SingleChatPresenterImpl, IMHelper) and
 * the messages tab: A opens a chat with B, types a text and taps send, then sends two pictures (as the
 * picture picker hands one to the chat); each goes to the CDN (the API stand-in's /upload)
 * and its message carries its URL. Then B signs in on the phone, B's IM client receives them, B's
 * messages tab (HomeActivity, SessionListFragment) lists the chat with A (its resume requests answered),
 * and tapping it opens B's chat with A, which shows the text and loads the pictures, and tells A they are read.
 * Two texts that wait unread for B show as 2 in the bubble of B's messages tab (HomeActivity's chat tab).
 * An emoji tapped in the chat's emoji panel goes into the input and is sent. A voice message held on
 * the talk bar is recorded (the recorder stand-in's Ogg Opus file), sent, and reaches B, whose chat shows it once, fetches and plays it. A received
 * say-hi text (message type 4098) shows in B's chat with its say-hi mark.
 */
package com.pelrotia.moremo.biz.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravan.photon.im.PhotonIMDatabase;
import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.PhotonIMSession;
import com.galravan.photon.im.messagebody.PhotonIMAudioBody;
import com.galravan.photon.im.messagebody.PhotonIMImageBody;
import com.galravan.photon.im.messagebody.PhotonIMTextBody;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.helper.IMHelper;
import com.pelrotia.moremo.biz.chat.itemmodel.message.ItemAudioMessageModel;
import com.pelrotia.moremo.biz.chat.itemmodel.message.ItemImageMessageModel;
import com.pelrotia.moremo.biz.chat.view.SingleChatActivity;
import com.pelrotia.moremo.biz.home.main.view.HomeActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.gift.player.MessageUtils;
import app.recycler.adapter.ItemAdapter;
import stub.api.ApiStore;

@RunWith(RobolectricTestRunner.class)
public class SingleChatTest {

    @Test
    @Config(qualifiers = "h800dp") // the text and both pictures fit on B's screen
    public void textAndPictureFromAShowInBsMessagesAndChat() throws Exception {
        ChatTestSupport.startApp();
        ApiStore.User a = ChatTestSupport.newUser("13710000001", "阿青");
        ApiStore.User b = ChatTestSupport.newUser("13710000101", "北北");
        File picture = ChatTestSupport.picture("sea.png");

        ChatTestSupport.signIn(a);
        ActivityController<SingleChatActivity> chatA = ChatTestSupport.open(SingleChatActivity.class, b.uid);
        RecyclerView listA = chatA.get().findViewById(R.id.rv_chat);
        ChatTestSupport.sendText(chatA.get(), "晚上好，北北");
        ChatTestSupport.waitFor("A's chat to show the text", () -> ChatTestSupport.shows(listA, "晚上好，北北"));
        chatA.get().mPresenter.sendImageMessage(picture.getPath());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // sends closer together count as one
        chatA.get().mPresenter.sendImageMessage(picture.getPath());
        ChatTestSupport.waitFor("the pictures to go out", () -> ((ItemAdapter) listA.getAdapter()).getDataList().stream()
                .filter(item -> item instanceof ItemImageMessageModel && ((ItemImageMessageModel) item).getMessage().status == 4).count() == 2);
        chatA.pause().stop().destroy();
        ChatTestSupport.signOut();

        ChatTestSupport.signIn(b);
        ChatTestSupport.waitFor("B's IM to get all three", () -> PhotonIMDatabase.getInstance().getSessionUnreadCount(1, a.uid) == 3);
        Intent messagesTab = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra(HomeActivity.KEY_TAB_INDEX, HomeActivity.TAB_CHAT);
        ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class, messagesTab).setup().visible();
        HomeActivity home = homeScreen.get();
        ChatTestSupport.waitFor("B's messages tab to list A", () -> ChatTestSupport.shows(home.findViewById(R.id.tabcontent), "阿青"));
        // On resume the tab sends its online signal and resume report, which the server takes: no error toast.
        Thread.sleep(1000); // what opening home asked has been answered
        shadowOf(Looper.getMainLooper()).idle();
        int toasts = ShadowToast.shownToastCount();
        homeScreen.pause().resume();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts, ShadowToast.shownToastCount());

        RecyclerView sessions = home.findViewById(R.id.tabcontent).findViewById(R.id.rv_session_list);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started before the tap
        }
        sessions.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SingleChatActivity.class.getName(), opened.getComponent().getClassName());
        SingleChatActivity chatB = Robolectric.buildActivity(SingleChatActivity.class, opened).setup().visible().get();
        RecyclerView listB = chatB.findViewById(R.id.rv_chat);
        ChatTestSupport.waitFor("B's chat to show the text", () -> ChatTestSupport.shows(listB, "晚上好，北北"));
        PhotonIMMessage got = null;
        for (Object item : ((ItemAdapter) listB.getAdapter()).getDataList()) {
            if (item instanceof ItemImageMessageModel) {
                got = ((ItemImageMessageModel) item).getMessage();
            }
        }
        assertEquals(a.uid, got.from);
        String url = ((PhotonIMImageBody) got.body).url;
        assertTrue(url, url.startsWith("http"));
        String kept = url.substring(url.lastIndexOf('/') + 1);
        assertArrayEquals(Files.readAllBytes(picture.toPath()), a.files.get(kept));
        ChatTestSupport.waitFor("B's chat to load both pictures from their URLs", () -> { // a bitmap, not the placeholder
            int loaded = 0;
            for (int i = 0; i < listB.getChildCount(); i++) {
                View shown = listB.getChildAt(i).findViewById(R.id.message_iv_content);
                loaded += shown != null && ((ImageView) shown).getDrawable() instanceof BitmapDrawable ? 1 : 0;
            }
            return loaded == 2;
        });
        assertEquals(0, PhotonIMDatabase.getInstance().getSessionUnreadCount(1, a.uid));

        // B's open chat sent a read receipt: A, signed in again, finds its picture read (SENTREAD).
        Thread.sleep(1000);
        ChatTestSupport.signOut();
        ChatTestSupport.signIn(a);
        ChatTestSupport.waitFor("A to get B's read receipt", () -> PhotonIMDatabase.getInstance().findSession(1, b.uid).lastMsgStatus == 5);
    }

    @Test
    public void twoUnreadTextsShowInTheMessagesTabBubble() throws Exception {
        ChatTestSupport.startApp();
        ApiStore.User a = ChatTestSupport.newUser("13710000201", "阿青");
        ApiStore.User b = ChatTestSupport.newUser("13710000301", "北北");
        ChatTestSupport.signIn(a);
        ActivityController<SingleChatActivity> chatA = ChatTestSupport.open(SingleChatActivity.class, b.uid);
        ChatTestSupport.sendText(chatA.get(), "在吗");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // taps closer together count as one
        ChatTestSupport.sendText(chatA.get(), "晚上好");
        chatA.pause().stop().destroy();
        ChatTestSupport.signOut();

        // B signs in with the home screen up: the texts come in and wait unread.
        BooleanSupplier imIn = ChatTestSupport.beginSignIn(b);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        ChatTestSupport.waitFor("B's IM login", imIn);
        TextView bubble = home.findViewById(R.id.tv_unread);
        ChatTestSupport.waitFor("the bubble to show 2", () -> bubble.isShown() && "2".equals(bubble.getText().toString()));
    }

    @Test
    public void anEmojiFromThePanelIsSent() throws Exception {
        ChatTestSupport.startApp();
        ApiStore.User a = ChatTestSupport.newUser("13710000401", "阿青");
        ApiStore.User b = ChatTestSupport.newUser("13710000501", "北北");
        ChatTestSupport.signIn(a);
        SingleChatActivity chat = ChatTestSupport.open(SingleChatActivity.class, b.uid).get();
        chat.findViewById(R.id.iv_chat_emotion).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView panel = chat.findViewById(R.id.emotion_panel_view);
        panel.findViewHolderForAdapterPosition(0).itemView.performClick();
        EditText input = chat.findViewById(R.id.et_chat_message);
        assertEquals("[微笑]", input.getText().toString());
        chat.findViewById(R.id.btn_chat_send_text).performClick();
        ChatTestSupport.waitFor("the emoji to go out", () -> {
            PhotonIMSession session = PhotonIMDatabase.getInstance().findSession(1, b.uid);
            return session != null && "[微笑]".equals(session.lastMsgContent) && session.lastMsgStatus == 4;
        });
    }

    @Test
    public void theHotEmotionTabWithoutConfiguredOnesListsTheCustomOnes() throws Exception {
        ChatTestSupport.startApp();
        ApiStore.User a = ChatTestSupport.newUser("13710001001", "阿青");
        ApiStore.User b = ChatTestSupport.newUser("13710001101", "北北");
        ChatTestSupport.signIn(a);
        SingleChatActivity chat = ChatTestSupport.open(SingleChatActivity.class, b.uid).get();
        chat.findViewById(R.id.iv_chat_emotion).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        chat.findViewById(R.id.emote_hot).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView panel = chat.findViewById(R.id.emotion_panel_view);
        assertEquals(2, panel.getAdapter().getItemCount());
    }

    @Test
    public void aHeldVoiceMessageReachesB() throws Exception {
        ChatTestSupport.startApp();
        ApiStore.User a = ChatTestSupport.newUser("13710000601", "阿青");
        ApiStore.User b = ChatTestSupport.newUser("13710000701", "北北");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatTestSupport.signIn(a);
        ActivityController<SingleChatActivity> screen = ChatTestSupport.open(SingleChatActivity.class, b.uid);
        SingleChatActivity chat = screen.get();
        chat.findViewById(R.id.iv_bottom_input_toggle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View bar = chat.findViewById(R.id.cl_input_audio);
        int[] at = new int[2];
        bar.getLocationOnScreen(at);
        float x = at[0] + bar.getWidth() / 2f;
        float y = at[1] + bar.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // held: the recording starts
        Thread.sleep(1200); // a voice message lasts a second at least
        bar.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        ChatTestSupport.waitFor("the voice message to go out", () -> {
            PhotonIMSession session = PhotonIMDatabase.getInstance().findSession(1, b.uid);
            return session != null && session.lastMsgType == 4 && session.lastMsgStatus == 4;
        });
        screen.pause().stop().destroy();
        ChatTestSupport.signOut();

        ChatTestSupport.signIn(b);
        ChatTestSupport.waitFor("B's IM to get it", () -> PhotonIMDatabase.getInstance().getSessionUnreadCount(1, a.uid) == 1);
        PhotonIMSession session = PhotonIMDatabase.getInstance().findSession(1, a.uid);
        String url = ((PhotonIMAudioBody) PhotonIMDatabase.getInstance().findMessage(1, a.uid, session.lastMsgId).body).url;
        byte[] voice = a.files.get(url.substring(url.lastIndexOf('/') + 1));
        assertEquals("OggS", new String(voice, 0, 4, StandardCharsets.US_ASCII)); // the recorder's Ogg Opus file
        // B's chat fetches it from its URL, and a tap on its row plays it.
        SingleChatActivity chatB = ChatTestSupport.open(SingleChatActivity.class, a.uid).get();
        RecyclerView rows = chatB.findViewById(R.id.rv_chat);
        ChatTestSupport.waitFor("the voice to be fetched", () -> MessageUtils.checkAudioMessageCached( // and its row laid out:
                PhotonIMDatabase.getInstance().findMessage(1, a.uid, session.lastMsgId)) // a tap on a row in between is dropped
                && !rows.hasPendingAdapterUpdates() && !rows.isAnimating());
        String fetched = ((PhotonIMAudioBody) PhotonIMDatabase.getInstance().findMessage(1, a.uid, session.lastMsgId).body).localFile;
        assertEquals(1, ((ItemAdapter) rows.getAdapter()).getDataList().stream().filter(item -> item instanceof ItemAudioMessageModel).count()); // shown once
        assertArrayEquals(voice, Files.readAllBytes(new File(fetched).toPath()));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(fetched), new ShadowMediaPlayer.MediaInfo(60000, 0));
        chatB.findViewById(R.id.message_layout_messagecontainer).performClick();
        ChatTestSupport.waitFor("the voice to play", () -> ((PhotonIMAudioBody) PhotonIMDatabase.getInstance()
                .findMessage(1, a.uid, session.lastMsgId).body).localMediaPlayed);
        assertEquals(DataSource.toDataSource(fetched), ((ShadowMediaPlayer) Shadow.extract(chatB.mPresenter.getAudioPlayer().mediaPlayer)).getDataSource());
    }

    @Test
    public void aReceivedSayHiTextShowsWithItsMark() throws Exception {
        ChatTestSupport.startApp();
        ApiStore.User a = ChatTestSupport.newUser("13710000801", "阿青");
        ApiStore.User b = ChatTestSupport.newUser("13710000901", "北北");
        ChatTestSupport.signIn(a);
        PhotonIMMessage message = new PhotonIMMessage();
        message.from = a.uid;
        message.to = b.uid;
        message.chatWith = b.uid;
        message.chatType = 1;
        message.messageType = 2;
        message.time = System.currentTimeMillis();
        message.extra.put("extra_key_msg_type", "4098");
        PhotonIMTextBody text = new PhotonIMTextBody();
        text.content = "嗨，打个招呼";
        message.body = text;
        int[] sent = {Integer.MIN_VALUE};
        IMHelper.of().sendMessage(message, null, state -> sent[0] = state);
        ChatTestSupport.waitFor("the say-hi to go out", () -> sent[0] == 0);
        ChatTestSupport.signOut();

        ChatTestSupport.signIn(b);
        ChatTestSupport.waitFor("B's IM to get it", () -> PhotonIMDatabase.getInstance().getSessionUnreadCount(1, a.uid) == 1);
        RecyclerView list = ChatTestSupport.open(SingleChatActivity.class, a.uid).get().findViewById(R.id.rv_chat);
        ChatTestSupport.waitFor("B's chat to show the say-hi", () -> ChatTestSupport.shows(list, "嗨，打个招呼"));
        assertTrue(list.findViewById(R.id.message_iv_sayhi).isShown());
    }
}
