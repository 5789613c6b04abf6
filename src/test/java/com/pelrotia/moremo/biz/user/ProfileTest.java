/*
 * Job: another user's profile. The page shows the user the server gives (/user/profile/remote), online
 * while signed in; blocking from the page's menu, once confirmed, is kept by the server
 * (/relation/block) and the page offers to unblock; unblocking takes that back. The call entry
 * wants a greeting first; once greeted (/settle/accost), the page opened again offers the call.
 * Following from the one-to-one chat (/relation/follow) is kept: the chat shows it and the profile
 * opened afterwards carries it (relationType); a block shows on the page opened again. A user who
 * published a video has the page's video strip (coverVideoFeedUrlList), which opens their video list
 * showing that video.
 */
package com.pelrotia.moremo.biz.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.view.BaseChatActivity;
import com.pelrotia.moremo.biz.chat.view.SingleChatActivity;
import com.pelrotia.moremo.biz.media.view.VideoChannelChoosePanelFragment;
import com.pelrotia.moremo.biz.videofeed.PersonalVideoFeedActivity;
import com.pelrotia.moremo.biz.user.profile.view.ProfileActivity;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.user.profile.ProfileManager;
import stub.api.ApiServer;
import stub.api.ApiStore;
import stub.api.HomeEndpoints;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void otherProfileShowsAndBlocks() throws Exception {
        UserTestKit.signedIn();
        ApiStore.User other = UserTestKit.account("小林", "M");
        synchronized (ApiServer.store()) {
            other.profile.addProperty("height", 175);
        }
        ApiServer.store().newSession(other);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra(ProfileActivity.KEY_USER_UID, other.uid);
        ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        TextView title = screen.findViewById(R.id.tv_center_title);
        UserTestKit.await(() -> "小林".contentEquals(title.getText()));
        assertEquals("在线", ((TextView) screen.findViewById(R.id.tv_user_status)).getText().toString());

        View unblock = screen.findViewById(R.id.tv_remove_block);
        assertEquals(View.GONE, unblock.getVisibility());
        screen.findViewById(R.id.iv_right_icon).performClick();
        UserTestKit.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_shielding) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_shielding).performClick();
        UserTestKit.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        UserTestKit.await(() -> unblock.getVisibility() == View.VISIBLE);
        // Opened again, the page knows the block from the server.
        ProfileActivity again = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        UserTestKit.await(() -> "小林".contentEquals(((TextView) again.findViewById(R.id.tv_center_title)).getText()));
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_remove_block).getVisibility());
        unblock.performClick();
        UserTestKit.await(() -> unblock.getVisibility() == View.GONE);
    }

    @Test
    public void followFromTheChatIsKept() throws Exception {
        UserTestKit.signedIn();
        ApiStore.User other = UserTestKit.account("小林", "M");
        Intent chatIntent = new Intent(RuntimeEnvironment.getApplication(), SingleChatActivity.class)
                .putExtra(BaseChatActivity.KEY_USER_INFO, other.uid).putExtra(BaseChatActivity.KEY_DEFAULT_PANEL_INDEX, -1);
        SingleChatActivity chat = Robolectric.buildActivity(SingleChatActivity.class, chatIntent).setup().visible().get();
        TextView followStatus = chat.findViewById(R.id.tv_follow_status);
        UserTestKit.await(() -> "关注".contentEquals(followStatus.getText()));
        chat.findViewById(R.id.ll_tools_right).performClick();
        UserTestKit.await(() -> "已关注".contentEquals(followStatus.getText()));

        // The profile opened afterwards carries the follow from the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra(ProfileActivity.KEY_USER_UID, other.uid);
        ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        UserTestKit.await(() -> "小林".contentEquals(((TextView) screen.findViewById(R.id.tv_center_title)).getText()));
        assertEquals(2, ProfileManager.of().getUser(other.uid).getRelation());
    }

    @Test
    public void greetingOpensTheCallEntry() throws Exception {
        UserTestKit.signedIn();
        ApiStore.User other = UserTestKit.account("小林", "M");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra(ProfileActivity.KEY_USER_UID, other.uid);
        ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        TextView title = screen.findViewById(R.id.tv_center_title);
        UserTestKit.await(() -> "小林".contentEquals(title.getText()));
        screen.findViewById(R.id.tv_media_chat).performClick();
        assertTrue(ShadowToast.showedToast("先去搭个讪吧~"));
        screen.findViewById(R.id.view_strike_up).performClick();
        UserTestKit.await(() -> !HomeEndpoints.greetings(ApiServer.store()).isEmpty());

        // Opened again, the page knows the greeting from the server.
        ProfileActivity again = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        TextView againTitle = again.findViewById(R.id.tv_center_title);
        UserTestKit.await(() -> "小林".contentEquals(againTitle.getText()));
        again.findViewById(R.id.tv_media_chat).performClick();
        UserTestKit.await(() -> again.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof VideoChannelChoosePanelFragment));
    }

    @Test
    public void videoStripOpensTheirVideos() throws Exception {
        UserTestKit.signedIn();
        ApiStore.User other = UserTestKit.account("小林", "M");
        // They publish a video (/video/publish, as the app's publish screen sends it).
        RequestBody video = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", ApiServer.store().newSession(other)).addFormDataPart("videoDesc", "海边")
                .addFormDataPart("videoFile", "clip.mp4", RequestBody.create(null, new byte[]{0, 0, 0, 24}))
                .addFormDataPart("videoCoverFile", "cover", RequestBody.create(null, new byte[]{(byte) 0xff, (byte) 0xd8})).build();
        try (Response published = new OkHttpClient().newCall(new Request.Builder()
                .url(ApiServer.start() + "/video/publish").post(video).build()).execute()) {
            assertTrue(published.isSuccessful());
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra(ProfileActivity.KEY_USER_UID, other.uid);
        ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        ViewGroup covers = screen.findViewById(R.id.box_video_pic);
        UserTestKit.await(() -> covers.getChildCount() == 1);
        View strip = screen.findViewById(R.id.box_video);
        assertEquals(View.VISIBLE, strip.getVisibility());
        strip.performClick();
        Intent list = UserTestKit.awaitStarted(screen);
        assertEquals(PersonalVideoFeedActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(other.uid, list.getStringExtra(PersonalVideoFeedActivity.FEED_USER_ID));
        PersonalVideoFeedActivity videos = Robolectric.buildActivity(PersonalVideoFeedActivity.class, list).setup().get();
        UserTestKit.await(() -> videos.findViewById(R.id.tv_content) != null
                && "海边".contentEquals(((TextView) videos.findViewById(R.id.tv_content)).getText()));
    }
}
