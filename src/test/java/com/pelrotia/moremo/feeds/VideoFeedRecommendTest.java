/*
 * Job 29, the recommended video-call popup of the video feed: a user watching another's videos
 * (PersonalVideoFeedActivity) to the end gets the author's video-call invite (/video/getChatVideoInfo
 * on the API stand-in) with its countdown; it shows once a screen, and leaves when its time runs out.
 */
package com.pelrotia.moremo.feeds;

import static com.pelrotia.moremo.feeds.FeedsTestUser.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.videofeed.PersonalVideoFeedActivity;
import com.pelrotia.moremo.biz.videofeed.dialog.VideoFeedRecommendDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.api.ApiStore;
import tv.danmaku.ijk.media.momoplayer.IjkVodMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class VideoFeedRecommendTest {

    @Test
    public void watchedToTheEndTheAuthorInvitesToAVideoCall() throws Exception {
        ApiStore.User ann = FeedsTestUser.signIn("13800000041", "Ann", "F");
        FeedsTestUser.publishVideo("Sunset");
        FeedsTestUser.signIn("13800000042", "Bob", "M");
        Intent annsVideos = new Intent().putExtra(PersonalVideoFeedActivity.FEED_USER_ID, ann.uid);
        FragmentActivity screen = Robolectric.buildActivity(PersonalVideoFeedActivity.class, annsVideos).setup().get();
        assertTrue(await(() -> FeedsTestUser.findText(screen.getWindow().getDecorView(), "Sunset") != null));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(IjkVodMediaPlayer.SOURCE_DURATION_MS + 1000));
        VideoFeedRecommendDialog[] invite = {null};
        assertTrue(await(() -> (invite[0] = invite(screen)) != null));
        assertEquals("Ann", ((TextView) invite[0].requireView().findViewById(R.id.tv_nick_name)).getText().toString());
        assertEquals("发来视频通话邀请…(10s)",
                ((TextView) invite[0].requireView().findViewById(R.id.tv_invite_desc)).getText().toString());

        // The second time through, the screen asks no more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(IjkVodMediaPlayer.SOURCE_DURATION_MS + 1000));
        assertTrue(await(() -> invite(screen) == null));
        assertNull(invite(screen));
    }

    private static VideoFeedRecommendDialog invite(FragmentActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VideoFeedRecommendDialog && fragment.isAdded()) {
                return (VideoFeedRecommendDialog) fragment;
            }
        }
        return null;
    }
}
