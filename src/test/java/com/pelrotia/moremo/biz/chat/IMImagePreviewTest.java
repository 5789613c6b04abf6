/*
 * The chat's picture preview (IMImagePreviewActivity): A sends B three pictures and taps the second
 * in the chat; the preview opens on it with the newer one after it, then loads the older one from
 * the IM database and puts it in front, keeping the tapped picture in view. A picture B's chat has
 * already loaded opens in the preview without the download ring over it.
 */
package com.pelrotia.moremo.biz.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galravan.photon.im.PhotonIMDatabase;
import com.galravan.photon.im.PhotonIMSession;
import com.galravan.photon.im.messagebody.PhotonIMImageBody;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.itemmodel.message.ItemImageMessageModel;
import com.pelrotia.moremo.biz.chat.view.SingleChatActivity;
import com.pelrotia.moremo.image.view.IMImagePreviewActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.api.ApiStore;

@RunWith(RobolectricTestRunner.class)
public class IMImagePreviewTest {

    @Test
    public void tappedPictureOpensWithTheOlderLoadedInFront() throws Exception {
        ChatTestSupport.startApp();
        ApiStore.User a = ChatTestSupport.newUser("13740000001", "阿青");
        ApiStore.User b = ChatTestSupport.newUser("13740000101", "北北");
        ChatTestSupport.signIn(a);
        SingleChatActivity chat = ChatTestSupport.open(SingleChatActivity.class, b.uid).get();
        for (String name : new String[]{"one.png", "two.png", "three.png"}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a tap, not a double tap
            chat.mPresenter.sendImageMessage(ChatTestSupport.picture(name).getPath());
            ChatTestSupport.waitFor(name + " to go out", () -> {
                PhotonIMSession session = PhotonIMDatabase.getInstance().findSession(1, b.uid);
                return session.lastMsgStatus == 4 && session.lastMsgContent != null
                        && ((PhotonIMImageBody) PhotonIMDatabase.getInstance().findMessage(1, b.uid, session.lastMsgId).body).localFile.endsWith(name);
            });
        }
        RecyclerView list = chat.findViewById(R.id.rv_chat);
        ChatTestSupport.waitFor("the three pictures", () -> list.getAdapter().getItemCount() == 3);
        // The list is reversed: position 0 is the newest picture.
        list.scrollToPosition(1);
        ChatTestSupport.waitFor("the second picture on screen", () -> list.findViewHolderForAdapterPosition(1) != null);
        ((ItemImageMessageModel.ViewHolder) list.findViewHolderForAdapterPosition(1)).contentIv.performClick();

        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IMImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        IMImagePreviewActivity screen = Robolectric.buildActivity(IMImagePreviewActivity.class, preview).setup().visible().get();
        ViewPager pager = screen.findViewById(R.id.preview_pager);
        ChatTestSupport.waitFor("the older picture in front", () -> pager.getAdapter().getCount() == 3);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, screen.data.size());
        String[] order = {"one.png", "two.png", "three.png"};
        for (int i = 0; i < 3; i++) {
            assertEquals(true, ((PhotonIMImageBody) screen.data.get(i).body).localFile.endsWith(order[i]));
        }
    }

    @Test
    public void aPictureTheChatLoadedOpensWithoutTheRing() throws Exception {
        ChatTestSupport.startApp();
        ApiStore.User a = ChatTestSupport.newUser("13740000201", "阿青");
        ApiStore.User b = ChatTestSupport.newUser("13740000301", "北北");
        ChatTestSupport.signIn(a);
        ChatTestSupport.open(SingleChatActivity.class, b.uid).get().mPresenter.sendImageMessage(ChatTestSupport.picture("sea.png").getPath());
        ChatTestSupport.waitFor("the picture to go out", () -> PhotonIMDatabase.getInstance().findSession(1, b.uid).lastMsgStatus == 4);
        ChatTestSupport.signOut();

        ChatTestSupport.signIn(b);
        RecyclerView list = ChatTestSupport.open(SingleChatActivity.class, a.uid).get().findViewById(R.id.rv_chat);
        ChatTestSupport.waitFor("B's chat to load the picture", () -> list.findViewHolderForAdapterPosition(0) != null
                && ((ItemImageMessageModel.ViewHolder) list.findViewHolderForAdapterPosition(0)).contentIv.getDrawable() instanceof BitmapDrawable);
        ((ItemImageMessageModel.ViewHolder) list.findViewHolderForAdapterPosition(0)).contentIv.performClick();

        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        IMImagePreviewActivity screen = Robolectric.buildActivity(IMImagePreviewActivity.class, preview).setup().visible().get();
        View page = ((ViewPager) screen.findViewById(R.id.preview_pager)).getChildAt(0);
        ChatTestSupport.waitFor("the picture on the page", () -> ((ImageView) page.findViewById(R.id.preview_image)).getDrawable() instanceof BitmapDrawable);
        assertFalse(page.findViewById(R.id.circle_progress).isShown());
    }
}
